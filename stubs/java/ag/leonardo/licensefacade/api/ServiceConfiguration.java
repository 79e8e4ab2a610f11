// Stand-in for the licence library's configuration interface: what the application tells the licence service.
package ag.leonardo.licensefacade.api;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Settings and texts the application hands to the licence service and its dialogs.
 */
public interface ServiceConfiguration {

	/** @return "standard" for a node-locked licence, "network" for a licence server */
	default String getAccessibility() {
		return "standard";
	}

	/** @return the feature whose licence identifies the product */
	String getIdentificationFeatureName();

	/** @return the text colour of the licence dialogs */
	Color getTextColor();

	/** @return the panel the about mode of the licence data dialog shows */
	JPanel getAboutPanel();

	/**
	 * @param productName the licensed product, or null when there is none
	 * @return the application information the licence data dialog shows
	 */
	String getApplicationInfoString(String productName);

	/** @return the host of the licence server */
	String getLicenseServerAddress();

	/** @return the kind of licence server, "flex" or "server" */
	String getNetworkTypeProperty();

	/** @return the lease time of a detached network licence in days */
	Integer getLeaseTimeInDays();
}
