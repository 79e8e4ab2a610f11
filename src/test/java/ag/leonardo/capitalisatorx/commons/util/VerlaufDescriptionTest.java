/*
 * Checks the label built from a course, a rate and a period list. Named courses show the given
 * rate with two decimals, and the constant course shows its name alone. The custom "Index" course
 * shows 1.50%, which matches the mean of its periods 1.0 and 2.0 and not the passed 9.0. The label
 * is empty when that course has no periods, or when the simple-interest course has no rate.
 */
package ag.leonardo.capitalisatorx.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ag.leonardo.core.model.Verlauf;
import ag.leonardo.core.util.AufwertungsPerioden;
import ag.leonardo.corex.model.VerlaufAnfangEndeLinearZins;
import ag.leonardo.corex.model.VerlaufEinfacherZins;
import ag.leonardo.corex.model.VerlaufKonstant;

import java.util.List;

import org.junit.jupiter.api.Test;

class VerlaufDescriptionTest {

	/**
	 * Wraps the three inputs in AufwertungsPerioden so each case fits on one line.
	 */
	static String of(Verlauf v, Double zins, List<Double> perioden) {
		return VerlaufDescription.of(new AufwertungsPerioden(v, zins, perioden));
	}

	@Test
	void labelShowsNameAndRateOfTheCourse() {
		// A lambda is enough to build a course named "Index".
		Verlauf index = () -> "Index";
		assertEquals("konstant", of(new VerlaufKonstant(), 2.5, List.of(1.0)));
		assertEquals("einfacher Zins, 2.50%", of(new VerlaufEinfacherZins(), 2.5, List.of(9.0)));
		assertEquals("linearer Zins, 1.25%", of(new VerlaufAnfangEndeLinearZins(), 1.25, null));
		assertEquals("Index, 1.50%", of(index, 9.0, List.of(1.0, 2.0)));
		assertEquals("", of(index, 2.5, null));
		assertEquals("", of(new VerlaufEinfacherZins(), null, List.of(1.0)));
	}
}
