// Stand-in for the actuarial core library: a growth course, known by its short name only.
package ag.leonardo.corex.model;

import ag.leonardo.core.model.Verlauf;

/** Linear interest course: the interest moves linearly from a start to an end rate. */
public class VerlaufAnfangEndeLinearZins implements Verlauf {

	@Override
	public String getShortname() {
		return "linearer Zins";
	}
}
