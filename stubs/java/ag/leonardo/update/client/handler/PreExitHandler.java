// Stand-in for the software update client's hook: called before the application exits to install an update.
package ag.leonardo.update.client.handler;

/**
 * Lets the application prepare for the exit an update installation needs.
 */
public interface PreExitHandler {

	/** Called before the application exits for an update. */
	void preExit();
}
