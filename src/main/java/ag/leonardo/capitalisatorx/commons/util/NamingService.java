package ag.leonardo.capitalisatorx.commons.util;

import java.util.ResourceBundle;

/**
 * Display names of the capitalizable parameters.
 */
public final class NamingService {
	private static final ResourceBundle PARAMETER_NAMES = ResourceBundle.getBundle("ag.leonardo.capitalisatorx.commons.util.parameternames");

	private NamingService() {
	}

	/**
	 * @return the display name of the parameter, or the parameter name itself when it has none
	 */
	public static String getParameterDisplayname(String parameterName) {
		return PARAMETER_NAMES.containsKey(parameterName) ? PARAMETER_NAMES.getString(parameterName) : parameterName;
	}
}
