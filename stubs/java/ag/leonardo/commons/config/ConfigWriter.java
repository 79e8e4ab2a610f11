// Stand-in for the configuration library: writes a properties file, all entries at close.
package ag.leonardo.commons.config;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Collects entries and writes them with {@link Properties#store} to the target on {@link #close()}.
 */
public class ConfigWriter implements AutoCloseable {

	private final Path target;
	private final String comment;
	private final Properties entries = new Properties();

	/**
	 * @param target  the properties file to write (created or replaced)
	 * @param comment the comment written on top of the file
	 */
	public ConfigWriter(final Path target, final String comment) {
		this.target = target;
		this.comment = comment;
	}

	public void put(final String key, final String value) {
		entries.setProperty(key, value);
	}

	/**
	 * Writes all entries to the target.
	 *
	 * @throws IOException if the target cannot be written, e.g. its folder does not exist
	 */
	@Override
	public void close() throws IOException {
		try (OutputStream out = Files.newOutputStream(target)) {
			entries.store(out, comment);
		}
	}
}
