// Stand-in for the log bridge of the core library: forwards every Eclipse platform log entry to Log4j2.
package ag.leonardo.corex.util;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class EclipseToLog4j2Bridge implements ILogListener {

	public void install() {
		Platform.addLogListener(this);
	}

	@Override
	public void logging(IStatus status, String plugin) {
		LogManager.getLogger(status.getPlugin()).log(toLevel(status.getSeverity()), status.getMessage(), status.getException());
	}

	private static Level toLevel(int severity) {
		return switch (severity) {
			case IStatus.ERROR -> Level.ERROR;
			case IStatus.WARNING -> Level.WARN;
			case IStatus.INFO -> Level.INFO;
			default -> Level.DEBUG;
		};
	}
}
