/*
 * Callback that receives an integer id, a double value and a long time on each call.
 */
package unnamed;

public interface ValueCallback2 {
    void onValue(int id, double value, long time);
}
