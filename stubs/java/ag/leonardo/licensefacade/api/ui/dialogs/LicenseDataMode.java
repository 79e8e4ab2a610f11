// Stand-in for the licence library's modes of the licence data dialog.
package ag.leonardo.licensefacade.api.ui.dialogs;

/**
 * What the licence data dialog shows.
 */
public enum LicenseDataMode {
	/** The licence data. */
	LICENSE_DATA,
	/** The application's about panel. */
	ABOUT
}
