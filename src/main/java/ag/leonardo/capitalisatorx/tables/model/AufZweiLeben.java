/*
 * Models a joint-life annuity on two persons, each with a sex and an age, paid for life with no
 * duration. The setters fire changes named after their fields. leben() returns the two lives in
 * fixed order, first person and then second.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.core.api.type.Gender;

import java.util.List;

/**
 * Verbindungsrente auf zwei Leben: lebenslang, solange beide leben.
 */
public class AufZweiLeben extends CapitalizableWithPropertyChangeListener {
	private Gender gender1;
	private Gender gender2;
	private Double alter1;
	private Double alter2;

	@Override
	public void setDefaults() {
		// The parent defaults come first, then the two persons: a 65-year-old man and a
		// 62-year-old woman.
		super.setDefaults();
		setGender1(Gender.MALE);
		setGender2(Gender.FEMALE);
		setAlter1(65.0);
		setAlter2(62.0);
	}

	public Gender getGender1() {
		return gender1;
	}

	public void setGender1(Gender gender1) {
		propertyChangeSupport.firePropertyChange("gender1", this.gender1, this.gender1 = gender1);
	}

	public Gender getGender2() {
		return gender2;
	}

	public void setGender2(Gender gender2) {
		propertyChangeSupport.firePropertyChange("gender2", this.gender2, this.gender2 = gender2);
	}

	public Double getAlter1() {
		return alter1;
	}

	public void setAlter1(Double alter1) {
		propertyChangeSupport.firePropertyChange("alter1", this.alter1, this.alter1 = alter1);
	}

	public Double getAlter2() {
		return alter2;
	}

	public void setAlter2(Double alter2) {
		propertyChangeSupport.firePropertyChange("alter2", this.alter2, this.alter2 = alter2);
	}

	/** lebenslang */
	@Override
	public Double getDauerValue() {
		// Null stands for no fixed end of payments, the same value a single-life annuity reports
		// when it has no duration.
		return null;
	}

	@Override
	public List<Leben> leben() {
		// Gives an unmodifiable list in which the order of lives follows alter1/gender1, then
		// alter2/gender2.
		return List.of(new Leben(alter1, gender1), new Leben(alter2, gender2));
	}
}
