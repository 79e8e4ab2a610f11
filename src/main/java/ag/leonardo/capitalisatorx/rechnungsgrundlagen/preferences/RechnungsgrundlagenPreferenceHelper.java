package ag.leonardo.capitalisatorx.rechnungsgrundlagen.preferences;

import ag.leonardo.capitalisatorx.commons.util.CommonConstants;

import org.eclipse.ui.PlatformUI;

/**
 * Reads the chosen group of Rechnungsgrundlagen from the preferences.
 */
public final class RechnungsgrundlagenPreferenceHelper {

	private RechnungsgrundlagenPreferenceHelper() {
	}

	public static String getGrundlageGroupId() {
		return PlatformUI.getPreferenceStore().getString(CommonConstants.PREFERENCES_RECHNUNGSGRUNDLAGENGROUP_ATTRIBUTE);
	}

	/**
	 * @return the year of the chosen group; a group id ends in its year, e.g. "BVG2020"
	 */
	public static int getYear() {
		return Integer.parseInt(getGrundlageGroupId().replaceAll("\\D", ""));
	}
}
