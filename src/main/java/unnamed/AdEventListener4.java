/*
 * Callback that receives a FragmentHost on each ad event, alongside ErrorListener's callbacks.
 */
package unnamed;

public interface AdEventListener4 extends ErrorListener {
    void onAdEvent(FragmentHost fragmentHost);
}
