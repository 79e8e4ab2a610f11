/*
 * Supplies the license module with product identity, server and lease settings, texts, images and
 * colors for its dialogs. Network settings are read from the application configuration with
 * fallbacks, so a missing key yields a default rather than null; the EMS server URL is the
 * exception and is null when absent. The background image is loaded once and cached in the
 * instance. The facade keeps a single instance, and AboutPanel receives this object to pick its
 * text color.
 */
package ag.leonardo.capitalisatorx.essentials.license;

import ag.leonardo.capitalisatorx.commons.ConfigLoaders;
import ag.leonardo.capitalisatorx.commons.FeatureFlagsContainer;
import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.capitalisatorx.commons.ui.images.Images;
import ag.leonardo.commons.build.ApplicationInfoService;
import ag.leonardo.commons.config.ConfigLoader;
import ag.leonardo.corex.util.LogUtil;
import ag.leonardo.licensefacade.api.ServiceConfiguration;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Controls loading of configuration and product information for the license module.
 */
public class CapitalisatorLicenseServiceConfiguration implements ServiceConfiguration {

    /**
     * Names the feature whose enabled state the facade checks in shouldActivate.
     */
    private static final String IDENTIFICATION_FEATURE = "capitalisator-4";

    private static final String DEFAULT_LICENSE_SERVER_ADDRESS = "localhost";

    private static final int DEFAULT_LEASE_TIME_IN_DAYS = 30;

    private static final double DIALOG_SCALE_FACTOR = 0.7;

    private static final Color BUTTON_BACKGROUND_COLOR = new Color(100, 100, 100);
    private static final Color MAIL_HOVER_COLOR = new Color(128, 0, 128);
    private java.awt.Image backgroundImage;

    public ConfigLoader getConfigLoader() {
        return ConfigLoaders.LICENSE_CONFIG;
    }

    public String getEmsServerUrl() {
        return getConfigLoader()
                .findProperty(PropertiesConstants.EMS_SERVER_URL_PROPERTY_KEY)
                .orElse(null);
    }

    public String getLicenseServerAddress() {
        return ConfigLoaders.CAPITALISATOR_CONFIG
                .findProperty(PropertiesConstants.LICENSE_SERVER_ADDRESS_PROPERTY_KEY)
                .orElse(DEFAULT_LICENSE_SERVER_ADDRESS);
    }

    /**
     * Falls back to 30 days when no integer is resolved for the lease key.
     */
    public Integer getLeaseTimeInDays() {
        return ConfigLoaders.CAPITALISATOR_CONFIG
                .resolve(PropertiesConstants.LEASE_TIME_PROPERTY_KEY)
                .asInt()
                .orElse(DEFAULT_LEASE_TIME_IN_DAYS);
    }

    public String getNetworkTypeProperty() {
        // The value is trimmed and matched case-insensitively against "flex" and "server"; when
        // nothing matching is resolved, the result is "server".
        return ConfigLoaders.CAPITALISATOR_CONFIG
                .resolve(PropertiesConstants.NETWORK_TYPE_PROPERTY_KEY)
                .trim()
                .ignoreCase()
                .asStringIn("flex", "server")
                .orElse("server");
    }

    @Override
    public String getAccessibility() {
        // While the override flag is active this returns "network", which makes the facade's
        // isStandard and shouldActivate return false; otherwise the interface default applies.
        return FeatureFlagsContainer.ENABLE_OVERRIDE_ACCESSIBILITY_TO_NETWORK.isActive()
                ? "network"
                : ServiceConfiguration.super.getAccessibility();
    }

    public String getProductName() {
        return "capitalisator";
    }

    public String getProductVersion() {
        return "04.02.00";
    }

    public String getProductNameSuffix() {
        return "";
    }

    @Override
    public String getIdentificationFeatureName() {
        return IDENTIFICATION_FEATURE;
    }

    public String getTermsString() {
        return Messages.capitalisatorTerms;
    }

    public String getNotActivatedWarningDialogTitle() {
        return Messages.notActivatedWarningDialogTitle;
    }

    public String getActivationTitle() {
        return Messages.activationTitle;
    }

    public String getErrorLogFileName() {
        return LogUtil.getErrorLogFileName();
    }

    public String getApplicationInfoString(String productName) {
        // Produces a header line, then the version joined to the build information by an
        // underscore; a license line follows only when productName is not null.
        StringBuilder sb = new StringBuilder()
                .append(Messages.Systeminformationen).append(":\n")
                .append(Messages.Version).append(": ").append("04.02.00").append("_")
                .append(ApplicationInfoService.buildApplicationInfo(java.util.ResourceBundle.getBundle("build")));
        if (productName != null) {
            sb.append("\n").append(Messages.Lizenz).append(": ").append(productName);
        }
        return sb.toString();
    }

    public double getScaleFactor() {
        return DIALOG_SCALE_FACTOR;
    }

    public java.awt.Image getIconImage() {
        URL icon = CapitalisatorLicenseServiceConfiguration.class.getResource("/images/capx20.png");
        return Toolkit.getDefaultToolkit().getImage(icon);
    }

    public java.awt.Image getBackgroundImage(){
        if(backgroundImage == null) {
            backgroundImage = Images.getAWTImage("hintergrund.png");
            // MediaTracker blocks until the image is fully loaded, so callers get known
            // dimensions; the throwaway Canvas only serves as the tracker's component. If the wait
            // is interrupted, the error is logged and the possibly incomplete image is still
            // cached and returned.
            MediaTracker tracker = new MediaTracker(new Canvas());
            tracker.addImage(backgroundImage, 0);
            try {
                tracker.waitForAll();
            }
            catch (InterruptedException e) {
                LogUtil.logError(getClass(), "background image could not be loaded", e);
            }
        }
        return backgroundImage;
    }

    public JPanel getAboutPanel() {
        // Builds a new panel on each call, bound to this configuration.
        return new AboutPanel(this);
    }

    public Color getButtonTextColor() {
        return Color.WHITE;
    }

    public Color getButtonBackgroundColor() {
        return BUTTON_BACKGROUND_COLOR;
    }

    @Override
    public Color getTextColor() {
        return Color.BLACK;
    }

    public Color getMailLinkColor() {
        return Color.blue;
    }

    public Color getMailHoverColor() {
        return MAIL_HOVER_COLOR;
    }

    public Color getMailPressColor() {
        return Color.red;
    }
}
