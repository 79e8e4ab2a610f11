// Stand-in for the Eclipse RCP program that loads this plug-in: starts the real Equinox in-process through
// OSGi Connect (Atomos, class-path mode), so every class-path entry with a bundle manifest - this plug-in and the
// platform bundles - is a bundle of one framework, and does the part of org.eclipse.ui that cannot resolve here:
// the UI preference store and the data-binding realm of the UI thread. Used by the start command and the tests.
package ag.leonardo.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Scanner;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public final class EclipseHost {

	/** the symbolic name of this plug-in (META-INF/MANIFEST.MF) */
	public static final String PLUGIN_ID = "ag.leonardo.capitalisatorx";

	private static Framework framework;

	private EclipseHost() {
	}

	/**
	 * Starts the framework once; the calling thread becomes the UI thread. The framework's areas lie in the
	 * folder of the system property host.area (default target/host).
	 */
	public static synchronized void start() throws BundleException {
		if (framework != null) {
			return;
		}
		Path area = Path.of(System.getProperty("host.area", "target/host")).toAbsolutePath();
		framework = Atomos.newAtomos().newFramework(Map.of(
				"osgi.configuration.area", area.resolve("configuration").toString(),
				"osgi.instance.area", area.resolve("instance").toString(),
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
		framework.start();

		ScopedPreferenceStore uiStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.ui");
		PrefUtil.setUICallback(new PrefUtil.ICallback() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return uiStore;
			}

			@Override
			public void savePreferences() {
				try {
					uiStore.save();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		});
		UiRealm.install(DisplayRealm.getRealm(Display.getDefault()));

		// the first read of the plug-in's defaults makes the preference service run its initializers
		DefaultScope.INSTANCE.getNode(PLUGIN_ID);
	}

	public static synchronized void stop() throws BundleException, InterruptedException {
		if (framework != null) {
			framework.stop();
			framework.waitForStop(0);
			framework = null;
		}
	}

	/** Starts the plug-in, prints the zinsen defaults and stops at the end of the input. */
	public static void main(String[] args) throws Exception {
		start();
		ILog.of(EclipseHost.class).info("host started, plug-in " + PLUGIN_ID + " active");
		IPreferenceStore store = PlatformUI.getPreferenceStore();
		for (String key : new String[] {"zinsen.zinsfuss", "zinsen.details", "zinsen.saveDir"}) {
			System.out.println(key + " = " + store.getDefaultString(key));
		}
		System.out.println("end the input (Ctrl-D) to stop");
		try (Scanner input = new Scanner(System.in)) {
			while (input.hasNextLine()) {
				input.nextLine();
			}
		}
		stop();
	}

	/** what the workbench does for its UI thread: the display's realm becomes the default realm */
	private static final class UiRealm extends Realm {
		static void install(Realm realm) {
			setDefault(realm);
		}

		@Override
		public boolean isCurrent() {
			return false;
		}
	}
}
