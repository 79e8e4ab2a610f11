/*
 * Tests the software update helper. It checks whether an update may run under the configured
 * licence, how updateSoftware reports through a Swing option pane, and that a malformed updater
 * URL is only logged. Each scenario runs inside ConfiguredFile.with blocks that carry the given
 * properties text. The dialog helper pumps the SWT display and scans the AWT windows until a pane
 * shows, so the update call itself need not block.
 */
package ag.leonardo.capitalisatorx.commons.util;

import static org.junit.jupiter.api.Assertions.*;

import ag.leonardo.capitalisatorx.ConfiguredFile;
import ag.leonardo.capitalisatorx.LogCapture;
import ag.leonardo.host.EclipseHost;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpdateClientUtilTest {
	@BeforeAll
	static void startHost() throws Exception {
		EclipseHost.start();
	}

	/** Polls for the shown option pane, disposes it and returns its message, or null if none appears. */
	static String dialog(int ms) throws Exception {
		// Sleeping is the loop's update step, so the first check runs at once and later checks
		// follow every 50 ms until the deadline passes.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
			// Drains every pending SWT event before looking for windows; the loop stops when
			// readAndDispatch reports an empty queue.
			while (Display.getDefault().readAndDispatch()) {
			}
			for (Window w : Window.getWindows()) {
				// Only a showing JDialog whose first content component is a JOptionPane counts;
				// every other window is skipped.
				if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponent(0) instanceof JOptionPane p) {
					// Disposing on the Swing thread and waiting means the next poll starts with
					// the pane already gone, so it is never reported twice.
					SwingUtilities.invokeAndWait(d::dispose);
					return String.valueOf(p.getMessage());
				}
			}
		}
		return null;
	}

	@Test
	void updateOnlyForStandardLicence() throws Exception {
		assertTrue(UpdateClientUtil.isOkToUpdateSoftware());
		// With the network override set, the same query refuses the update.
		ConfiguredFile.with("overrideAccessibilityToNetwork=true", () -> assertFalse(UpdateClientUtil.isOkToUpdateSoftware()));
	}

	@Test
	void updateSoftwareTellsWhetherANewerVersionIsOffered() throws Exception {
		Path versions = Files.createTempDirectory("upd").resolve("versions.properties");
		// The file offers 04.03.00, so the first updateSoftware(true) must show a pane naming it.
		Files.writeString(versions, "capitalisator4=04.03.00\n");
		ConfiguredFile.with("softwareUpdaterUrl=" + versions.toUri(), () -> {
			UpdateClientUtil util = new UpdateClientUtil();
			util.updateSoftware(true);
			assertTrue(dialog(10000).contains("04.03.00"));
			Files.writeString(versions, "capitalisator4=04.02.00\n");
			// Once the offered version is 04.02.00, a call with true shows nothing, while a call
			// with false reports that 04.02.00 is current.
			util.updateSoftware(true);
			// A short wait is enough here because the expectation is that no pane appears.
			assertNull(dialog(1000));
			util.updateSoftware(false);
			assertTrue(dialog(10000).contains("04.02.00 ist aktuell"));
		});
	}

	@Test
	void invalidUrlOnlyLogs() throws Exception {
		// A value that cannot be parsed as a URL.
		ConfiguredFile.with("softwareUpdaterUrl=::not a url", () -> {
			try (LogCapture log = new LogCapture()) {
				UpdateClientUtil util = new UpdateClientUtil();
				// The constructor reports the failure in the log instead of throwing.
				assertTrue(log.has(Level.ERROR, "UpdateClient could not be initialized"));
				util.updateSoftware(false);
				// Without a client, updateSoftware only logs at INFO and shows no dialog.
				assertTrue(log.has(Level.INFO, "calling updateSoftware with null updateClient"));
			}
		});
	}
}
