/*
 * Gives the licensing module static entry points: start and stop the license service, query
 * product and activation state, show startup warnings and open the license data dialog. The
 * service and its configuration are created lazily on first use and then shared by all methods, so
 * every later call works on the same instances. start turns each outcome, exceptions included,
 * into a LicenseStatusInfo. getCause and findLicenseServiceInfo build the cause text for
 * configuration failures.
 */
package ag.leonardo.capitalisatorx.essentials.license;

import ag.leonardo.corex.util.LogUtil;
import ag.leonardo.licensefacade.api.LicenseService;
import ag.leonardo.licensefacade.api.LicenseServiceException;
import ag.leonardo.licensefacade.api.LicenseServiceFactory;
import ag.leonardo.licensefacade.api.LicenseServiceNetwork;
import ag.leonardo.licensefacade.api.LicenseStatusCode;
import ag.leonardo.licensefacade.api.LicenseStatusInformation;
import ag.leonardo.licensefacade.api.NoFeatureException;
import ag.leonardo.licensefacade.api.ServiceConfiguration;
import ag.leonardo.licensefacade.api.model.LicenseServiceInfo;
import ag.leonardo.licensefacade.api.ui.dialogs.LicenseDataDialog;
import ag.leonardo.licensefacade.api.ui.dialogs.LicenseDataMode;
import ag.leonardo.licensefacade.internal.LicenseServiceBase;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Entry point for the licensing module.
 */
public class CapitalisatorLicenseFacade {
    /**
     * Created from the factory on the first call to getLicenseService and kept from then on; stop
     * acts on it only if it already exists.
     */
    private static LicenseService licenseService;

    private static ServiceConfiguration serviceConfiguration;

    /**
     * Holds the one open license data dialog, or null; the window listener resets it on close, so
     * the next launch builds a fresh dialog.
     */
    static LicenseDataDialog licenseDataDialog;

    private CapitalisatorLicenseFacade() {
    }

    /**
     * starts the {@link LicenseService}
     *
     * @return the status of the license check
     */
    public static LicenseStatusInfo start() {

        try {
			// The lookup sits inside the try, so a failure while the factory creates the service
			// is reported as a status rather than thrown; a null service yields UNKNOWN with an
			// empty cause.
			if (getLicenseService() == null) {
				return new LicenseStatusInfo(LicenseStatusCode.UNKNOWN, "");
			}


            LicenseService service = getLicenseService();
            LicenseStatusInformation lsi = service.start();

            return new LicenseStatusInfo(lsi.getStatus(), lsi.getCause());

        } catch (LicenseServiceException e) {
            LogUtil.logWarning(CapitalisatorLicenseFacade.class, "could not configure license service", e);

            return new LicenseStatusInfo(LicenseStatusCode.CONFIGURATION_ERROR, getCause(e));
        } catch (NoFeatureException e) {
            LogUtil.logWarning(CapitalisatorLicenseFacade.class, "no feature found", e);

            return new LicenseStatusInfo(LicenseStatusCode.NET_NO_FEATURE_FOUND, e.getMessage());
        } catch (Throwable t) {
            LogUtil.logWarning(CapitalisatorLicenseFacade.class, "could not start license facade", t);

            return new LicenseStatusInfo(LicenseStatusCode.NODE_UNKNOWN, t.getMessage());
        }
    }

    /**
     * stops the {@link LicenseService}
     */
    public static void stop() {
        // Reads the field rather than the getter, so stopping never creates a service that was
        // never started.
        if (licenseService != null) {
            licenseService.stop();
        }
    }

    /**
     * Checks whether the {@link LicenseService} provides a product.
     *
     * @return true if a product is available
     */
    public static boolean hasProduct() {
        if (getLicenseService().getProduct() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows warnings if configured accordingly and in case the {@link ag.leonardo.licensefacade.api.model.LicenseProduct} is
     * near to expire or already expired.
     *
     * @param owner {@link java.awt.Component} instance required to show the {@link javax.swing.JOptionPane} warnings.
     */
    public static void showStartupWarnings(Component owner) {
        LicenseService service = getLicenseService();
        if (service != null) {
            service.showStartupWarnings(owner);
        }
    }

    public static void launchLicenseDataDialog(final LicenseDataMode mode) {
        // The dialog is created and shown on the Swing event thread; a second call while it is
        // open only switches its mode and brings it to the front.
        SwingUtilities.invokeLater(() -> {
            if (licenseDataDialog == null) {
                licenseDataDialog = new LicenseDataDialog(null, (LicenseServiceBase) getLicenseService(),
                        getServiceConfiguration(), true);
                licenseDataDialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosed(WindowEvent e) {
                        licenseDataDialog = null;
                    }

                    @Override
                    public void windowClosing(WindowEvent e) {
                        licenseDataDialog = null;
                    }

                });

                licenseDataDialog.setResizable(true);
                licenseDataDialog.setMode(mode);
                licenseDataDialog.setVisible(true);
            } else {
                licenseDataDialog.setMode(mode);
                licenseDataDialog.toFront();
            }
        });
    }

    public static boolean isStandard() {
        String accessability = getServiceConfiguration().getAccessibility();
        // A null accessibility counts as standard; any other value, such as "network" from the
        // configuration's override flag, makes this false.
        if(accessability != null && !"standard".equals(accessability)){
            return false;
        }
        return true;
    }

    public static boolean isDetachConfigurable() {
        if(getLicenseService() instanceof  LicenseServiceNetwork && ((LicenseServiceNetwork) getLicenseService()).isDetachConfigurable()) {
            return true;
        }
        return false;
    }

    public static boolean shouldActivate() {
        // Activation is suggested only when accessibility is standard and the identification
        // feature is not enabled; with accessibility "network" the result is false whatever the
        // feature state.
        boolean enabled = getLicenseService().isEnabled(getServiceConfiguration().getIdentificationFeatureName());
        if(isStandard() && !enabled)  {
            return true;
        }
        return false;
    }

    private static ServiceConfiguration getServiceConfiguration() {
        if (serviceConfiguration == null) {
            serviceConfiguration = new CapitalisatorLicenseServiceConfiguration();
        }
        return serviceConfiguration;
    }

    private static LicenseService getLicenseService() {
        if (licenseService == null) {
            licenseService = LicenseServiceFactory.getLicenseService(getServiceConfiguration());
        }
        return licenseService;
    }

    /**
     * gets information for the error message
     *
     * @param e the exception thrown by the license service
     * @return the status description and code, the exception message, or an empty string
     */
    private static String getCause(final LicenseServiceException e) {
        LicenseServiceInfo licenseServiceInfo = findLicenseServiceInfo(e);
        if (licenseServiceInfo != null) {
            // For a status description D and status code 27 this yields "D (Code 27)", the form
            // that LicenseStatusInfo later searches for in lower case.
            return licenseServiceInfo.getStatusDescription() + " (Code "
                    + licenseServiceInfo.getStatusCode() + ")";
        } else if (e.getMessage() != null) {
            // Without service info the exception message is used with a trailing newline; with
            // neither, the cause is an empty string.
            return e.getMessage() + "\n";
        }
        return "";
    }

    /**
     * finds {@link LicenseServiceInfo} by traversing through the cause chain of a {@link Throwable}
     *
     * @param t the throwable to inspect
     * @return the first {@link LicenseServiceInfo} found, or null
     */
    public static LicenseServiceInfo findLicenseServiceInfo(Throwable t) {
        // Walks the cause chain from the given throwable and stops at null or at a throwable that
        // is its own cause. The first LicenseServiceException that carries non-null service info
        // wins, so an outer exception's info takes precedence over an inner one.
        for (Throwable cur = t; cur != null && cur != cur.getCause(); cur = cur.getCause()) {
            if (cur instanceof LicenseServiceException) {
                final LicenseServiceException lse = (LicenseServiceException) cur;
                if (lse.getLicenseServiceInfo() != null) {
                    return lse.getLicenseServiceInfo();
                }
            }
        }
        return null;
    }
}
