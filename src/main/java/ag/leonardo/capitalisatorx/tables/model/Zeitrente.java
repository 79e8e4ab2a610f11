package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.model.DauerByYears;
import ag.leonardo.core.model.CapitalizableZeitrente;

/**
 * Zeitrente: für eine feste Dauer, unabhängig von einem Leben; eine Dauer von 101 Jahren gilt als ewig.
 */
public class Zeitrente extends CapitalizableWithPropertyChangeListener implements CapitalizableZeitrente {
	private DauerByYears dauer;

	@Override
	public void setDefaults() {
		super.setDefaults();
		setDauer(new DauerByYears(10.0));
	}

	public DauerByYears getDauer() {
		return dauer;
	}

	public void setDauer(DauerByYears dauer) {
		propertyChangeSupport.firePropertyChange("dauer", this.dauer, this.dauer = dauer);
	}

	@Override
	public Double getDauerValue() {
		return dauer == null ? null : dauer.getValue();
	}
}
