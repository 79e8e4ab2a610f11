/*
 * Tests the static licence facade. It covers how start() turns service failures into status
 * information, stop, the licence queries, and the single licence data dialog. The facade's private
 * static licenseService field is swapped through reflection by service(). It is reset to null
 * after every test, so no installed service leaks into the next one. One shared Svc instance,
 * whose field t decides what start throws, stands in as the service.
 */
package ag.leonardo.capitalisatorx.essentials.license;

import static ag.leonardo.capitalisatorx.commons.Messages.*;
import static ag.leonardo.capitalisatorx.essentials.license.CapitalisatorLicenseFacade.*;
import static ag.leonardo.licensefacade.api.LicenseStatusCode.*;
import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.ConfiguredFile;
import ag.leonardo.host.EclipseHost;
import ag.leonardo.licensefacade.api.*;
import ag.leonardo.licensefacade.api.model.*;
import ag.leonardo.licensefacade.api.ui.dialogs.*;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.*;

class CapitalisatorLicenseFacadeTest {
	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@AfterEach
	void reset() throws Exception {
		// Clears the service that a test installed, so the next test starts without one.
		service(null);
	}

	/**
	 * Sets the private static field and returns its previous value, which lets a test check what
	 * the facade held.
	 */
	static Object service(LicenseService s) throws Exception {
		Field f = CapitalisatorLicenseFacade.class.getDeclaredField("licenseService");
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, s);
		return old;
	}

	/**
	 * A service whose start always fails with the stored throwable; isEnabled is false and
	 * getProduct is null.
	 */
	static class Svc implements LicenseService {
		Throwable t;
		boolean stopped;

		public LicenseStatusInformation start() throws LicenseServiceException, NoFeatureException {
			// The checked exceptions need typed rethrows; any other t must be an Error, or the
			// cast fails.
			if (t instanceof LicenseServiceException e) throw e;
			if (t instanceof NoFeatureException e) throw e;
			throw (Error) t;
		}

		public void stop() {
			stopped = true;
		}

		public LicenseProduct getProduct() {
			return null;
		}

		public void showStartupWarnings(Component o) {
		}

		public boolean isEnabled(String f) {
			return false;
		}
	}

	/**
	 * Shared across tests; stopped stays true once set.
	 */
	static final Svc SVC = new Svc();

	/**
	 * Installs SVC with the given failure, calls start and compares status, cause and message.
	 */
	static void check(Throwable t, LicenseStatusCode code, String cause, String msg) throws Exception {
		service(SVC);
		SVC.t = t;
		LicenseStatusInfo i = start();
		assertEquals(code, i.getStatus());
		assertEquals(cause, i.getCause());
		assertEquals(msg, i.getMessage());
	}

	@Test
	void startRefusesWithTheMatchingMessage() throws Exception {
		// With no service and the default configuration, start refuses with the not-installed
		// message.
		LicenseStatusInfo i = start();
		assertFalse(i.isOk());
		assertEquals(licenseSentinelServiceNotInstalled, i.getMessage());

		service(null);
		stop();
		// The returned null shows that stop with no service did not install one.
		assertNull(service(SVC));
		stop();
		assertTrue(SVC.stopped);
	}

	@Test
	void startFailuresBecomeStatus() throws Exception {
		String cfg = licenseConfigurationError;
		var d = new LicenseServiceException("in", new LicenseServiceInfo(5, "Kaputt"));
		// The service info is found on the nested exception and formatted as description plus "
		// (Code 5)".
		check(new LicenseServiceException("out", d), CONFIGURATION_ERROR, "Kaputt (Code 5)", cfg);
		// Without service info, the cause is the message followed by a newline; a null message
		// gives an empty cause.
		check(new LicenseServiceException("weg"), CONFIGURATION_ERROR, "weg\n", cfg);
		check(new LicenseServiceException((String) null), CONFIGURATION_ERROR, "", cfg);
		// Code 27 keeps the configuration error status but switches to the terminal server
		// message.
		check(new LicenseServiceException("x", new LicenseServiceInfo(27, "Denied")), CONFIGURATION_ERROR, "Denied (Code 27)", licenseTerminalServer);
		check(new NoFeatureException("nf"), NET_NO_FEATURE_FOUND, "nf", licenseFeatureNotfound);
		// An Error is reported as NODE_UNKNOWN; the message "Terminal Server" selects the terminal
		// server text, and an Error without a message gives a null cause and unknownError.
		check(new Error("Terminal Server"), NODE_UNKNOWN, "Terminal Server", licenseTerminalServer);
		check(new Error(), NODE_UNKNOWN, null, unknownError);
	}

	@Test
	void queriesFollowTheService() throws Exception {
		assertFalse(hasProduct());
		assertTrue(isStandard());
		assertTrue(shouldActivate());
		assertFalse(isDetachConfigurable());
		showStartupWarnings(new JPanel());
		// The network override together with networktype flex turns off standard mode and
		// activation.
		ConfiguredFile.with("overrideAccessibilityToNetwork=true\nnetworktype=flex", () -> {
			assertFalse(isStandard());
			assertFalse(shouldActivate());
			assertFalse(isDetachConfigurable());
			service(null);
			// Clearing the service makes detach configurable and changes start's message to
			// "server not found".
			assertTrue(isDetachConfigurable());
			assertEquals(licenseServerNotfound, start().getMessage());
		});

		LicenseServiceInfo info = new LicenseServiceInfo(1, "d");
		// The search walks the cause chain through two wrappers to the licence exception's info.
		assertSame(info, findLicenseServiceInfo(new RuntimeException(new Exception(new LicenseServiceException("a", info)))));
		assertNull(findLicenseServiceInfo(new RuntimeException(new LicenseServiceException("a"))));
		// A cause that points to itself must end the search with null instead of looping.
		assertNull(findLicenseServiceInfo(new Exception() {
			public Throwable getCause() {
				return this;
			}
		}));
	}

	/**
	 * Reads the static dialog field on the Swing thread and waits, so work queued there earlier is
	 * done first; the array carries the value out of the lambda.
	 */
	static LicenseDataDialog open() throws Exception {
		LicenseDataDialog[] d = new LicenseDataDialog[1];
		SwingUtilities.invokeAndWait(() -> d[0] = licenseDataDialog);
		return d[0];
	}

	/**
	 * Collects label and text area texts depth-first through nested containers.
	 */
	static void texts(Container c, List<String> out) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel l) out.add(l.getText());
			if (k instanceof JTextArea a) out.add(a.getText());
			if (k instanceof Container x) texts(x, out);
		}
	}

	@Test
	void dialogOpensOnceAndShowsAbout() throws Exception {
		launchLicenseDataDialog(LicenseDataMode.LICENSE_DATA);
		LicenseDataDialog first = open();
		assertTrue(first.isVisible());
		// A second launch reuses the open dialog and only switches its mode.
		launchLicenseDataDialog(LicenseDataMode.ABOUT);
		assertSame(first, open());
		assertEquals(LicenseDataMode.ABOUT, first.getMode());
		List<String> texts = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> texts(first, texts));
		assertTrue(texts.containsAll(List.of("Version: 04.02.00", terms, Copyright)));
		assertTrue(texts.stream().anyMatch(t -> t.startsWith("Build ")));
		SwingUtilities.invokeAndWait(first::dispose);
		// Disposing the dialog clears the field, so the next launch builds a new one.
		assertNull(open());

		launchLicenseDataDialog(LicenseDataMode.ABOUT);
		LicenseDataDialog second = open();
		assertNotSame(first, second);
		SwingUtilities.invokeAndWait(second::dispose);
	}
}
