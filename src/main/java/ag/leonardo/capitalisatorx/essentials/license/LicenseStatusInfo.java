/*
 * Holds a license status code and an optional cause text and maps them to a user message.
 * getMessage first checks the cause for a terminal-server denial, which overrides any status.
 * Otherwise each status code maps to its own message, and codes without a case fall back to the
 * unknown-error text. isOk, isCancelled and isProvisional classify the status.
 */
package ag.leonardo.capitalisatorx.essentials.license;

import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.licensefacade.api.LicenseStatusCode;

/**
 * This class contains the current status of the connection with the license server.
 *
 */
public class LicenseStatusInfo {

    /**
     * The UNKNOWN initializer is always overwritten by the constructor argument.
     */
    private LicenseStatusCode status = LicenseStatusCode.UNKNOWN;

    private String cause;

    public LicenseStatusInfo(LicenseStatusCode status, String cause) {
        this.status = status;
        this.cause = cause;
    }

    public String getMessage() {
        // This check runs before the switch, so a matching cause wins over any status, NET_OK
        // included.
        if (isTerminalServerDenied()) {
            return Messages.licenseTerminalServer;
        } else {
            return switch (status) {
                case NET_SERVER_NOT_AVAILABLE -> Messages.licenseServerNotfound;
                case NET_SENTINEL_NOT_AVAILABLE -> Messages.licenseServerResolvedButNoSentinel;
                case NET_SENTINEL_TO_SENTINEL_COMMUNICATION_UNAVAILABLE ->
                    Messages.licenseLocalSentinelCannotConnect;
                case NET_EXPIRED, NODE_EXPIRED -> Messages.licenseExpired;
                case NET_UNKNOWN, NODE_ERROR, NODE_UNKNOWN -> Messages.unknownError;
                case NET_NO_LICENSE_FOUND -> Messages.licenseLicensenotfound;
                case NET_TOO_MANY_USERS -> Messages.licenseToomanyusers;
                case NODE_CLONED -> Messages.licenseCloned;
                case NODE_DISABLED -> Messages.licenseDisabled;
                case CONFIGURATION_ERROR -> Messages.licenseConfigurationError;
                case NET_DETACH_FAILED -> Messages.licenseDetachFailed;
                case NET_NO_FEATURE_FOUND -> Messages.licenseFeatureNotfound;
                case SENTINEL_SERVICE_STOPPED -> Messages.licenseSentinelServiceStopped;
                case SENTINEL_SERVICE_UNKNOWN -> Messages.licenseSentinelServiceUnknown;
                case SENTINEL_SERVICE_NOT_INSTALLED -> Messages.licenseSentinelServiceNotInstalled;
                default -> Messages.unknownError;
            };
        }
    }

    private boolean isTerminalServerDenied() {
        if (cause == null) {
            return false;
        } else {
            // Lowercasing lets "(Code 27)", as built by the facade's getCause, match "(code 27)";
            // a null cause never counts as a denial.
            final String c = cause.toLowerCase();
            if (c.contains("terminal server") || c.contains("(code 27)")) {
                return true;
            }
            return false;
        }
    }

    public LicenseStatusCode getStatus() {
        return status;
    }

    public void setStatus(LicenseStatusCode status) {
        this.status = status;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isOk() {
        // Only the network and node OK codes count as success; every other code, provisional
        // included, is not OK.
        if (LicenseStatusCode.NET_OK.equals(status) || LicenseStatusCode.NODE_OK.equals(status)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCancelled() {
        return LicenseStatusCode.CANCELLED.equals(status);
    }

    public boolean isProvisional() {
        return LicenseStatusCode.NODE_PROVISIONAL.equals(status);
    }
}
