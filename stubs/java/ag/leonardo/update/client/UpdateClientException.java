// Stand-in for the software update client's checked exception: the update client cannot be created.
package ag.leonardo.update.client;

/**
 * Thrown when the update client cannot be created.
 */
public class UpdateClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public UpdateClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
