/*
 * Makes sure a properties file exists in the configuration directory, then loads it. provision
 * compares the copy in the installation directory with the configured copy. A newer installed
 * copy, or one with no configured counterpart, replaces the configured file; otherwise a missing
 * configured file is written with the updater URL default. Copy and write failures are only
 * logged, so the returned path may not exist. load hands that path to a ConfigLoader, and any
 * RuntimeException yields a loader with no sources instead.
 */
package ag.leonardo.capitalisatorx.commons;

import ag.leonardo.commons.config.ConfigLoader;
import ag.leonardo.commons.config.ConfigWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CapitalisatorPropertiesFile {

  public static final String FILENAME = "capitalisator.properties";
  public static final String SOFTWARE_UPDATER_URL = "softwareUpdaterUrl";
  public static final String DEFAULT_UPDATE_URL = "https://updates.vendor.example/updates/Updater";

  private static final Logger LOGGER = LogManager.getLogger(CapitalisatorPropertiesFile.class);
  private static final String FILE_COMMENT = "capitalisator 4 properties file";
  private static final Path[] NO_SOURCES = new Path[0];

  private CapitalisatorPropertiesFile() {}

  public static ConfigLoader load(final String configurationDir) {
    // The installation directory defaults to the JVM working directory.
    return load(configurationDir, System.getProperty("user.dir"));
  }

  static ConfigLoader load(final String configurationDir, final String installationDir) {
    try {
      return ConfigLoader.createConfigInstance(
          new Path[] {provision(Path.of(configurationDir), Path.of(installationDir))});
    } catch (final RuntimeException e) {
      // fall back to a configuration without any source
      LOGGER.error(
          () -> "could not provision " + FILENAME + " in " + configurationDir
              + ", continuing with defaults",
          e);
      // A shared empty array is enough here because no sources are needed.
      return ConfigLoader.createConfigInstance(NO_SOURCES);
    }
  }

  static Path provision(final Path configurationDir, final Path installationDir) {
    final var configured = configurationDir.resolve(FILENAME);
    final var installed = installationDir.resolve(FILENAME);

    // If installed exists and configured is missing, it is copied; if both exist, only a strictly
    // later installed timestamp overwrites configured, discarding local edits; equal timestamps
    // leave configured alone.
    if (isNewer(installed, configured)) {
      copy(installed, configured);
    } else if (!Files.exists(configured)) {
      writeDefaults(configured);
    }

    return configured;
  }

  private static boolean isNewer(final Path candidate, final Path current) {
    return Files.exists(candidate)
        && (!Files.exists(current)
            || candidate.toFile().lastModified() > current.toFile().lastModified());
  }

  private static void copy(final Path source, final Path target) {
    try {
      // REPLACE_EXISTING is required because configured may already exist when installed is newer.
      Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
      LOGGER.info(() -> "Copied " + source + " to " + target);
    } catch (final IOException e) {
      LOGGER.error(() -> "could not copy " + source + " to " + target, e);
    }
  }

  private static void writeDefaults(final Path target) {
    // Only the updater URL key is written; try-with-resources closes the writer before the path is
    // returned.
    try (var writer = new ConfigWriter(target, FILE_COMMENT)) {
      writer.put(SOFTWARE_UPDATER_URL, DEFAULT_UPDATE_URL);
    } catch (final IOException e) {
      LOGGER.error(() -> "could not write " + target, e);
    }
  }
}
