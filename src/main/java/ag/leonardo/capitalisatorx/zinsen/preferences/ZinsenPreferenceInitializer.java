/*
 * Sets default interest preferences in the platform preference store: a rate, a details flag, and
 * a save directory read from the Capitalisator config or a common fallback, created on disk first.
 */
package ag.leonardo.capitalisatorx.zinsen.preferences;

import ag.leonardo.capitalisatorx.commons.ConfigLoaders;
import ag.leonardo.capitalisatorx.commons.util.CommonDirectories;

import java.io.File;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.ui.PlatformUI;

/**
 * Default preferences for the zinsen (interest) feature.
 *
 * @see AbstractPreferenceInitializer
 */
public class ZinsenPreferenceInitializer extends AbstractPreferenceInitializer {

	private static final String DOCUMENTPATH_VERZINSEN = "documentpath_verzinsen";

	/**
	 * Initialisiert die Default-Werte für Zinsenberechnung.
	 *
	 * @see AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	@Override
	public final void initializeDefaultPreferences() {
		PlatformUI.getPreferenceStore().setDefault("zinsen.zinsfuss", "5.0");
		// The configured document path wins, and DEFAULT_SAVE_DIR applies only when that property
		// is absent.
		var saveDir = ConfigLoaders.CAPITALISATOR_CONFIG.findProperty(DOCUMENTPATH_VERZINSEN)
				.orElse(CommonDirectories.DEFAULT_SAVE_DIR);
		// Creates missing parent directories too, so the stored default names a real folder.
		new File(saveDir).mkdirs();
		PlatformUI.getPreferenceStore().setDefault("zinsen.saveDir", saveDir);
		PlatformUI.getPreferenceStore().setDefault("zinsen.details", "true");
	}
}
