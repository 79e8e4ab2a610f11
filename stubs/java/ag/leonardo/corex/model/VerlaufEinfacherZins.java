// Stand-in for the actuarial core library: a growth course, known by its short name only.
package ag.leonardo.corex.model;

import ag.leonardo.core.model.Verlauf;

/** Simple interest course: the amount grows by a fixed interest on the start amount. */
public class VerlaufEinfacherZins implements Verlauf {

	@Override
	public String getShortname() {
		return "einfacher Zins";
	}
}
