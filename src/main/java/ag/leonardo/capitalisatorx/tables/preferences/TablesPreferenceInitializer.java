package ag.leonardo.capitalisatorx.tables.preferences;

import ag.leonardo.capitalisatorx.commons.util.CommonConstants;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.ui.PlatformUI;

/**
 * Default preferences for the capitalisation tables.
 *
 * @see AbstractPreferenceInitializer
 */
public class TablesPreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Initialisiert die Default-Werte für die Tabellen: Anzahl Nachkommastellen und Gruppe der
	 * Rechnungsgrundlagen.
	 *
	 * @see AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	@Override
	public final void initializeDefaultPreferences() {
		PlatformUI.getPreferenceStore().setDefault("tables.anzahlStellen", 3);
		PlatformUI.getPreferenceStore().setDefault(CommonConstants.PREFERENCES_RECHNUNGSGRUNDLAGENGROUP_ATTRIBUTE, "BVG2020");
	}
}
