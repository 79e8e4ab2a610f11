// Stand-in for the configuration library: properties from an ordered list of sources, a later source
// overriding an earlier one; the sources are read on every lookup, so a changed file is seen at once.
package ag.leonardo.commons.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Looks properties up in its sources, the last source that holds a key wins. Missing files are
 * skipped; an unreadable source ends the lookup with an {@link UncheckedIOException}.
 */
public class ConfigLoader implements Configuration {

	private final List<ConfigSource> sources;

	private ConfigLoader(final List<ConfigSource> sources) {
		this.sources = List.copyOf(sources);
	}

	/**
	 * A loader over the given properties files, in order.
	 */
	public static ConfigLoader createConfigInstance(final Path[] files) {
		final List<ConfigSource> sources = new ArrayList<>();
		for (final Path file : files) {
			sources.add(ConfigSource.file(file));
		}
		return new ConfigLoader(sources);
	}

	/**
	 * A loader over the given properties file paths, in order; relative paths are taken against the
	 * working directory.
	 */
	public static ConfigLoader createConfigInstance(final String[] filePaths) {
		final Path[] files = new Path[filePaths.length];
		for (int i = 0; i < filePaths.length; i++) {
			files[i] = Path.of(filePaths[i]);
		}
		return createConfigInstance(files);
	}

	/**
	 * A configuration over the one given source.
	 */
	public static Configuration from(final ConfigSource source) {
		return new ConfigLoader(List.of(source));
	}

	/**
	 * @return the value from the last source that holds the key, empty if none does
	 */
	public Optional<String> findProperty(final String key) {
		for (int i = sources.size() - 1; i >= 0; i--) {
			final String value;
			try {
				value = sources.get(i).load().getProperty(key);
			} catch (final IOException e) {
				throw new UncheckedIOException("could not read configuration source for " + key, e);
			}
			if (value != null) {
				return Optional.of(value);
			}
		}
		return Optional.empty();
	}

	@Override
	public Optional<String> get(final String key) {
		return findProperty(key);
	}

	/**
	 * @return the current value of the key, to be converted through {@link Resolution}
	 */
	public Resolution resolve(final String key) {
		return new Resolution(findProperty(key), false);
	}

	/**
	 * A looked-up value with conversions; each step returns a new Resolution.
	 */
	public static final class Resolution {

		private final Optional<String> value;
		private final boolean ignoreCase;

		private Resolution(final Optional<String> value, final boolean ignoreCase) {
			this.value = value;
			this.ignoreCase = ignoreCase;
		}

		/**
		 * Strips leading and trailing white space from the value.
		 */
		public Resolution trim() {
			return new Resolution(value.map(String::trim), ignoreCase);
		}

		/**
		 * Makes {@link #asStringIn(String...)} compare without regard to case.
		 */
		public Resolution ignoreCase() {
			return new Resolution(value, true);
		}

		/**
		 * @return the value as an integer, empty if absent or not an integer
		 */
		public Optional<Integer> asInt() {
			if (value.isEmpty()) {
				return Optional.empty();
			}
			try {
				return Optional.of(Integer.valueOf(value.get()));
			} catch (final NumberFormatException e) {
				return Optional.empty();
			}
		}

		/**
		 * @return the allowed value that matches the value, empty if absent or none matches
		 */
		public Optional<String> asStringIn(final String... allowed) {
			if (value.isEmpty()) {
				return Optional.empty();
			}
			final String actual = value.get();
			for (final String candidate : allowed) {
				if (ignoreCase ? candidate.equalsIgnoreCase(actual) : candidate.equals(actual)) {
					return Optional.of(candidate);
				}
			}
			return Optional.empty();
		}
	}
}
