package ag.leonardo.capitalisatorx.commons.util;

import ag.leonardo.core.model.Verlauf;
import ag.leonardo.core.util.AufwertungsPerioden;
import ag.leonardo.corex.model.VerlaufAnfangEndeLinearZins;
import ag.leonardo.corex.model.VerlaufEinfacherZins;
import ag.leonardo.corex.model.VerlaufKonstant;

/**
 * Formats an {@link AufwertungsPerioden} into the compact label that is shown
 * in tables: the name of the growth course, extended by the interest rate when
 * the course is not constant.
 */
public final class VerlaufDescription {

	private static final String RATE_SEPARATOR = ", ";
	private static final String PERCENT = "%";

	private VerlaufDescription() {
	}

	/**
	 * A null argument throws a NullPointerException.
	 */
	public static String of(AufwertungsPerioden aufwertungsPerioden) {
		Verlauf verlauf = aufwertungsPerioden.getVerlauf();
		// A constant course shows its name only, with no rate.
		if (verlauf instanceof VerlaufKonstant) {
			return verlauf.getShortname();
		}
		Double prozent = isSimpleInterest(verlauf)
				? aufwertungsPerioden.getZins()
				: aufwertungsPerioden.getDurchschnittProzent();
		// A missing rate yields an empty label, not the bare name.
		if (prozent == null) {
			return "";
		}
		// The rate always shows two decimals in de-CH format, followed by "%".
		return verlauf.getShortname() + RATE_SEPARATOR + Formatters.getDecNumberFormat().format(prozent) + PERCENT;
	}

	/**
	 * Simple interest courses show their configured interest; every other
	 * course shows its average percentage.
	 */
	private static boolean isSimpleInterest(Verlauf verlauf) {
		return verlauf instanceof VerlaufEinfacherZins || verlauf instanceof VerlaufAnfangEndeLinearZins;
	}
}
