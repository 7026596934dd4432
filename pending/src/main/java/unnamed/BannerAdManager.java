/*
 * Loads a banner from a primary placement and, when a secondary placement id is given, from a
 * secondary one too, then turns their events into one outward AdSequenceCallback sequence. Both
 * ads report through one AdEventListener built in loadAd. That listener and the main-thread timer
 * from scheduleTimeouts share atomic flags to decide between a single loaded report, an all-failed
 * report or a timeout. selectAndShow later picks the loaded ad, preferring the secondary only when
 * its price is strictly higher, shows it, and may schedule its expiry on a second handler. Events
 * reach the caller only after setCallback, because every forward checks callback for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.ComponentManager.AdFactory;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerAdManager {
    public final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Outward events for the caller, registered through setCallback; the listener in loadAd
     * decides which ad event becomes which call here.
     */
    public interface AdSequenceCallback {
        void onAdLoaded();
        void onAdClick();
        void onAllAdsFailed();
        void onTimeout();
        void onAdDismissed();
        void onAdVisibilityChanged(boolean isVisible);
    }

    /**
     * Internal bridge that both per-ad AdListener4 instances call, so primary and secondary events
     * meet in one place that reads the shared flags.
     */
    public interface AdEventListener {
        void onAdReady(boolean isReady);
        void onAdLoaded();
        void onAdClicked();
        void onAdFailed(String errorMessage);
        void onAdDismissed();
        void onAdTimeout();
        void onAdStateChanged(boolean isAvailable);
        void onAdVisibilityChanged(boolean isVisible);
    }

    private AdHandle primaryAd;
    private AdHandle secondaryAd;
    private AdHandle activeAd;

    /**
     * Set when the primary reports onLoaded; selectAndShow and onAdFailed read it to know a
     * primary ad can be shown.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Set when the secondary reports onLoaded; despite the name it marks a loaded secondary, which
     * onTick, onAdFailed and selectAndShow all check.
     */
    private final AtomicBoolean timerEnabled = new AtomicBoolean(false);
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    /**
     * Set by onTimeout when it wins the race; afterwards onAdLoaded in the bridge no longer
     * reports anything.
     */
    private final AtomicBoolean timeoutFired = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * Set once the caller has been told onAdLoaded through the locked path, so later loads and the
     * timeout stay silent.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);
    /**
     * -1 means not fetched yet; getTimeoutSeconds fills it on first use.
     */
    private int cachedTimeout = -1;
    /**
     * Whole seconds from the last tick or timeout, -1 before either runs; with -1 the secondary's
     * own load check gives -1000 and fails for any timeout of -1000 or more.
     */
    private final AtomicInteger loadedSeconds = new AtomicInteger(-1);

    /**
     * Carries only the tick and timeout runnables, so cancelTimeouts can clear it without touching
     * the expiry on delayHandler.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    private AdSequenceCallback callback;
    private AdEventListener eventListener;

    public static class AdConfig {
        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "timeout")
        public int timeout;

        /**
         * Splits userGroup with String.split, whose argument is a regular expression; a null
         * userGroup gives null rather than an empty array.
         */
        public String[] getUserGroups() {
            return userGroup != null ? userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        }
    }

    public void loadAd(@NonNull Context context, @NonNull String primaryPlacementId, 
                      @Nullable String secondaryPlacementId, @NonNull ViewGroup container) {
        // Each ad-level event is turned into a sequence-level call here, using the shared flags to
        // decide whether a load or a failure is final.
        eventListener = new AdEventListener() {
            public boolean clicked = false;

            private void notifyVisibility(boolean visible) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) callback.onAdVisibilityChanged(visible);
            }

            @Override
            public void onAdClicked() {
                // Only records the click on this listener's clicked field; nothing here forwards
                // it to callback.
                clicked = true;
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onAdLoaded() {
                // The lock makes this check-and-report exclusive with onTimeout, so a load and the
                // timeout cannot both reach the caller through these paths.
                synchronized(lock) {
                    if (!timeoutFired.get()) {
                        cancelTimeouts();
                        if (callback != null && !finished.get()) {
                            String note = StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            callback.onAdLoaded();
                            // Set after the callback runs, so a second load, such as the secondary
                            // after the primary, is not reported again.
                            finished.set(true);
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String error) {
                // A failure is final only when every requested ad failed; otherwise a load from
                // the other ad that has already arrived is reported directly, bypassing the
                // finished guard.
                if (hasSecondary.get()) {
                    if (primaryFailed.get() && secondaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeouts();
                        if (callback != null) callback.onAllAdsFailed();
                    } else if (primaryLoaded.get() || timerEnabled.get()) {
                        cancelTimeouts();
                        if (callback != null) callback.onAdLoaded();
                    }
                } else {
                    if (primaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeouts();
                        if (callback != null) callback.onAllAdsFailed();
                    }
                }
            }

            @Override
            public void onAdTimeout() {
                // A timeout of either ad is passed to the caller as onAdClick.
                if (callback != null) callback.onAdClick();
            }

            @Override
            public void onAdStateChanged(boolean isAvailable) {
                notifyVisibility(isAvailable);
            }

            @Override
            public void onAdVisibilityChanged(boolean isVisible) {
                notifyVisibility(isVisible);
            }

            @Override
            public void onAdReady(boolean isReady) {
                notifyVisibility(isReady);
            }
        };

        // An empty or null secondary id leaves hasSecondary false, so one primary failure already
        // counts as all failed.
        if (!TextUtils.isEmpty(secondaryPlacementId)) {
            hasSecondary.set(true);
        }

        loadPrimary(context, primaryPlacementId, container, eventListener);
        if (hasSecondary.get()) {
            loadSecondary(context, secondaryPlacementId, container, eventListener);
        }
    }

    /**
     * Both loaders build the same auto-loading request for a different placement; only their
     * listeners differ in how they set flags and clear delayHandler.
     */
    private void loadPrimary(Context context, String placementId, ViewGroup container, 
                           @NonNull AdEventListener listener) {
        AdRequest2 request = new AdRequest2();
        request.setContext(context);
        request.setPlacementId(placementId);
        request.setContainer(container);
        request.setAutoLoad(true);
        request.setAdType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        AdFactory adFactory = ComponentManager.ComponentRegistry.getInstance().getAdFactory();
        primaryAd = adFactory.createAd(request, new AdListener4() {
            // Ready means the ad and its config exist and the factory still allows its placement
            // id; the visibility events pass this value on instead of the SDK's own state.
            private boolean isReady() {
                return primaryAd != null 
                    && primaryAd.getConfig() != null 
                    && ComponentManager.ComponentRegistry.getInstance().getAdFactory()
                        .isAllowed(primaryAd.getConfig().getPlacementId());
            }

            @Override
            public void onLoaded() {
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before forwarding, so a later failure of the secondary sees a loaded primary
                // and reports onAdLoaded.
                primaryLoaded.set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                // Drops any expiry posted by selectAndShow, since the primary can no longer be
                // shown.
                delayHandler.removeCallbacksAndMessages(null);
                // Must be set before onAdFailed runs, because that method reads both failure flags
                // to decide whether all ads failed.
                primaryFailed.set(true);
                listener.onAdFailed(error);
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdTimeout();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onDismissed(ChannelInfo info) {
                super.onDismissed(info);
                // Like the other primary events below, clears the pending expiry before passing
                // the event on; the secondary listener does not touch delayHandler.
                delayHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdDismissed();
            }

            @Override
            public void onClosed() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdVisibilityChanged(isReady());
            }

            @Override
            public void onReady() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdReady(isReady());
            }

            @Override
            public void onStateChanged() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onAdStateChanged(isReady());
            }
        });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Loading and showing are started together, right after the handle is assigned, so isReady
        // can see primaryAd.
        startAd(primaryAd);
    }

    private void loadSecondary(Context context, String placementId, ViewGroup container, 
                             AdEventListener listener) {
        AdRequest2 request = new AdRequest2();
        request.setContext(context);
        request.setPlacementId(placementId);
        request.setContainer(container);
        request.setAutoLoad(true);
        request.setAdType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        AdFactory adFactory = ComponentManager.ComponentRegistry.getInstance().getAdFactory();
        // Assigned from createAd before startAd runs, so isReady and selectAndShow read the same
        // handle.
        secondaryAd = adFactory.createAd(request, new AdListener4() {
            private boolean isReady() {
                return secondaryAd != null 
                    && secondaryAd.getConfig() != null 
                    && ComponentManager.ComponentRegistry.getInstance().getAdFactory()
                        .isAllowed(secondaryAd.getConfig().getPlacementId());
            }

            @Override
            public void onLoaded() {
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                timerEnabled.set(true);
                // Only report once the waiting time has reached the full timeout
                if (loadedSeconds.get() * 1000 >= getTimeout()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                secondaryFailed.set(true);
                listener.onAdFailed(error);
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdTimeout();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onAdVisibilityChanged(isReady());
            }

            @Override
            public void onReady() {
                listener.onAdReady(isReady());
            }

            @Override
            public void onStateChanged() {
                listener.onAdStateChanged(isReady());
            }
        });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        startAd(secondaryAd);
    }

    /**
     * currentTime is in milliseconds and is stored as whole seconds, so 3500 becomes 3.
     */
    private void onTimeout(int currentTime) {
        loadedSeconds.set(currentTime / 1000);
        String info = StringDecoder.decode(new byte[]{}, new byte[]{})
                + loadedSeconds.get()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        synchronized(lock) {
            // Does nothing once a load was already reported; otherwise marks the timeout so later
            // loads are ignored.
            if (!finished.get()) {
                timeoutFired.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        }
    }

    /**
     * Fires before the timeout and reports a secondary that loaded earlier but was held back by
     * the check in its onLoaded.
     */
    private void onTick(int currentTime) {
        String current = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        loadedSeconds.set(currentTime / 1000);
        if (timerEnabled.get()) {
            eventListener.onAdLoaded();
        }
    }

    /**
     * Returns milliseconds, the smaller of the default timeout in seconds times 1000 and the
     * configured millisecond timeout; with a default of 5 and a config of 3000 it returns 3000.
     */
    private int getTimeout() {
        int calcTimeout = getTimeoutSeconds() * 1000;
        int configTimeout = TimeoutConfig.getInstance().getTimeoutMs();
        return calcTimeout >= configTimeout ? configTimeout : calcTimeout;
    }

    /**
     * load is called before show for every ad; both loaders rely on this one order.
     */
    private void startAd(AdHandle ad) {
        ad.load();
        ad.show();
    }

    public void selectAndShow(Activity activity) {
        activeAd = null;
        // Starts from the primary, then the secondary may replace it below; with neither loaded,
        // nothing is shown.
        if (primaryLoaded.get()) {
            activeAd = primaryAd;
        }

        if (timerEnabled.get()) {
            if (activeAd == null) {
                activeAd = secondaryAd;
                String adInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Prefer the secondary ad when its price is higher
                double primaryPrice = activeAd.getInfo().getPrice();
                double secondaryPrice = secondaryAd.getInfo().getPrice();
                String priceInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + primaryPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + secondaryPrice;
                // Strictly higher only, so on equal prices the primary stays active.
                if (secondaryPrice > primaryPrice) {
                    activeAd = secondaryAd;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (activeAd != null) {
            activeAd.prepare();
            activeAd.showIn(activity);
            String adName = activeAd.getMeta() != null ? activeAd.getMeta().getLabel() : "";
            String adInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + adName;
            // A cached interval of -1 means no expiry; any other value is taken as seconds and
            // converted to milliseconds for postDelayed.
            int timeout = TimeoutConfig.getInstance().getCachedInterval();
            if (timeout != -1) {
                // Clears an earlier expiry first, so only the most recent show can expire.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> onAdExpired(timeout), timeout * 1000L);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    private void onAdExpired(int duration) {
        String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reads the field once into a local, so the null check and the expire call use the same
        // handle.
        AdHandle activeAd = this.activeAd;
        if (activeAd != null) {
            activeAd.expire();
        }
    }

    public void scheduleTimeouts() {
        cancelTimeouts();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int timeout = TimeoutConfig.getInstance().getTimeoutMs();
        // Although named in seconds, this holds getTimeout's milliseconds, which never exceed the
        // configured timeout.
        int timeoutSeconds = getTimeout();

        if (timeoutSeconds > 0) {
            // Posted 10 ms before the full wait, so with getTimeout 3000 the tick runs at 2990 ms
            // and the timeout no earlier than 3000 ms.
            timeoutHandler.postDelayed(() -> onTick(timeoutSeconds), timeoutSeconds - 10);
        }

        timeoutHandler.postDelayed(() -> onTimeout(timeout), timeout);
    }

    /**
     * Clears only timeoutHandler; an expiry posted on delayHandler survives.
     */
    public void cancelTimeouts() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Releases both ads and nulls their fields, so a second call does nothing; activeAd is left as
     * it is.
     */
    public void destroy() {
        if (primaryAd != null) {
            primaryAd.release();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.release();
            secondaryAd = null;
        }
    }

    public void setCallback(AdSequenceCallback callback) {
        this.callback = callback;
    }

    public int getTimeoutSeconds() {
        // The cached value is refetched on each call for as long as the provider returns -1.
        if (cachedTimeout == -1) {
            cachedTimeout = AdConfigProvider.getInstance().getDefaultTimeout();
        }
        return cachedTimeout;
    }

    /**
     * Null until selectAndShow has found a loaded ad.
     */
    public AdHandle getActiveAd() {
        return activeAd;
    }
}
