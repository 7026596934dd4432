/*
 * Holds three integer error codes as shared interface constants.
 */
package unnamed;

public interface ErrorCodes {
    int CODE_NO_CACHE = 10129;
    int CODE_LOAD_FAILED = 10103;
    int CODE_TIMEOUT = 10102;
}
