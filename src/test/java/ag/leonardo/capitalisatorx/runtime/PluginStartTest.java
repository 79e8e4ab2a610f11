/*
 * Checks that the plugin activator holds the bundle context only while the bundle is started, and
 * that platform log entries reach the captured log4j output. It also checks the interest
 * preference defaults. The save folder follows documentpath_verzinsen from the configured file,
 * and that folder is created. Rerunning the initializer without the setting brings back
 * DEFAULT_SAVE_DIR.
 */
package ag.leonardo.capitalisatorx.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.capitalisatorx.ConfiguredFile;
import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.capitalisatorx.commons.util.CommonDirectories;
import ag.leonardo.capitalisatorx.zinsen.preferences.ZinsenPreferenceInitializer;
import ag.leonardo.host.EclipseHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.Level;
import org.eclipse.core.runtime.ILog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

class PluginStartTest {

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@Test
	void activatorKeepsContextWhileStartedAndBridgesThePlatformLog() throws Exception {
		Bundle plugin = FrameworkUtil.getBundle(Activator.class);
		assertEquals(plugin.getBundleContext(), Activator.getContext());

		try (LogCapture log = new LogCapture()) {
			ILog.of(plugin).warn("bridge check");
			// The test waits for the entry with await instead of checking once with has.
			assertTrue(log.await(Level.WARN, "bridge check"));
		}

		plugin.stop();
		assertNull(Activator.getContext());
		// Restarting leaves the plugin running for the tests that follow.
		plugin.start();
		assertNotNull(Activator.getContext());
	}

	@Test
	void zinsenDefaultsFollowTheConfiguredSaveDir() throws Exception {
		IPreferenceStore store = PlatformUI.getPreferenceStore();
		assertEquals("5.0", store.getDefaultString("zinsen.zinsfuss"));
		assertEquals("true", store.getDefaultString("zinsen.details"));
		assertEquals(CommonDirectories.DEFAULT_SAVE_DIR, store.getDefaultString("zinsen.saveDir"));

		Path saveDir = Files.createTempDirectory("zinsen").resolve("neu");
		ConfiguredFile.with("documentpath_verzinsen=" + saveDir, () -> {
			new ZinsenPreferenceInitializer().initializeDefaultPreferences();
			assertEquals(saveDir.toString(), store.getDefaultString("zinsen.saveDir"));
			assertTrue(Files.isDirectory(saveDir));
		});
		// Rerunning outside the block resets the default, so the temporary folder does not leak
		// into other tests.
		new ZinsenPreferenceInitializer().initializeDefaultPreferences();
		assertEquals(CommonDirectories.DEFAULT_SAVE_DIR, store.getDefaultString("zinsen.saveDir"));
	}
}
