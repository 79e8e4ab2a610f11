package ag.leonardo.capitalisatorx.commons;

import static ag.leonardo.capitalisatorx.commons.CapitalisatorPropertiesFile.*;
import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.capitalisatorx.ConfiguredFile;
import ag.leonardo.host.EclipseHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import org.apache.logging.log4j.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CapitalisatorPropertiesFileTest {

	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	@Test
	void loadersReadTheConfiguredFileAfterTheLocalOne() throws Exception {
		Path local = Path.of("configure.properties");
		try {
			Files.writeString(local, "leaseTime=3\nnetworktype=x\n");
			ConfiguredFile.with("overrideAccessibilityToNetwork=true\nleaseTime=7", () -> {
				assertEquals("7", ConfigLoaders.LICENSE_CONFIG.findProperty("leaseTime").orElseThrow());
				assertEquals("x", ConfigLoaders.LICENSE_CONFIG.findProperty("networktype").orElseThrow());
				assertEquals(Optional.empty(), ConfigLoaders.CAPITALISATOR_CONFIG.findProperty("networktype"));
				assertTrue(FeatureFlagsContainer.ENABLE_OVERRIDE_ACCESSIBILITY_TO_NETWORK.isActive());
			});
			assertFalse(FeatureFlagsContainer.ENABLE_OVERRIDE_ACCESSIBILITY_TO_NETWORK.isActive());
		} finally {
			Files.deleteIfExists(local);
		}
	}

	@Test
	void installedFileWinsOnlyWhenNewerOrAlone(@TempDir Path conf, @TempDir Path inst) throws Exception {
		Path c = conf.resolve(FILENAME), i = inst.resolve(FILENAME);
		String cd = conf.toString(), id = inst.toString();
		assertEquals(DEFAULT_UPDATE_URL, load(cd, id).findProperty(SOFTWARE_UPDATER_URL).orElseThrow());
		Files.writeString(c, "k=configured");
		assertEquals(Optional.empty(), load(cd, id).findProperty(SOFTWARE_UPDATER_URL));
		Files.writeString(i, "k=installed");
		i.toFile().setLastModified(c.toFile().lastModified());
		assertEquals("configured", load(cd, id).findProperty("k").orElseThrow());
		i.toFile().setLastModified(c.toFile().lastModified() + 2000);
		assertEquals("installed", load(cd, id).findProperty("k").orElseThrow());
		Files.writeString(c, "k=configured");
		i.toFile().setLastModified(1000);
		assertEquals("configured", load(cd, id).findProperty("k").orElseThrow());
		Files.delete(c);
		assertEquals("installed", load(cd, id).findProperty("k").orElseThrow());
	}

	@Test
	void malformedDirectoryGivesSourcelessConfig(@TempDir Path inst) throws Exception {
		try (LogCapture log = new LogCapture()) {
			assertEquals(Optional.empty(), load("bad\u0000dir", inst.toString()).findProperty(SOFTWARE_UPDATER_URL));
			assertTrue(log.has(Level.ERROR, "could not provision"));
		}
	}
}
