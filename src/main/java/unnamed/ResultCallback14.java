/*
 * Receives a success flag and a status message for a report result.
 */
package unnamed;

public interface ResultCallback14 {
    void onResult(boolean isSuccess, String reportStatusMsg);
}
