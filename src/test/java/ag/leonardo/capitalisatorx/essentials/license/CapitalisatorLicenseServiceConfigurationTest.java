/*
 * Checks the licence service configuration. Server address, lease time and network type have
 * defaults and can be overridden from the configured file, with trimming and case folding. Invalid
 * values fall back to the defaults. The EMS URL is looked up in configure.properties in the
 * working directory, and the configured file wins over it. The test also covers the application
 * info text, images, log file and colours. Each test works on its own configuration object c.
 */
package ag.leonardo.capitalisatorx.essentials.license;

import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.capitalisatorx.ConfiguredFile;
import ag.leonardo.host.EclipseHost;

import java.awt.*;
import java.nio.file.*;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CapitalisatorLicenseServiceConfigurationTest {
	final CapitalisatorLicenseServiceConfiguration c = new CapitalisatorLicenseServiceConfiguration();

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@Test
	void serverSettingsFromConfiguredFile() throws Exception {
		assertEquals("localhost", c.getLicenseServerAddress());
		assertEquals(30, c.getLeaseTimeInDays());
		assertEquals("server", c.getNetworkTypeProperty());
		// " FLEX " is trimmed and lower-cased to "flex".
		ConfiguredFile.with("licenseServerAddress=lic.example\nleaseTime=7\nnetworktype= FLEX ", () -> {
			assertEquals("lic.example", c.getLicenseServerAddress());
			assertEquals(7, c.getLeaseTimeInDays());
			assertEquals("flex", c.getNetworkTypeProperty());
		});
		// A non-numeric lease time falls back to 30, and an unknown network type falls back to
		// "server".
		ConfiguredFile.with("leaseTime=sieben\nnetworktype=cloud", () -> {
			assertEquals(30, c.getLeaseTimeInDays());
			assertEquals("server", c.getNetworkTypeProperty());
		});
	}

	@Test
	void emsUrlFromWorkingDirThenConfiguredFile() throws Exception {
		// A relative path, so the file lands in the working directory.
		Path local = Path.of("configure.properties");
		try {
			assertNull(c.getEmsServerUrl());
			Files.writeString(local, "emsServerUrl=http://local\n");
			assertEquals("http://local", c.getEmsServerUrl());
			ConfiguredFile.with("emsServerUrl=http://conf", () -> assertEquals("http://conf", c.getEmsServerUrl()));
		} finally {
			// Deleted even when an assertion fails, so other tests never see a local EMS URL.
			Files.deleteIfExists(local);
		}
	}

	@Test
	void infoImagesLogAndColours() throws Exception {
		String info = c.getApplicationInfoString(null);
		assertTrue(info.startsWith(Messages.Systeminformationen + ":\n" + Messages.Version + ": 04.02.00_Build "));
		// Without a licence name the text has two lines; with one, a "Lizenz" line is appended.
		assertEquals(2, info.lines().count());
		assertEquals(info + "\n" + Messages.Lizenz + ": Pro", c.getApplicationInfoString("Pro"));

		assertTrue(c.getBackgroundImage().getWidth(null) > 0);
		Image icon = c.getIconImage();
		// Toolkit images load asynchronously and report width -1 until loaded, so the tracker
		// waits for the icon before it is measured.
		MediaTracker t = new MediaTracker(new Canvas());
		t.addImage(icon, 0);
		t.waitForAll();
		assertFalse(t.isErrorAny());
		assertTrue(icon.getWidth(null) > 0);

		assertTrue(Files.isRegularFile(Path.of(c.getErrorLogFileName())));
		assertNotEquals(c.getButtonTextColor(), c.getButtonBackgroundColor());
		// The three mail link colours must all differ.
		assertEquals(3, Set.of(c.getMailLinkColor(), c.getMailHoverColor(), c.getMailPressColor()).size());
	}
}
