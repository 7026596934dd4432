/*
 * Shared int constants for the ad type, the retry limit, the timeout and request codes, and two
 * priorities.
 */
package unnamed;

public interface AdStatusCodes {
    int AD_TYPE_SPLASH = 7;
    int AD_RETRY_LIMIT = 10;
    int AD_TIMEOUT_CODE = 10029;
    int AD_REQUEST_CODE = 10030;

    int AD_PRIORITY_HIGH = 5;
    int AD_PRIORITY_LOW = 6;
}
