// Stand-in for the licence library's checked exception: the licence lacks the required feature.
package ag.leonardo.licensefacade.api;

/**
 * Thrown when the licence does not hold the required feature.
 */
public class NoFeatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoFeatureException(String message) {
		super(message);
	}
}
