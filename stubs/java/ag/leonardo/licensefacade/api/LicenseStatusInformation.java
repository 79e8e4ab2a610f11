// Stand-in for the licence library's result of a licence check: status code and cause text.
package ag.leonardo.licensefacade.api;

/**
 * Result of {@link LicenseService#start()}.
 */
public class LicenseStatusInformation {

	private final LicenseStatusCode status;

	private final String cause;

	public LicenseStatusInformation(LicenseStatusCode status, String cause) {
		this.status = status;
		this.cause = cause;
	}

	public LicenseStatusCode getStatus() {
		return status;
	}

	/** @return a short text on why the status was reached */
	public String getCause() {
		return cause;
	}
}
