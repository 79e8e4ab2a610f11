/*
 * Fills each public static String field from the entry with the same key in the messages bundle,
 * which NLS loads once when the class is initialised. Code then reads the fields directly, for
 * example Messages.Jahre as an axis unit.
 */
package ag.leonardo.capitalisatorx.commons;

import org.eclipse.osgi.util.NLS;

/**
 * German texts of the plug-in, read from messages.properties.
 */
public class Messages extends NLS {

	/**
	 * Base name of the properties bundle, in dotted form and without its suffix. It must match the
	 * package path of messages.properties.
	 */
	private static final String BUNDLE_NAME = "ag.leonardo.capitalisatorx.commons.messages";

	/**
	 * Field names are the bundle keys and must match them exactly, so renaming a field means
	 * renaming its key too.
	 */
	public static String Version;
	public static String terms;
	public static String Copyright;
	public static String capitalisatorTerms;
	public static String notActivatedWarningDialogTitle;
	public static String activationTitle;
	public static String Systeminformationen;
	public static String Lizenz;
	public static String licenseTerminalServer;
	public static String licenseServerNotfound;
	public static String licenseServerResolvedButNoSentinel;
	public static String licenseLocalSentinelCannotConnect;
	public static String licenseExpired;
	public static String unknownError;
	public static String licenseLicensenotfound;
	public static String licenseToomanyusers;
	public static String licenseCloned;
	public static String licenseDisabled;
	public static String licenseConfigurationError;
	public static String licenseDetachFailed;
	public static String licenseFeatureNotfound;
	public static String licenseSentinelServiceStopped;
	public static String licenseSentinelServiceUnknown;
	public static String licenseSentinelServiceNotInstalled;
	public static String Aktivitaet;
	public static String Mortalitaet;
	public static String Zeitrente;
	public static String auf_ein_Leben;
	public static String auf_zwei_Leben;
	public static String ewig;
	public static String Jahre;

	static {
		// Runs once when the class is loaded, so the fields are filled before any other code can
		// read them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used, so no instance is ever created.
	 */
	private Messages() {
	}
}
