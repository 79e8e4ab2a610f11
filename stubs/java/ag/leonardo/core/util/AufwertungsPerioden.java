// Stand-in for the actuarial core library: the revaluation periods of an amount.
package ag.leonardo.core.util;

import ag.leonardo.core.model.Verlauf;

import java.util.List;

/** Revaluation periods of an amount: the growth course, its configured interest and the percentage of each period. */
public class AufwertungsPerioden {

	private final Verlauf verlauf;
	private final Double zins;
	private final List<Double> periodenProzent;

	/**
	 * @param verlauf the growth course
	 * @param zins the configured interest of a simple-interest course, in percent; may be null
	 * @param periodenProzent the percentage of each period; null or empty when there are none
	 */
	public AufwertungsPerioden(Verlauf verlauf, Double zins, List<Double> periodenProzent) {
		this.verlauf = verlauf;
		this.zins = zins;
		this.periodenProzent = periodenProzent == null ? List.of() : List.copyOf(periodenProzent);
	}

	public Verlauf getVerlauf() {
		return this.verlauf;
	}

	public Double getZins() {
		return this.zins;
	}

	/** @return the arithmetic mean of the period percentages, null when there are none */
	public Double getDurchschnittProzent() {
		if (this.periodenProzent.isEmpty()) {
			return null;
		}
		return this.periodenProzent.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
	}
}
