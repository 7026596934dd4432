/*
 * Callback that reports the status bar and navigation bar states together.
 */
package unnamed;

public interface OnBarStateListener {

    void onBarStateChanged(boolean statusBarState, boolean navBarState);
}
