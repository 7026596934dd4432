/*
 * Callback pair for a view's visibility changes and its clicks.
 */
package unnamed;

public interface PrivacyListener {

    /**
     * 可见性回调
     */
    void onVisibilityChanged(boolean isVisible);

    /**
     * 点击回调
     */
    void onClick();

}
