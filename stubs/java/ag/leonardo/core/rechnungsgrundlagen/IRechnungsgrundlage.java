// Stand-in for the actuarial core library: an actuarial basis, reduced to its decrement table.
package ag.leonardo.core.rechnungsgrundlagen;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;

/** Actuarial basis. */
public interface IRechnungsgrundlage {

	/** @return the decrement table of the first life */
	Ausscheideordnung getAusscheideordnung1();
}
