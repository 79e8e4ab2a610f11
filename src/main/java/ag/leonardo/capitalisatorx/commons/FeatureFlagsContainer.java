/*
 * Declares a feature flag whose value comes from CAPITALISATOR_CONFIG.
 */
package ag.leonardo.capitalisatorx.commons;

import ag.leonardo.commons.Feature;

public final class FeatureFlagsContainer {

  public static final String PROPERTY_OVERRIDE_ACCESSIBILITY_TO_NETWORK =
      "overrideAccessibilityToNetwork";

  /**
   * Initializing this field initializes ConfigLoaders first, which provisions the properties file.
   */
  public static final Feature ENABLE_OVERRIDE_ACCESSIBILITY_TO_NETWORK =
      new Feature(ConfigLoaders.CAPITALISATOR_CONFIG, PROPERTY_OVERRIDE_ACCESSIBILITY_TO_NETWORK, false);

  private FeatureFlagsContainer() {}
}
