// Stand-in for the licence library's status codes: the outcomes of a licence check.
package ag.leonardo.licensefacade.api;

/**
 * Outcome of a licence check. NET_ codes come from a network licence, NODE_ codes from a
 * node-locked one, SENTINEL_ codes from the local licence runtime.
 */
public enum LicenseStatusCode {
	NET_OK,
	NODE_OK,
	CANCELLED,
	NODE_PROVISIONAL,
	UNKNOWN,
	CONFIGURATION_ERROR,
	NET_NO_FEATURE_FOUND,
	NODE_UNKNOWN,
	NET_SERVER_NOT_AVAILABLE,
	NET_SENTINEL_NOT_AVAILABLE,
	NET_SENTINEL_TO_SENTINEL_COMMUNICATION_UNAVAILABLE,
	NET_EXPIRED,
	NODE_EXPIRED,
	NET_UNKNOWN,
	NODE_ERROR,
	NET_NO_LICENSE_FOUND,
	NET_TOO_MANY_USERS,
	NODE_CLONED,
	NODE_DISABLED,
	NET_DETACH_FAILED,
	SENTINEL_SERVICE_STOPPED,
	SENTINEL_SERVICE_UNKNOWN,
	SENTINEL_SERVICE_NOT_INSTALLED
}
