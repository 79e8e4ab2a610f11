// Stand-in for the licence library's checked exception: a licence service that cannot be configured.
package ag.leonardo.licensefacade.api;

import ag.leonardo.licensefacade.api.model.LicenseServiceInfo;

/**
 * Thrown when the licence service cannot be configured or started.
 */
public class LicenseServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final LicenseServiceInfo licenseServiceInfo;

	public LicenseServiceException(String message) {
		this(message, (LicenseServiceInfo) null);
	}

	public LicenseServiceException(String message, Throwable cause) {
		super(message, cause);
		this.licenseServiceInfo = null;
	}

	public LicenseServiceException(String message, LicenseServiceInfo info) {
		super(message);
		this.licenseServiceInfo = info;
	}

	/** @return the status reported by the licence runtime, or null when there is none */
	public LicenseServiceInfo getLicenseServiceInfo() {
		return licenseServiceInfo;
	}
}
