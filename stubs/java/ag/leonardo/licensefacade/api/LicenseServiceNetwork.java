// Stand-in for the licence library's network licence service: the licence server client, which this
// machine does not have, so start() always refuses (no network contact at all).
package ag.leonardo.licensefacade.api;

import ag.leonardo.licensefacade.internal.LicenseServiceBase;

/**
 * A network licence obtained from a licence server.
 */
public class LicenseServiceNetwork extends LicenseServiceBase {

	public LicenseServiceNetwork(ServiceConfiguration configuration) {
		super(configuration);
	}

	/**
	 * Always refuses: the licence server is never reached.
	 */
	@Override
	public LicenseStatusInformation start() {
		return new LicenseStatusInformation(LicenseStatusCode.NET_SERVER_NOT_AVAILABLE,
				"License server " + getServiceConfiguration().getLicenseServerAddress() + " not available");
	}

	/**
	 * A detach (lease) of a network licence is configurable only on a flex server.
	 *
	 * @return true for network type "flex" with a lease time of more than 0 days
	 */
	public boolean isDetachConfigurable() {
		Integer leaseTime = getServiceConfiguration().getLeaseTimeInDays();
		return "flex".equals(getServiceConfiguration().getNetworkTypeProperty()) && leaseTime != null && leaseTime > 0;
	}
}
