/*
 * Builds a grid of capitalisation factors from a Capitalizable bean and keeps it current as inputs
 * change. For each pair of row axis and column axis values it writes both values into the bean
 * through data binding and asks KapitalisierungsService for the factor, rounded to the configured
 * number of decimal digits. setCapitalizable introspects the bean into a map of
 * ParameterDescriptors and installs one listener that is shared by the bean and both axes; that
 * listener rebuilds the table or moves the axis ends, then relays events to this model's own
 * listeners. Preference changes to the rechnungsgrundlage group and to the decimal digits arrive
 * through propertyChange. setCapitalizable must run before the axis setters, and both axes must be
 * set before isAxis or any table build.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.capitalisatorx.commons.model.DauerByAge;
import ag.leonardo.capitalisatorx.commons.model.DauerByYears;
import ag.leonardo.capitalisatorx.commons.model.ParameterDescriptor;
import ag.leonardo.capitalisatorx.commons.util.CommonConstants;
import ag.leonardo.capitalisatorx.commons.util.NamingService;
import ag.leonardo.capitalisatorx.rechnungsgrundlagen.preferences.RechnungsgrundlagenPreferenceHelper;
import ag.leonardo.capitalisatorx.tables.model.jaxb.table.Table;
import ag.leonardo.capitalisatorx.tables.model.jaxb.table.TableRowType;
import ag.leonardo.commons.config.ConfigLoader;
import ag.leonardo.commons.config.ConfigSource;
import ag.leonardo.commons.config.Configuration;
import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.model.Capitalizable;
import ag.leonardo.core.model.CapitalizableZeitrente;
import ag.leonardo.core.model.Rentenart;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;
import ag.leonardo.corex.util.LogUtil;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.ui.PlatformUI;

/**
 * This class represents a model for the <code>TableViewer</code>. It works
 * with classes that implement the interface <code>Capitalizable</code>.
 */
public class TableModelWithCapitalizable implements ITableModel, IPropertyChangeListener {
	/**
	 * Keyed by bean property name; rebuilt from scratch by createParameterList, so the map only
	 * ever describes the current capitalizable.
	 */
	private Hashtable<String, ParameterDescriptor> parameterList = new Hashtable<String, ParameterDescriptor>();

	private PropertyChangeSupport propertyChangeSupport;

	/**
	 * Loaded once per class; createAxis reads the keys "<parameterName>.class" (required) and
	 * "<parameterName>.initialisator" (optional) from it.
	 */
	private static final Configuration AXIS_PARAMETER_CONFIG = ConfigLoader.from(ConfigSource.classpath("axis_parameter_configuration.properties"));

	/** current Capitalizable */
	private CapitalizableWithPropertyChangeListener capitalizable;
	/** current ColumnAxis */
	private TableAxis columnAxis;
	/** current RowAxis */
	private TableAxis rowAxis;

	/** Capitalisation of the <code>capitalizable</code> */
	private Table table;

	/**
	 * list with <code>ParameterDescriptor</code>s from the Capitalizable
	 * that are not shown in the table if the capitalizable has a concrete value(which
	 * means if it is no axis!)
	 */
	private List<String> invisibleParametersList;

	/** the kind of rentengrundlage; aktivität or mortalität */
	private RechnungsgrundlageType type;
	
	/** priority list, to order the parameterdescriptor in the table model edit dialog */
	private List<String> priorityList;
	
	private List<String> placeHolderList;
	
	private String columnNameAlias;

	private String[] groupTitles;
    
    private TableModelFactory.TableModelId tableModelId;

	/**
	 * number of decimal digits shown in the table
	 */
	private int anzahlStellen;

	/**
	 * name used to describe the corresponding capitalizable in tree view.
	 */
	private String treeNodeName;

	/**
	 * Created anew in each setCapitalizable call and attached to the bean and to any axis set
	 * afterwards.
	 */
	private PropertyChangeListener listener;

	/**
	 * @param type
	 *            kind of rechnungsgrundlage ( aktivität or mortalität)
	 */
	public TableModelWithCapitalizable(final RechnungsgrundlageType type) {
		// The digit count is read once here; later changes come in through propertyChange.
		this.anzahlStellen = PlatformUI.getPreferenceStore().getInt("tables.anzahlStellen");
		this.type = type;
		// The model registers itself with the preference store, so releaseResources must be called
		// to remove it again.
		this.propertyChangeSupport = new PropertyChangeSupport(this);

		// important for updating data if values were set in the preferences
		PlatformUI.getPreferenceStore().addPropertyChangeListener(this);
	}

	/**
	 * Joins the pension kind, the single or joint life variant, the tree node name and, except for
	 * Zeitrente, the year, e.g. "<Aktivitaet> - <auf_ein_Leben> - Node (year)".
	 */
	@Override
	public String getTitle() {
		final StringBuffer title = new StringBuffer("");

		switch (getRentenart()) {
		case AKTIVITAETSRENTE:
			title.append(Messages.Aktivitaet);
			break;
		case MORTALITAETSRENTE:
			title.append(Messages.Mortalitaet);
			break;
		case ZEITRENTE:
			title.append(Messages.Zeitrente);
			break;
		default:
			break;
		}

		if (this.capitalizable instanceof AufEinLeben) {
			title.append(" - ").append(Messages.auf_ein_Leben);
		} else if (this.capitalizable instanceof AufZweiLeben) {
			title.append(" - ").append(Messages.auf_zwei_Leben);
		}

		if (this.treeNodeName != null) {
			title.append(" - ").append(this.treeNodeName);
		}

		if (!Rentenart.ZEITRENTE.equals(getRentenart())) {
			title.append(" (").append(RechnungsgrundlagenPreferenceHelper.getYear()).append(")");
		}

		return title.toString();
	}

	public RechnungsgrundlageType getRechnungsgrundlagenType() {
		return this.type;
	}

	public List<String> getPriorityList() {
		return this.priorityList;
	}

	public void setPriorityList(final List<String> priorityList) {
		this.priorityList = priorityList;
	}


	public List<String> getPlaceHolderList() {
		return this.placeHolderList;
	}
	
	public void setPlaceHolderList(final List<String> placeHolderList) {
		this.placeHolderList = placeHolderList;
	}

	/**
	 * @return the columAxis
	 */
	public TableAxis getColumnAxis() {
		return this.columnAxis;
	}

	/**
	 * sets the column axis
	 *
	 * @param columnAxis
	 *            axis to be set
	 */
	public void setColumnAxis(final TableAxis columnAxis) {
		final TableAxis oldValue = this.columnAxis;
		this.columnAxis = columnAxis;
		// Attaches the listener current at this moment, which exists only after setCapitalizable,
		// so axis range events reach the same handler as bean events.
		this.columnAxis.addPropertyChangeListener(this.listener);
		this.propertyChangeSupport.firePropertyChange("columnAxis", oldValue, columnAxis);
	}

	/**
	 * @return the rowAxis
	 */
	public TableAxis getRowAxis() {
		return this.rowAxis;
	}

	/**
	 * sets the row axis
	 *
	 * @param rowAxis
	 *            axis to be set
	 */
	public void setRowAxis(final TableAxis rowAxis) {
		final TableAxis oldValue = this.rowAxis;
		this.rowAxis = rowAxis;
		this.rowAxis.addPropertyChangeListener(this.listener);
		this.propertyChangeSupport.firePropertyChange("rowAxis", oldValue, rowAxis);
	}

	/**
	 * sets the <code>Capitalizable</code>. All parameterDescriptors are
	 * extracted from the capitalizable and are managed inside the model.
	 *
	 * @param capitalizable
	 *            capitalizable to be set
	 */
	public void setCapitalizable(final CapitalizableWithPropertyChangeListener capitalizable) {
		final CapitalizableWithPropertyChangeListener oldValue = this.capitalizable;
		this.capitalizable = capitalizable;
		// The old bean is detached before the new listener replaces the field, otherwise its
		// changes would keep rebuilding this table.
		if (oldValue != null) {
			oldValue.removePropertyChangeListener(this.listener);
		}

		this.listener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				final String propertyName = evt.getPropertyName();

				// Gender changes only move the axis ends to the matching omega; range changes
				// reported as begin, end or step, which can come from either axis, rebuild the
				// table and are relayed.
				if (propertyName.equals("gender") || propertyName.equals("gender1") || propertyName.equals("gender2")) {
					setOmegaInAxes(null);
				} else if (propertyName.equals("begin") || propertyName.equals("end") || propertyName.equals("step")) {
					createTable();
					TableModelWithCapitalizable.this.propertyChangeSupport.firePropertyChange(evt);
				}

				// A change to a bean parameter that is not on an axis changes every cell, so the
				// table is rebuilt. Axis parameters are not rebuilt because createTable writes
				// every axis value into the bean itself, so rebuilding on them would start a
				// rebuild for each cell written if the bean reports those writes.
				if (getParameter(propertyName) != null) {
					if (!isAxis(getParameter(propertyName))) {
						createTable();
					}
					TableModelWithCapitalizable.this.propertyChangeSupport.firePropertyChange(evt);
				}
			}
		};

		// Registered before createParameterList so the descriptors and event handling cover the
		// same bean.
		capitalizable.addPropertyChangeListener(this.listener);

		createParameterList();
		this.propertyChangeSupport.firePropertyChange("capitalizable", oldValue, capitalizable);
	}

	/**
	 * @return the capitalizable
	 */
	public Capitalizable getCapitalizable() {
		return this.capitalizable;
	}

	/**
	 * @return a list with all <code>ParameterDescriptor</code>s which are
	 *         stored in the model
	 */
	public Collection<ParameterDescriptor> getParameterList() {
		// Copies the map values into a fresh list so sorting never touches the map and callers get
		// their own list on each call.
		ArrayList<ParameterDescriptor> al = new ArrayList<ParameterDescriptor>();
		Collection<ParameterDescriptor> values = this.parameterList.values();
		for (ParameterDescriptor pd : values) {
			al.add(pd);
		}
		Collections.sort(al, new ParameterDescriptorComparator(this));
		return al;
	}

	/**
	 * Creates an axis for the specified parameter descriptor. The type of the
	 * axis sub class is determined via the configuration. The axis gets
	 * initialized with a configured value provider if present.
	 *
	 * @param pd
	 *            descriptor to create axis for
	 * @return an initialized axis with value provider
	 */
	public static TableAxis createAxis(final ParameterDescriptor pd) {
		return createAxis(pd, AXIS_PARAMETER_CONFIG);
	}

	/**
	 * A missing ".class" entry or a class that cannot be built or is not a TableAxis is fatal and
	 * raises IllegalStateException. A failing initialisator is only logged, and the axis is
	 * returned uninitialised.
	 */
	static TableAxis createAxis(final ParameterDescriptor pd, final Configuration config) {
		String propertyName = pd.getParameterName();
		String axisClass = config.get(propertyName + ".class").orElse(null);
		if (axisClass == null) {
			throw new IllegalStateException("no axis class configured for parameter " + propertyName);
		}

		TableAxis axis;
		try {
			axis = (TableAxis) Class.forName(axisClass).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException | IllegalArgumentException | SecurityException e) {
			throw new IllegalStateException("could not create axis class " + axisClass + " for parameter " + propertyName, e);
		}
		// The descriptor is set before init so the initialisator sees which parameter the axis
		// belongs to.
		axis.setParameterDescriptor(pd);

		Object initialisator = null;
		final String valueProviderClass = config.get(propertyName + ".initialisator").orElse(null);
		if (valueProviderClass != null) {
			try {
				initialisator = Class.forName(valueProviderClass).getDeclaredConstructor().newInstance();
				axis.init(initialisator);
			} catch (final InstantiationException e) {
				LogUtil.logError(TableModelWithCapitalizable.class, "could not instantiate value provider class " + valueProviderClass, e);
			} catch (final IllegalAccessException e) {
				LogUtil.logError(TableModelWithCapitalizable.class, "illegal access to value provider class " + valueProviderClass, e);
			} catch (final ClassNotFoundException e) {
				LogUtil.logError(TableModelWithCapitalizable.class, "could not find value provider class " + valueProviderClass, e);
			} catch (final IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
				LogUtil.logError(TableModelWithCapitalizable.class, axisClass, e);
			}
		}

		return axis;
	}

	/**
	 * @param paramName
	 *            desciption of te requested parameter
	 * @return <code>ParamterDescriptior</code> that describes the given
	 *         parameter name
	 */
	public ParameterDescriptor getParameter(final String paramName) {
		return this.parameterList.get(paramName);
	}

	/**
	 * Checks if the <code>ParameterDescriptor</code> is used as axis.
	 *
	 * @param pd
	 *            descriptor that has to be checked for the use as axis
	 * @return is the <code>ParameterDescriptor</code> used in an axis?
	 */
	public boolean isAxis(final ParameterDescriptor pd) {
		// Only the first element of each axis is compared, so both axes must already be set.
		if (pd.equals(this.columnAxis.getFirstElement()) || pd.equals(this.rowAxis.getFirstElement())) {
			return true;
		}
		return false;
	}

	/**
	 * returns the table, creating it first if it does not exist yet.
	 *
	 * @return the <code>Table</code> filled with data from
	 *         the <code>Capitalizable</code>
	 */
	@Override
	public Table getTable() {
		// Lazy creation; later changes rebuild through the listener, so the cached table is
		// returned as is.
		if (this.table == null) {
			createTable();
		}
		return this.table;
	}

	/**
	 * recreates the table immediately.
	 */
	public void resetTable() {
		createTable();
	}

	/**
	 * adds a PropertyChangeListener to the model.
	 *
	 * @param listener
	 *            the listener to be added
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * removes the specified PropertyChangeListener from the model.
	 *
	 * @param listener
	 *            the listener to be removed
	 */
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void propertyChange(final org.eclipse.jface.util.PropertyChangeEvent event) {
		// Zeitrente beans are skipped because they carry no rechnungsgrundlage. The axes are moved
		// to the new omega before the bean receives the new basis.
		if (event.getProperty().equals(CommonConstants.PREFERENCES_RECHNUNGSGRUNDLAGENGROUP_ATTRIBUTE) && !(this.capitalizable instanceof CapitalizableZeitrente)) {
			String rechnungsgrundlageGroupId = RechnungsgrundlagenPreferenceHelper.getGrundlageGroupId();
			IRechnungsgrundlage rechnungsgrundlagen = RechnungsgrundlageService.getRechnungsgrundlage(rechnungsgrundlageGroupId, this.type);
			setOmegaInAxes(rechnungsgrundlagen);
			this.capitalizable.setRechnungsgrundlage(rechnungsgrundlagen);
		}
		if (event.getProperty().equals("tables.anzahlStellen")) {
			this.anzahlStellen = PlatformUI.getPreferenceStore().getInt("tables.anzahlStellen");
			// The old value is null, so the event always fires even if the digit count did not
			// change; the table itself is not rebuilt here.
			this.propertyChangeSupport.firePropertyChange("tables.anzahlStellen", null, this.anzahlStellen);
		}
	}

	/**
	 * Set a list with <code>ParameterDescriptor</code> names (<code>String</code >) that won't be visible in the created table if they are set as concrete
	 * values.
	 *
	 * @param list
	 *            list to be set
	 */
	public void setInvisibleParametersList(final List<String> list) {
		this.invisibleParametersList = list;
		createParameterList();
	}

	/**
	 * @param name
	 *            name that describes the <code>Capitalizable</code> in the
	 *            tree
	 */
	public void setTreeNodeName(final String name) {
		this.treeNodeName = name;
	}

	/**
	 * Unlike the preference path, this fires no event and keeps the current table until it is
	 * rebuilt.
	 */
	public void setDecimalDigits(final int decimalDigits) {
		this.anzahlStellen = decimalDigits;
	}

	public void setColumnNameAlias(String columnNameAlias) {
		this.columnNameAlias = columnNameAlias;
	}

	public String getColumnNameAlias() {
		return this.columnNameAlias;
	}

	public String[] getGroupTitles() {
		return groupTitles;
	}

	public void setGroupTitles(String[] groupTitles) {
		this.groupTitles = groupTitles;
	}
	
	public TableModelFactory.TableModelId getTableModelId() {
		return tableModelId;
	}
	
	public void setTableModelId(TableModelFactory.TableModelId tableModelId) {
		this.tableModelId = tableModelId;
	}
	
	/**
	 * Returns the cached table without building it, so it is null before the first build.
	 */
	public Table getLastTable() {
		return this.table;
	}

	public Rentenart getRentenart() {
		// Zeitrente wins over the configured type. Both activity types map to Aktivitaetsrente,
		// and any other type yields null.
		if (this.capitalizable instanceof CapitalizableZeitrente) {
			return Rentenart.ZEITRENTE;
		}

		switch (this.type) {
		case MORTALITAET_MORTALITAET:
			return Rentenart.MORTALITAETSRENTE;
		case AKTIVITAET_MORTALITAET:
			return Rentenart.AKTIVITAETSRENTE;
		case AKTIVITAET_AKTIVITAET:
			return Rentenart.AKTIVITAETSRENTE;
		default:
			return null;
		}
	}

	private void createTable() {
		// A new Table replaces the old one, so listeners holding the previous instance keep stale
		// data.
		this.table = new Table();
		final List<TableRowType> rows = this.table.getTableRows();
		final List<String> columnHeaders = this.table.getColumnHeaders();
		

		for (final Object x_val : this.columnAxis.getValues()) {
			String x_valStr = x_val.toString();
			// Int in den Tabellenheadern ohne Nachkommastelle
			if (isInteger(x_valStr)) {
				x_valStr = " " + Double.valueOf(x_valStr).intValue();
			}
			
			if (!this.columnAxis.getUnit().isEmpty()) {
				x_valStr += " " + this.columnAxis.getUnit();
			}
			
			columnHeaders.add(x_valStr);
		}

		// bindings for x and y values
		final DataBindingContext dbc = new DataBindingContext();
		try {
			// POLICY_ON_REQUEST keeps the binding from pushing bean values back into the adapter,
			// so only updateModels moves data, from the adapter into the bean.
			final UpdateValueStrategy modelToTargetStrategyColumn = new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST);
			final UpdateValueStrategy modelToTargetStrategyRow = new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST);
			final ValueAdapter valueAdapter = new ValueAdapter();
			// The column axis parameter of the bean is bound to xvalue and the row axis parameter
			// to yvalue, so setting the adapter and calling updateModels writes one grid cell's
			// coordinates into the bean.
			dbc.bindValue(BeanProperties.value(ValueAdapter.class, "xvalue").observe(valueAdapter), BeanProperties.value(this.columnAxis.getParameterName()).observe(this.capitalizable), null,
					modelToTargetStrategyColumn);
			dbc.bindValue(BeanProperties.value(ValueAdapter.class, "yvalue").observe(valueAdapter), BeanProperties.value(this.rowAxis.getParameterName()).observe(this.capitalizable), null,
					modelToTargetStrategyRow);

			for (Object y_val : this.rowAxis.getValues()) {
				TableRowType row = new TableRowType();
				rows.add(row);
				row.setRowHeader("" + y_val);

				if (y_val instanceof DauerByYears) {
					Double val = ((DauerByYears) y_val).getValue();
					// For Zeitrente any duration whose integer part is 101, so values from 101 up
					// to below 102, is shown as the eternal label. Other whole durations such as
					// 10.0 are shown as "10".
					if (this.capitalizable instanceof CapitalizableZeitrente && val != null && val.intValue() == 101) {
						row.setRowHeader(Messages.ewig);
					} else if (val != null && val.doubleValue() == val.intValue()) {
						row.setRowHeader("" + val.intValue());
					}
				}

				final List<String> cells = row.getTableCells();
				for (Object x_val : this.columnAxis.getValues()) {
					// Integer values are passed on to the binding as Double
					if (x_val instanceof Integer) {
						x_val = (double) ((Integer) x_val).intValue();
					}

					if (x_val instanceof DauerByAge) {
						((DauerByAge) x_val).setValue(((DauerByAge) x_val).getValue());
					}
					valueAdapter.setXvalue(x_val);

					if (y_val instanceof Integer) {
						y_val = (double) ((Integer) y_val).intValue();
					}

					valueAdapter.setYvalue(y_val);

					// Writes both current axis values into the capitalizable; after the loops the
					// bean keeps the values of the last cell.
					dbc.updateModels();

					final double factor = KapitalisierungsService.getFaktor(this.capitalizable);

					// Infinite factors are written as "Infinity" or "-Infinity" because BigDecimal
					// cannot represent them.
					if (Double.isInfinite(factor)) {
						cells.add(Double.toString(factor));
					} else {
						// new BigDecimal(double) uses the exact binary value before HALF_UP
						// rounding, e.g. 1.23456 with three digits gives "1.235". toPlainString
						// avoids exponent notation.
						BigDecimal faktor = new BigDecimal(factor).setScale(this.anzahlStellen, RoundingMode.HALF_UP);
						cells.add(faktor.toPlainString());
					}
				}
			}
			// Labels are set only after every cell has been computed, so a failure during the
			// loops leaves the table without labels.
			this.table.setColumnLabel(this.columnAxis.getParameterDescriptor().getDisplayName());
			this.table.setRowLabel(this.rowAxis.getParameterDescriptor().getDisplayName());
		} finally {
			// dispose the binding context
			dbc.dispose();
		}
	}
	
	/**
	 * The parsed value is compared to its int truncation as a double, e.g. "2.5" fails and "3.0"
	 * passes. NaN and values beyond the int range fail as well.
	 */
	private boolean isInteger(String x_valStr) {
		try {
			final Double num = Double.valueOf(x_valStr);
			if (num != num.intValue()) {
				return false;
			}
		} catch (final NumberFormatException e) {
			return false;
		}
		return true;
	}

	private void createParameterList() {
		try {
			// These bean properties never become parameters; "class" is the property that
			// Introspector reports for getClass.
			final List<String> dontUse = new ArrayList<String>(Arrays.asList("class", "dauerValue", "dauerValue1", "dauerValue2", "uebergangsrente", "zinsfussStartParamDesc",
					"zinsfussEndParamDesc", "zinsfussStepParamDesc"));

			// Replaced before introspection, so an IntrospectionException leaves an empty map
			// rather than the previous bean's descriptors.
			this.parameterList = new Hashtable<String, ParameterDescriptor>();

			final BeanInfo info = Introspector.getBeanInfo(this.capitalizable.getClass());

			for (final PropertyDescriptor pd : info.getPropertyDescriptors()) {
				final String paramName = pd.getName();

				if (!dontUse.contains(paramName)) {
					final ParameterDescriptor paramDesc = new ParameterDescriptor();
					paramDesc.setParameterName(paramName);
					paramDesc.setParameterType(pd.getPropertyType());
					paramDesc.setDisplayName(NamingService.getParameterDisplayname(pd.getName()));

					// Only a double-typed aufschub is marked for rounding to whole numbers.
					if ("aufschub".equals(paramName) && paramDesc.isDoubleType()) {
						paramDesc.setRoundToInt(true);
					}

					paramDesc.setBean(this.capitalizable);
					// Hidden parameters are still stored so that lookups and axis choices can use
					// them; only their visibility flag differs.
					paramDesc.setHidden(this.invisibleParametersList != null && this.invisibleParametersList.contains(paramName));

					// all parameter inclusive to the invisible ones are set to
					// parameter list
					this.parameterList.put(paramName, paramDesc);
				}
			}
		} catch (final IntrospectionException e) {
			LogUtil.logError(TableModelWithCapitalizable.class, "error while creating parameter list", e);
		}
	}
	
	private void setOmegaInAxes(IRechnungsgrundlage rechnungsgrundlagen) {
		// A null argument means the basis is read from the current preference group, which is the
		// path gender changes take.
		if (rechnungsgrundlagen == null) {
			String rechnungsgrundlageGroupId = RechnungsgrundlagenPreferenceHelper.getGrundlageGroupId();
			rechnungsgrundlagen = RechnungsgrundlageService.getRechnungsgrundlage(rechnungsgrundlageGroupId, this.type);
		}

		final Ausscheideordnung ausscheideordnung = rechnungsgrundlagen.getAusscheideordnung1();

		// The female omega is the default for beans that are neither single nor joint life. For
		// joint lives, rows follow the second gender and columns the first, e.g. omegas 100 and
		// 105 give rows ending at 100 and columns at 105.
		int omegaRows = ausscheideordnung.getFemaleOmega();
		int omegaColumns = omegaRows;

		if (this.capitalizable instanceof AufEinLeben) {
			final Gender geschlecht = ((AufEinLeben) this.capitalizable).getGender();
			omegaRows = omegaColumns = ausscheideordnung.getOmega(geschlecht);
		} else if (this.capitalizable instanceof AufZweiLeben) {
			final Gender geschlecht1 = ((AufZweiLeben) this.capitalizable).getGender1();
			final Gender geschlecht2 = ((AufZweiLeben) this.capitalizable).getGender2();
			omegaRows = ausscheideordnung.getOmega(geschlecht2);
			omegaColumns = ausscheideordnung.getOmega(geschlecht1);
		}

		// The row end is written only for integer ranges and only when it differs, while a column
		// end is set on every call.
		if (this.rowAxis instanceof IntegerRangeAxis && ((IntegerRangeAxis) this.rowAxis).getEnd() != omegaRows) {
			((IntegerRangeAxis) this.rowAxis).setEnd(omegaRows);
		}
		
		if (this.columnAxis instanceof DauerRangeAxis) {
			((DauerRangeAxis) this.columnAxis).setEnd(omegaColumns);
		} else if (this.columnAxis instanceof IntegerRangeAxis) {
			((IntegerRangeAxis) this.columnAxis).setEnd(omegaColumns);
		}
	}

	@Override
	public void releaseResources() {
		// Detaches from the preference store, drops every listener of this model and unhooks from
		// the bean, so later bean or preference changes no longer reach this model.
		PlatformUI.getPreferenceStore().removePropertyChangeListener(this);
		PropertyChangeListener[] listeners = this.propertyChangeSupport.getPropertyChangeListeners();
        for (PropertyChangeListener listener : listeners) {
        	removePropertyChangeListener(listener);
		}
        
        if (this.capitalizable != null && this.listener != null) {
			this.capitalizable.removePropertyChangeListener(this.listener);
		}
	}

	@Override
	public void restoreDefaults() {
		setDefaults();
	}

	private void setDefaults() {
		// Delegates to the bean; any rebuild happens through the listener if the bean reports the
		// resulting changes.
		this.capitalizable.setDefaults();
	}
	
}
