/*
 * Test helper that appends lines to the configured capitalisator.properties and runs the body.
 * Afterwards it writes back the earlier text, even when the body throws.
 */
package ag.leonardo.capitalisatorx;

import ag.leonardo.capitalisatorx.commons.util.CommonDirectories;

import java.nio.file.Files;
import java.nio.file.Path;

/** The configured capitalisator.properties, with lines added while a test body runs. */
public final class ConfiguredFile {

	public interface Body {
		void run() throws Exception;
	}

	private ConfiguredFile() {
	}

	public static void with(String lines, Body body) throws Exception {
		Path file = Path.of(CommonDirectories.CONFIGURATION_DIR, "capitalisator.properties");
		String before = Files.readString(file);
		try {
			// The leading line break keeps the first added line from joining an existing last line
			// that has no line break.
			Files.writeString(file, before + "\n" + lines + "\n");
			body.run();
		} finally {
			Files.writeString(file, before);
		}
	}
}
