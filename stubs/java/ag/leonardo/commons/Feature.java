// Stand-in for the commons library's feature flag: a boolean switch read from a configuration property.
package ag.leonardo.commons;

import ag.leonardo.commons.config.ConfigLoader;

/**
 * A feature flag whose state is read from the configuration on every call.
 */
public class Feature {

	private final ConfigLoader config;
	private final String propertyName;
	private final boolean defaultValue;

	public Feature(final ConfigLoader config, final String propertyName, final boolean defaultValue) {
		this.config = config;
		this.propertyName = propertyName;
		this.defaultValue = defaultValue;
	}

	/**
	 * @return true for "true", false for "false" (trimmed, any case), else the default
	 */
	public boolean isActive() {
		return config.resolve(propertyName)
				.trim()
				.ignoreCase()
				.asStringIn("true", "false")
				.map(Boolean::parseBoolean)
				.orElse(defaultValue);
	}
}
