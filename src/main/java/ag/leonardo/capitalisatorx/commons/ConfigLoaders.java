/*
 * Builds shared loaders during class initialization, so the first access to this class runs the
 * provisioning above.
 */
package ag.leonardo.capitalisatorx.commons;

import ag.leonardo.capitalisatorx.commons.util.CommonDirectories;
import ag.leonardo.commons.config.ConfigLoader;

import java.nio.file.Path;

public final class ConfigLoaders {

  public static final ConfigLoader CAPITALISATOR_CONFIG =
      CapitalisatorPropertiesFile.load(CommonDirectories.CONFIGURATION_DIR);

  /**
   * This loader reads the configured file by path without provisioning it.
   */
  public static final ConfigLoader LICENSE_CONFIG =
      ConfigLoader.createConfigInstance(
          new String[] {"configure.properties",
              Path.of(CommonDirectories.CONFIGURATION_DIR, "capitalisator.properties").toString()});

  private ConfigLoaders() {}
}
