// Stand-in for the logging helper of the core library: writes through Log4j2 (stubs/resources/log4j2.xml).
package ag.leonardo.corex.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;

public final class LogUtil {

	/** the file appender of log4j2.xml that receives the errors */
	private static final String ERROR_FILE_APPENDER = "ErrorFile";

	private LogUtil() {
	}

	public static void logError(Class<?> source, String message, Throwable throwable) {
		LogManager.getLogger(source).error(message, throwable);
	}

	public static void logWarning(Class<?> source, String message) {
		LogManager.getLogger(source).warn(message);
	}

	public static void logWarning(Class<?> source, String message, Throwable throwable) {
		LogManager.getLogger(source).warn(message, throwable);
	}

	public static void logInfo(Class<?> source, String message) {
		LogManager.getLogger(source).info(message);
	}

	/**
	 * @return the file the errors are written to
	 */
	public static String getErrorLogFileName() {
		FileAppender appender = LoggerContext.getContext(false).getConfiguration().getAppender(ERROR_FILE_APPENDER);
		return appender.getFileName();
	}
}
