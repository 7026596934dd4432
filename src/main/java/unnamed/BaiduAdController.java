/*
 * Wraps an AdLoadManager3 that loads an ad into a given container and keeps the resulting view.
 * The constructor resolves the container's Activity, builds the loader from the holder's value,
 * and registers a listener. When onAdLoaded fires, it asks the loader to load with that Activity.
 * When onAdTimeout fires, it records the container's last child as the ad view. When onAdClosed
 * fires, it passes the value to the item-remove listener. refreshAd shows the recorded view or
 * asks for another load, up to a limit, and destroy releases the loader and clears all state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

public final class BaiduAdController {

    /**
     * refreshAd stops once retryCount exceeds this, so counts 0 through 5 each pass and reloadAll
     * runs at most six times.
     */
    private static final int MAX_RETRIES = 5;

    private ContentBaiduInfoItemXmView.ItemRemoveListener listener;
    /**
     * Null if the constructor returned early for lack of an Activity, and again after destroy.
     */
    private AdLoadManager3 adLoader;
    /**
     * Written only through setAdView from the timeout callback; refreshAd uses null here to mean
     * no ad view yet.
     */
    private View adView;
    /**
     * Counts reloads requested by refreshAd and is never reset in this class.
     */
    private int retryCount;

    public BaiduAdController(ViewGroup container, ValueHolder value) {
        AdViewState callback = new AdViewState();
        callback.setContainer(container);

        // With no Activity behind the context, the constructor returns early, so no loader is
        // created and no callbacks are registered.
        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null) {
            return;
        }

        // The container travels inside callback, so the timeout handler can read it back through
        // the loader's getCallback.
        adLoader = new AdLoadManager3(activity, new TextWrapper(value.getValue()), callback);
        adLoader.initLoaderTask(new EmptyAdListener() {
            @Override
            public void onAdTimeout() {
                long startTime = System.currentTimeMillis();
                // destroy may have cleared the loader before this fires; returning early keeps the
                // handler from touching a null loader.
                if (getAdLoader(BaiduAdController.this) == null) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1706065732392L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdViewState adCallback = getAdLoader(BaiduAdController.this).getCallback();
                // Either a missing callback or a missing container skips the assignment and leaves
                // adView unchanged.
                ViewGroup container = adCallback == null ? null : adCallback.getContainer();
                if (container != null) {
                    // The newest child is taken: a container with 3 children yields index 2. An
                    // empty container asks for index -1, and getChildAt returns null, so adView
                    // stays null.
                    setAdView(BaiduAdController.this,
                            container.getChildAt(container.getChildCount() - 1));
                }
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1706065732392L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Loads with the Activity captured when the controller was built.
                getAdLoader(BaiduAdController.this).loadWithActivity(activity);
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1706065732392L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Removal is reported only after setListener has supplied a listener; it receives
                // the same holder given to the constructor.
                if (getListener(BaiduAdController.this) != null)
                    getListener(BaiduAdController.this).onItemRemoved(value);
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1706065732392L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Static so the anonymous listener can write the field through the controller it captured;
     * returns the view it stored.
     */
    public static View setAdView(BaiduAdController controller, View adView) {
        long startTime = System.currentTimeMillis();
        controller.adView = adView;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732392L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Static read used by the close handler, so the listener is looked up at the moment of closing
     * rather than at registration.
     */
    public static ContentBaiduInfoItemXmView.ItemRemoveListener getListener(BaiduAdController controller) {
        long startTime = System.currentTimeMillis();
        ContentBaiduInfoItemXmView.ItemRemoveListener result = controller.listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732392L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static read used by the listener callbacks; returns null after destroy.
     */
    public static AdLoadManager3 getAdLoader(BaiduAdController controller) {
        long startTime = System.currentTimeMillis();
        AdLoadManager3 result = controller.adLoader;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732392L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Calls postLoadTask before dropping the loader. Afterwards the timeout handler exits early
     * and a close is no longer reported, because the listener is cleared.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adLoader != null) {
            adLoader.postLoadTask();
            adLoader = null;
        }
        adView = null;
        listener = null;
        long elapsedTime2 = System.currentTimeMillis() - startTime;
        if (elapsedTime2 > 1706065732392L) {
            System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732392L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View result = adView;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732392L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * With no ad view yet, this counts a retry and asks the loader to reload; e.g. the seventh
     * call, with retryCount at 6, does nothing. Once a view exists, it is shown instead.
     */
    public void refreshAd() {
        long startTime = System.currentTimeMillis();
        if (adView == null) {
            if (retryCount > MAX_RETRIES) {
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1706065732392L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            adLoader.reloadAll();
        } else {
            ViewUtils.show(adView);
        }
        long elapsedTime3 = System.currentTimeMillis() - startTime;
        if (elapsedTime3 > 1706065732392L) {
            System.out.println(elapsedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
