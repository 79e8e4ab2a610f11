// Stand-in for the actuarial core library: the growth course of a pension or capital revaluation.
package ag.leonardo.core.model;

/** Growth course of a pension or capital revaluation. */
public interface Verlauf {

	/** @return the short German name of the course */
	String getShortname();
}
