// Stand-in for the licence library's status report of the licence runtime: code and description.
package ag.leonardo.licensefacade.api.model;

/**
 * A status reported by the licence runtime.
 */
public class LicenseServiceInfo {

	private final int statusCode;

	private final String statusDescription;

	public LicenseServiceInfo(int statusCode, String statusDescription) {
		this.statusCode = statusCode;
		this.statusDescription = statusDescription;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}
}
