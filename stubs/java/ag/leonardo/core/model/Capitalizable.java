// Stand-in for the actuarial core library: the inputs the factor service reads from an annuity.
package ag.leonardo.core.model;

import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

import java.util.List;

/** An annuity whose present value (capitalisation factor) can be computed. */
public interface Capitalizable {

	/** @return the interest in percent, e.g. 2.5 */
	Double getZinsfuss();

	/** @return the deferral in years */
	Double getAufschub();

	/** @return the payment duration in years; null for life (for a Zeitrente: for ever) */
	Double getDauerValue();

	/** @return the actuarial basis; null for a Zeitrente */
	IRechnungsgrundlage getRechnungsgrundlage();

	/**
	 * @return the insured lives; deliberately no bean getter, so bean introspection of an
	 *         implementing bean does not list it as a property
	 */
	List<Leben> leben();

	/** An insured life: its age in years and its gender. */
	record Leben(Double alter, Gender gender) {
	}
}
