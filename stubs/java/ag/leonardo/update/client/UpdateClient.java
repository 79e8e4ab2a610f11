// Stand-in for the software update client: reads the newest offered version of a product from the
// update URL, compares it with the installed version and tells the user. It downloads and installs
// nothing.
package ag.leonardo.update.client;

import ag.leonardo.update.client.handler.PreExitHandler;

import java.awt.Frame;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Checks for a newer version of a product. The resource at the update URL is a properties file
 * mapping a product id to its newest offered version, e.g. {@code capitalisator4=04.03.00}.
 */
public class UpdateClient {

	private static final Logger LOG = LogManager.getLogger(UpdateClient.class);

	private static final String TITLE = "Software-Aktualisierung";

	private final URL url;

	private final Image icon;

	private UpdateClient(URL url, Image icon) {
		this.url = url;
		this.icon = icon;
	}

	/**
	 * @param url the update URL (file: or http:)
	 * @param icon the icon of the messages, or null
	 * @throws UpdateClientException if the URL cannot be parsed
	 */
	public static UpdateClient getInstance(String url, Image icon) throws UpdateClientException {
		try {
			return new UpdateClient(new URI(url).toURL(), icon);
		} catch (URISyntaxException | MalformedURLException | IllegalArgumentException e) {
			throw new UpdateClientException("invalid update URL: " + url, e);
		}
	}

	/**
	 * Reads the newest version offered for updateProductId and tells the user whether it is newer
	 * than installedVersion. The messages are shown on the Swing event thread.
	 *
	 * @param silentOnNoUpdates true to say nothing when there is no newer version or the check fails
	 */
	public void updateSoftware(Frame parent, String productId, String installedVersion, String updateProductId,
			PreExitHandler handler, boolean silentOnNoUpdates) {
		// Nothing is downloaded or installed, so the application never has to exit and
		// handler.preExit() is never called.
		String offered;
		boolean newer;
		try (InputStream in = url.openStream()) {
			Properties versions = new Properties();
			versions.load(in);
			offered = versions.getProperty(updateProductId);
			newer = offered != null && compareVersions(offered.trim(), installedVersion) > 0;
		} catch (IOException | NumberFormatException e) {
			LOG.error("could not read the offered version of {} from {}", updateProductId, url, e);
			if (!silentOnNoUpdates) {
				show(parent, "Die verf\u00fcgbare Version konnte nicht ermittelt werden.", JOptionPane.ERROR_MESSAGE);
			}
			return;
		}
		if (newer) {
			show(parent, "Eine neue Version ist verf\u00fcgbar: " + offered.trim() + "\nInstallierte Version: "
					+ installedVersion, JOptionPane.INFORMATION_MESSAGE);
		} else if (!silentOnNoUpdates) {
			show(parent, "Die installierte Version " + installedVersion + " ist aktuell.",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void show(Frame parent, String message, int messageType) {
		ImageIcon imageIcon = icon == null ? null : new ImageIcon(icon);
		SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(parent, message, TITLE, messageType, imageIcon));
	}

	/**
	 * Compares dot-separated versions part by part as numbers; a missing part counts as 0.
	 *
	 * @return a negative number, zero or a positive number as a is older, equal or newer than b
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int va = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int vb = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (va != vb) {
				return Integer.compare(va, vb);
			}
		}
		return 0;
	}
}
