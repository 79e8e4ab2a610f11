// Stand-in for the configuration library: read access to configured properties.
package ag.leonardo.commons.config;

import java.util.Optional;

/**
 * Read access to configured string properties.
 */
public interface Configuration {

	/**
	 * @return the value of the property, empty if it is not configured
	 */
	Optional<String> get(String key);
}
