/*
 * Callback that receives a message string when a load fails.
 */
package unnamed;

public interface ErrorListener {
    void onLoadedError(String msg);
}
