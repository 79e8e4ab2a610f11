package ag.leonardo.capitalisatorx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.impl.Log4jContextFactory;

/**
 * Collects the Log4j2 events of the root loggers while it is open: of every logger context, since Log4j2 gives
 * each bundle a context of its own.
 */
public final class LogCapture extends AbstractAppender implements AutoCloseable {
	private final List<LogEvent> events = new CopyOnWriteArrayList<>();

	public LogCapture() {
		super("capture", null, null, true, Property.EMPTY_ARRAY);
		start();
		contexts().forEach(context -> context.getRootLogger().addAppender(this));
	}

	@Override
	public void append(LogEvent event) {
		events.add(event.toImmutable());
	}

	/** @return whether an event of the level was logged whose message contains the text */
	public boolean has(Level level, String text) {
		return events.stream().anyMatch(e -> e.getLevel() == level && e.getMessage().getFormattedMessage().contains(text));
	}

	/** @return whether such an event arrives within five seconds, for a log that delivers asynchronously */
	public boolean await(Level level, String text) throws InterruptedException {
		for (int i = 0; i < 50 && !has(level, text); i++) {
			Thread.sleep(100);
		}
		return has(level, text);
	}

	@Override
	public void close() {
		contexts().forEach(context -> context.getRootLogger().removeAppender(this));
	}

	private static List<LoggerContext> contexts() {
		return ((Log4jContextFactory) LogManager.getFactory()).getSelector().getLoggerContexts();
	}
}
