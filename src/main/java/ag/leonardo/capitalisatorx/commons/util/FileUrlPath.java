package ag.leonardo.capitalisatorx.commons.util;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Converts a path obtained from a {@code file:} URL into a
 * platform-appropriate directory path.
 *
 * <p>A {@code file:} URL carries its path with forward slashes and, for
 * Windows drive letters, a leading slash ({@code /C:/Users/...}). Neither is
 * how Windows spells a path, so the prefix is stripped and the separators
 * are normalized.</p>
 */
public final class FileUrlPath {

	/**
	 * Matches only a slash followed by a drive letter, so Unix paths such as /home/x pass through
	 * unchanged.
	 */
	private static final Pattern LEADING_SLASH_BEFORE_DRIVE = Pattern.compile("^/([A-Za-z]:)");

	private FileUrlPath() {
	}

	/**
	 * @return a directory path using the platform's file separator,
	 *         terminated by that separator
	 */
	public static String toDirectoryPath(String urlPath) {
		// A null urlPath throws a NullPointerException here.
		if (urlPath.isEmpty()) {
			// bare separator, used when the configuration location could not be resolved
			return File.separator;
		}
		String filesystemPath = LEADING_SLASH_BEFORE_DRIVE.matcher(urlPath).replaceFirst("$1");
		// File normalizes separators and drops a trailing one. Example on Windows:
		// "/C:/Users/x/conf/" becomes "C:\Users\x\conf", and the next line restores the trailing
		// "\".
		String directory = new File(filesystemPath).getPath();
		return directory.endsWith(File.separator) ? directory : directory + File.separator;
	}
}
