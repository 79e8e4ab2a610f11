// Stand-in for the configuration library: a source of properties (a class path resource or a file).
package ag.leonardo.commons.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Properties;

/**
 * A source of properties, read anew on every {@link #load()}.
 */
public interface ConfigSource {

	/**
	 * @return the properties of this source, empty if the source does not exist
	 * @throws IOException if the source exists but cannot be read
	 */
	Properties load() throws IOException;

	/**
	 * A resource on the class path of this library; a missing resource gives empty properties.
	 */
	static ConfigSource classpath(final String resourceName) {
		return () -> {
			final var properties = new Properties();
			try (InputStream in = ConfigSource.class.getClassLoader().getResourceAsStream(resourceName)) {
				if (in != null) {
					properties.load(in);
				}
			}
			return properties;
		};
	}

	/**
	 * A properties file; a missing file gives empty properties, so it is skipped.
	 */
	static ConfigSource file(final Path path) {
		return () -> {
			final var properties = new Properties();
			try (InputStream in = Files.newInputStream(path)) {
				properties.load(in);
			} catch (final NoSuchFileException e) {
				// missing file: no properties
			}
			return properties;
		};
	}
}
