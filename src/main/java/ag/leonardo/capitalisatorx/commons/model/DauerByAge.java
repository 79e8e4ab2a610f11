package ag.leonardo.capitalisatorx.commons.model;

/**
 * A payment duration given by the age at which the payments end.
 */
public class DauerByAge {
	private Double value;

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
