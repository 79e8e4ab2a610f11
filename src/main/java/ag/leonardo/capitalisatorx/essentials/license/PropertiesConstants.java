/*
 * Holds the configuration key names read by the license service configuration, plus a file name
 * constant; the private constructor prevents instantiation.
 */
package ag.leonardo.capitalisatorx.essentials.license;

/**
 * Holds keys and file names.
 */
public class PropertiesConstants {
    public static final String V2C_FILENAME = "leonardo_v2c.txt";

    public static final String EMS_SERVER_URL_PROPERTY_KEY = "emsServerUrl";

    public static final String LEASE_TIME_PROPERTY_KEY = "leaseTime";

    public static final String LICENSE_SERVER_ADDRESS_PROPERTY_KEY = "licenseServerAddress";

    public static final String NETWORK_TYPE_PROPERTY_KEY = "networktype";

    private PropertiesConstants() {
    }
}
