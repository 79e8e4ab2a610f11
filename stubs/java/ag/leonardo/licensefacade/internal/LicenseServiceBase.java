// Stand-in for the licence library's node-locked licence service: a licence checked through a local
// licence runtime, which this machine does not have, so start() always refuses.
package ag.leonardo.licensefacade.internal;

import ag.leonardo.licensefacade.api.LicenseService;
import ag.leonardo.licensefacade.api.LicenseStatusCode;
import ag.leonardo.licensefacade.api.LicenseStatusInformation;
import ag.leonardo.licensefacade.api.ServiceConfiguration;
import ag.leonardo.licensefacade.api.model.LicenseProduct;

import java.awt.Component;

/**
 * A node-locked licence checked through the local licence runtime.
 */
public class LicenseServiceBase implements LicenseService {

	private final ServiceConfiguration serviceConfiguration;

	public LicenseServiceBase(ServiceConfiguration serviceConfiguration) {
		this.serviceConfiguration = serviceConfiguration;
	}

	/**
	 * Always refuses: the local licence runtime is not installed.
	 */
	@Override
	public LicenseStatusInformation start() {
		return new LicenseStatusInformation(LicenseStatusCode.SENTINEL_SERVICE_NOT_INSTALLED,
				"License runtime service not installed");
	}

	@Override
	public void stop() {
		// start() never obtains a licence or opens a connection, so a started service holds
		// nothing that has to be ended.
	}

	@Override
	public LicenseProduct getProduct() {
		return null;
	}

	@Override
	public void showStartupWarnings(Component owner) {
		// The warnings are about a product near or past expiry. This service never has a
		// product, so there is nothing to show.
	}

	@Override
	public boolean isEnabled(String featureName) {
		return false;
	}

	public ServiceConfiguration getServiceConfiguration() {
		return serviceConfiguration;
	}
}
