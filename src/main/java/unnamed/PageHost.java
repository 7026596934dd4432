package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Page host.
 */
public interface PageHost {

    /**
     * Hide loading view
     */
    void hideLoadingPage();

    /**
     * Show loading view
     */
    void showLoadingPage();

    /**
     * Show loading dialog
     */
    void showLoadingDialog();

    /**
     * Hide loading dialog
     */
    void hideLoadingDialog();

    /**
     * Update tip status
     */
    void updateTipStatus(int status);

    /**
     * Get native ad container
     */
    ViewGroup getNativeAdGroup();

    /**
     * Get banner ad container
     */
    ViewGroup getBannerContainer();


    /**
     * Refresh data
     */
    void pullToRefresh();

    /**
     * On pull to refresh complete
     */
    void onRefreshComplete();

    /**
     * Close page
     */
    void close();

    /**
     * Reload page
     */
    void reload();

    /**
     * Enable page on back pressed listener
     *
     * @param enable Enable listener
     */
    void enableOnBackPressed(boolean enable);

    /**
     * Enable reload when login event happen
     *
     * @param enable Enable
     */
    void enableReloadWhenLogin(boolean enable);

    /**
     * Enable pull to refresh
     *
     * @param enable Enable
     */
    void enablePullToRefresh(boolean enable);

    /**
     * Enable page on resume or on pause event
     *
     * @param enable Enable listener
     */
    void enableOnResumeOnPause(boolean enable);

    /**
     * Get page host activity
     */
    Activity getActivity();

}
