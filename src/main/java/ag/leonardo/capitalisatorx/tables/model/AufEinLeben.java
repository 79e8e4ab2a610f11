/*
 * Models a life annuity on one person: sex, age and an optional duration in years, on top of the
 * shared interest and deferral. Each setter fires a change named after its field, and leben()
 * hands the single life to the calculation.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.model.DauerByYears;
import ag.leonardo.core.api.type.Gender;

import java.util.List;

/**
 * Leibrente auf ein Leben, lebenslang oder temporär für eine Dauer.
 */
public class AufEinLeben extends CapitalizableWithPropertyChangeListener {
	private Gender gender;
	private Double alter;
	/** null: lebenslang */
	private DauerByYears dauer;

	@Override
	public void setDefaults() {
		super.setDefaults();
		setGender(Gender.MALE);
		setAlter(65.0);
		// A null duration means the annuity runs for life.
		setDauer(null);
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		// The assignment inside the argument list passes the old value first and stores the new
		// one. No event fires when the old and new values are equal.
		propertyChangeSupport.firePropertyChange("gender", this.gender, this.gender = gender);
	}

	public Double getAlter() {
		return alter;
	}

	public void setAlter(Double alter) {
		propertyChangeSupport.firePropertyChange("alter", this.alter, this.alter = alter);
	}

	public DauerByYears getDauer() {
		return dauer;
	}

	public void setDauer(DauerByYears dauer) {
		propertyChangeSupport.firePropertyChange("dauer", this.dauer, this.dauer = dauer);
	}

	@Override
	public Double getDauerValue() {
		// Unwraps the duration, so an annuity for life reports null instead of failing on the
		// missing holder.
		return dauer == null ? null : dauer.getValue();
	}

	@Override
	public List<Leben> leben() {
		return List.of(new Leben(alter, gender));
	}
}
