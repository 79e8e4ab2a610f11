// Stand-in for the licence library's service interface: start, stop and query a licence.
package ag.leonardo.licensefacade.api;

import ag.leonardo.licensefacade.api.model.LicenseProduct;

import java.awt.Component;

/**
 * A licence service: checks the licence on start and answers feature queries.
 */
public interface LicenseService {

	/**
	 * Starts the service and checks the licence.
	 *
	 * @return the status of the licence check
	 */
	LicenseStatusInformation start() throws LicenseServiceException, NoFeatureException;

	/** Stops a started service. */
	void stop();

	/** @return the licensed product, or null when there is none */
	LicenseProduct getProduct();

	/** Shows warnings about a product near or past expiry. */
	void showStartupWarnings(Component owner);

	/** @return whether the licence enables the named feature */
	boolean isEnabled(String featureName);
}
