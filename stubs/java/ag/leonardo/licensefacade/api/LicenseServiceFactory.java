// Stand-in for the licence library's factory: picks the licence service for the configured accessibility.
package ag.leonardo.licensefacade.api;

import ag.leonardo.licensefacade.internal.LicenseServiceBase;

/**
 * Creates the licence service for a configuration.
 */
public final class LicenseServiceFactory {

	private LicenseServiceFactory() {
	}

	/**
	 * @return a network licence service for accessibility "network", else a node-locked one
	 */
	public static LicenseService getLicenseService(ServiceConfiguration c) {
		return "network".equals(c.getAccessibility()) ? new LicenseServiceNetwork(c) : new LicenseServiceBase(c);
	}
}
