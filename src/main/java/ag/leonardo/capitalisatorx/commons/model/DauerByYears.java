/*
 * A mutable holder of a duration in years. Its text form is just the number, for example "10.0",
 * or "null" when unset.
 */
package ag.leonardo.capitalisatorx.commons.model;

/**
 * A payment duration given in years.
 */
public class DauerByYears {
	private Double value;

	public DauerByYears(Double value) {
		this.value = value;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
