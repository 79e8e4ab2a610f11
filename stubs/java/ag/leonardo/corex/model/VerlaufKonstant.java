// Stand-in for the actuarial core library: a growth course, known by its short name only.
package ag.leonardo.corex.model;

import ag.leonardo.core.model.Verlauf;

/** Constant course: the amount stays the same. */
public class VerlaufKonstant implements Verlauf {

	@Override
	public String getShortname() {
		return "konstant";
	}
}
