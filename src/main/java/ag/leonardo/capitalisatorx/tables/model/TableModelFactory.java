/*
 * Builds a ready table model for one of three table kinds. Each enum constant bundles the type of
 * calculation basis, a constructor of the annuity bean, and begin, end and step for the row and
 * column axes. createTableModel creates the bean and sets its defaults. It then attaches a basis
 * from the preferred group unless the bean is a Zeitrente, and finally builds both axes from the
 * bean's parameters.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.rechnungsgrundlagen.preferences.RechnungsgrundlagenPreferenceHelper;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.model.CapitalizableZeitrente;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;

import java.util.List;
import java.util.function.Supplier;

/**
 * Creates the table models of the capitalisation tables.
 */
public final class TableModelFactory {

	/**
	 * The tables: their kind of Rechnungsgrundlage, their capitalizable, and the parameter and range of
	 * their row and column axis.
	 */
	public enum TableModelId {
		/**
		 * Rows run over ages 20 to 100 in steps of 5, which is 17 values. Columns run over
		 * durations 5 to 40, which is 8 values.
		 */
		AUF_EIN_LEBEN(RechnungsgrundlageType.AKTIVITAET_MORTALITAET, AufEinLeben::new, "alter", 20, 100, 5, "dauer", 5, 40, 5),
		AUF_ZWEI_LEBEN(RechnungsgrundlageType.MORTALITAET_MORTALITAET, AufZweiLeben::new, "alter2", 20, 100, 5, "alter1", 20, 100, 5),
		/**
		 * Durations run 1, 11, up to 101, which is 11 values, so the last one reaches the 101
		 * years that Zeitrente treats as eternal. Deferral takes 0, 5 and 10.
		 */
		ZEITRENTE(RechnungsgrundlageType.MORTALITAET_MORTALITAET, Zeitrente::new, "dauer", 1, 101, 10, "aufschub", 0, 10, 5);

		private final RechnungsgrundlageType type;
		private final Supplier<CapitalizableWithPropertyChangeListener> capitalizable;
		private final String rowParameter;
		private final int[] rowRange;
		private final String columnParameter;
		private final int[] columnRange;

		TableModelId(RechnungsgrundlageType type, Supplier<CapitalizableWithPropertyChangeListener> capitalizable, String rowParameter,
				int rowBegin, int rowEnd, int rowStep, String columnParameter, int columnBegin, int columnEnd, int columnStep) {
			this.type = type;
			this.capitalizable = capitalizable;
			this.rowParameter = rowParameter;
			// Stored as {begin, end, step}, and createAxis reads the indices in that order.
			this.rowRange = new int[] {rowBegin, rowEnd, rowStep};
			this.columnParameter = columnParameter;
			this.columnRange = new int[] {columnBegin, columnEnd, columnStep};
		}
	}

	private TableModelFactory() {
	}

	public static TableModelWithCapitalizable createTableModel(TableModelId id) {
		TableModelWithCapitalizable model = new TableModelWithCapitalizable(id.type);
		model.setTableModelId(id);

		CapitalizableWithPropertyChangeListener capitalizable = id.capitalizable.get();
		capitalizable.setDefaults();
		// A Zeitrente depends on no life, so it gets no basis and keeps null.
		if (!(capitalizable instanceof CapitalizableZeitrente)) {
			capitalizable.setRechnungsgrundlage(RechnungsgrundlageService.getRechnungsgrundlage(RechnungsgrundlagenPreferenceHelper.getGrundlageGroupId(), id.type));
		}
		// the capitalizable comes first: the axes are registered with the model's listener on it
		model.setCapitalizable(capitalizable);
		// Lists the basis parameter as invisible to the model.
		model.setInvisibleParametersList(List.of("rechnungsgrundlage"));
		model.setRowAxis(createAxis(model, id.rowParameter, id.rowRange));
		model.setColumnAxis(createAxis(model, id.columnParameter, id.columnRange));
		return model;
	}

	private static TableAxis createAxis(TableModelWithCapitalizable model, String parameter, int[] range) {
		TableAxis axis = TableModelWithCapitalizable.createAxis(model.getParameter(parameter));
		axis.setBegin(range[0]);
		axis.setEnd(range[1]);
		// Step is set last. TableAxis treats any step below 1 as 1 when producing values, so a
		// zero step cannot loop forever.
		axis.setStep(range[2]);
		return axis;
	}
}
