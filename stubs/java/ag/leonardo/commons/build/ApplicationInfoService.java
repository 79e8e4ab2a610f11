// Stand-in for the build information library: formats the build number and date of the "build" bundle.
package ag.leonardo.commons.build;

import java.util.ResourceBundle;

/**
 * Formats build information.
 */
public final class ApplicationInfoService {

	private ApplicationInfoService() {
	}

	/**
	 * @param build a bundle with build.number and build.date
	 * @return e.g. "Build 4.2.0 (2025-01-31 12:00)"
	 */
	public static String buildApplicationInfo(ResourceBundle build) {
		return "Build " + build.getString("build.number") + " (" + build.getString("build.date") + ")";
	}
}
