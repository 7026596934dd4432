/*
 * Wraps one ad handle from the registry's ad factory and puts a ForwardingAdListener between that
 * handle and the caller's listener. requestAd starts a request and arms a timeout on the handler.
 * The first load, failure or close callback cancels the timeout. If the timeout fires first, it
 * reports failure itself and the next failure or close is then swallowed. The show methods store a
 * tip text or dialog config, which the forwarder shows on the top activity when show-ready fires
 * and then clears. When debug is on and a stored config value matches, requests and shows skip the
 * handle and fire simulated callbacks after a short delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdController2 {

    /**
     * Text for an AdTipView. showAdWithTip and showAdWithDialog set it, and the forwarder's
     * onAdShowReady clears it after one use, so a tip appears for at most one show-ready event.
     */
    private String tipText;
    /**
     * Created once in each constructor through the registry's ad factory; every public operation
     * delegates to it.
     */
    private final AdHandle adLoader;
    // 事件转发监听器
    private ForwardingAdListener forwardingListener;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * controller. The timeout runnable is its only post, so removeCallbacksAndMessages(null)
     * cancels exactly that.
     */
    private Handler handler = new Handler();

    /**
     * Set by onTimeout after it has reported failure. The next onAdFailed or onAdClosed reaching
     * the forwarder is then dropped and resets it to false; requestAd also resets it.
     */
    private boolean timedOut = false;

    /**
     * Dialog settings waiting for the next show-ready event; showAdWithDialog and showDialogAd set
     * it, and the forwarder shows it on the top activity and clears it.
     */
    private Dialog2.Config dialogConfig = null;

    /**
     * Preloads the ad, optionally after a delay.
     */
    public static void loadWithDelay(AdRequest2 adRequest, int delay) {
        // Each call builds a fresh handle from the factory and calls show() on it; no listener is
        // attached here and no controller keeps the handle. With a delay of zero or less it runs
        // at once.
        if (delay > 0) {
            DelayedRunner.runDelayed(() -> ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest).show(), delay);
        } else {
            ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest).show();
        }
    }

    /**
     * 超时处理
     */
    private void onTimeout() {
        // Reports failure through the forwarder before setting timedOut, because the forwarder's
        // onAdFailed checks timedOut and would swallow this very failure if the flag were set
        // first. With no forwarder the failure is lost, but the flag is still set.
        if (forwardingListener != null)
            forwardingListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timedOut = true;
    }

    private void destroyAdDeferred() {
        // Simulated successful show for the debug branch of showAdWithDialog: forwards show-ready
        // and then a click.
        if (forwardingListener != null) {
            forwardingListener.onAdShowReady();
            forwardingListener.onAdClicked();
        }
    }

    private void notifyDebugFailure() {
        // Simulated request failure, used by requestAd when the DramaDebug switch is on.
        if (forwardingListener != null)
            forwardingListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onShowReady() {
        // Forwards onAdClosed; requestAd's first debug branch uses it as the simulated outcome
        // after DelayedRunner's 2000L delay.
        if (forwardingListener != null)
            forwardingListener.onAdClosed();
    }

    private void destroyAdOnError() {
        // Simulated show for the debug branch of showDialogAd, with the same show-ready-then-click
        // sequence as the other debug helpers.
        if (forwardingListener != null) {
            forwardingListener.onAdShowReady();
            forwardingListener.onAdClicked();
        }
    }

    private void destroyAdOnClose() {
        // Debug outcome for showAdWithTip, and so for showAd too.
        if (forwardingListener != null) {
            forwardingListener.onAdShowReady();
            forwardingListener.onAdClicked();
        }
    }

    /**
     * 事件转发
     */
    public class ForwardingAdListener extends AdListener4 {

        /**
         * The caller's listener. It receives each overridden event after the base AdListener4
         * handling, except a failure or close swallowed after a timeout.
         */
        private final AdListener4 delegate;

        /**
         * Handle whose request supplies the position id counted in onAdShowReady; the outer class
         * always passes its own adLoader.
         */
        private final AdHandle controller;

        public ForwardingAdListener(AdHandle controller, AdListener4 delegate) {
            this.controller = controller;
            this.delegate = delegate;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A load ends the wait, so the pending timeout is cancelled; timedOut is left
            // unchanged here.
            handler.removeCallbacksAndMessages(null);
            delegate.onAdLoaded();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();

            delegate.onAdExposed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Cancels the timeout. If the timeout already reported failure, this close is dropped
            // and the flag reset, so the delegate gets one outcome for that request.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                // When a failure has been notified, do not notify another failure
                timedOut = false;
                return;
            }
            delegate.onAdClosed();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            delegate.onAdClicked();
        }

        @Override
        public void onAdRendered() {
            super.onAdRendered();

            delegate.onAdRendered();
        }

        @Override
        public void onAdFailed(String errorMessage) {
            super.onAdFailed(errorMessage);
            handler.removeCallbacksAndMessages(null);
            // Same rule as onAdClosed. Example: requestAd(5000) gets no answer, so at 5000 ms
            // onTimeout delivers failure A and sets timedOut. A failure B from the handle at 6000
            // ms returns here without reaching the delegate.
            if (timedOut) {
                // When a failure has been notified, do not notify another failure
                timedOut = false;
                return;
            }
            delegate.onAdFailed(errorMessage);
        }

        @Override
        public void onAdCompleted() {
            super.onAdCompleted();

            delegate.onAdCompleted();
        }

        @Override
        public void onAdPaused() {
            super.onAdPaused();

            delegate.onAdPaused();
        }

        @Override
        public void onAdResumed() {
            super.onAdResumed();

            delegate.onAdResumed();
        }

        @Override
        public void onAdShowReady() {
            super.onAdShowReady();
            // Adds the show to UsageStore's daily count for the position id; skipped when the
            // request or its id is null.
            if (controller.getRequest() != null && controller.getRequest().getPositionId() != null) {
                UsageStore.instance.incrementDailyCount(controller.getRequest().getPositionId());
            }
            // TextUtils.isEmpty treats null and empty alike, so showAd, which passes null, shows
            // no tip. The text is cleared even when there is no top activity, so it never carries
            // over to a later show.
            if (!TextUtils.isEmpty(tipText)) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    AdTipView adTipImage = new AdTipView(topActivity);
                    adTipImage.bind(getAdParams().getPositionId(), tipText, null);
                    adTipImage.show(getAdParams().getPositionId());
                }
                tipText = null;
            }
            // Same one-shot handling for the dialog, which is shown after any tip.
            if (dialogConfig != null) {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    Dialog2 dialog = new Dialog2(topActivity);
                    dialog.show(dialogConfig);
                }
                dialogConfig = null;
            }
            // The delegate is told last, after the count and any tip or dialog are done.
            delegate.onAdShowReady();
        }

        @Override
        public void onAdDestroyed() {
            super.onAdDestroyed();

            delegate.onAdDestroyed();
        }

        @Override
        public void onAdError(ChannelInfo ChannelInfo) {
            super.onAdError(ChannelInfo);

            delegate.onAdError(ChannelInfo);
        }
    }

    /**
     * Does nothing unless AppPrefs has the feature enabled. It uses the handle's no-argument show,
     * so no tip or dialog is stored for it.
     */
    public void showAdIfReady() {
        if (!AppPrefs.getInstance().isFeatureEnabled()) return;
        adLoader.show();
    }

    public AdInfo2 getAdInfo() {
        return adLoader.getAdInfo();
    }

    public void requestAd(long timeOut) {
        // Cancels any earlier timeout so that a repeated request cannot fire a stale one.
        handler.removeCallbacksAndMessages(null);
        // Debug path: when debug is on and a ConfigStore2 value equals a StringDecoder string, no
        // real request is made and a close is simulated later. Neither debug path arms the timeout
        // or resets timedOut.
        if (DebugConfig.isDebugEnabled() && ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            DelayedRunner.runDelayed(() -> onShowReady(), 2000L);
        else if (DebugConfig.isDebugEnabled() && DramaDebug.isSwitchEnabled())
            DelayedRunner.runDelayed(() -> notifyDebugFailure(), 2000L);
        else {
            // Real path: request, then reset timedOut and arm the timeout. timeOut is in
            // milliseconds, as postDelayed takes it; requestAdDefault passes 5000.
            adLoader.request();
            timedOut = false;
            handler.postDelayed(() -> onTimeout(), timeOut);
        }
    }

    public void showAdWithDialog(Activity activity, String tipText, Dialog2.Config dialogConfig) {
        // Drops any pending request timeout before the show.
        handler.removeCallbacksAndMessages(null);
        // Debug path: nothing is shown; show-ready and click are forwarded after a 1L delay, and
        // tipText and dialogConfig are left untouched.
        if (DebugConfig.isDebugEnabled() && ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            DelayedRunner.runDelayed(() -> destroyAdDeferred(), 1L);
        else {
            // Both values replace any earlier ones, null included, and wait for the forwarder's
            // onAdShowReady.
            this.tipText = tipText;
            this.dialogConfig = dialogConfig;
            adLoader.show(activity);
        }
    }

    public AdRequest2 getAdParams() {
        return adLoader.getRequest();
    }

    public void resumeAd() {
        adLoader.resume();
    }

    public void setAdListener(AdListener4 listener) {
        // Replaces the forwarder, so later timeouts and debug outcomes reach this listener. It is
        // set on the request, while the listener-taking constructors call adLoader.setListener
        // instead.
        this.forwardingListener = new ForwardingAdListener(adLoader, listener);
        adLoader.getRequest().setListener(forwardingListener);
    }

    /** Answers once: with the loaded ad's info, or with the error (Kotlin callers pass a lambda). */
    public void setAdListener(kotlin.jvm.functions.Function2<AdInfo2, String, kotlin.Unit> callback) {
        // Only onAdLoaded and onAdFailed are overridden. A load gives (getAdInfo(), null), with
        // the info read at that moment. A failure, the timeout failure included, gives (null,
        // message).
        setAdListener(new AdListener4() {
            @Override
            public void onAdLoaded() {
                callback.invoke(getAdInfo(), null);
            }

            @Override
            public void onAdFailed(String message) {
                callback.invoke(null, message);
            }
        });
    }

    public void requestAdDefault() {
        requestAd(5000L);
    }

    public void showDialogAd(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isDebugEnabled() && ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            DelayedRunner.runDelayed(() -> destroyAdOnError(), 1L);
        else {
            // A fresh config holding only the tip as its message and a duration of -1L; it
            // replaces any earlier dialogConfig.
            Dialog2.Config dialogConfig = new Dialog2.Config();
            this.dialogConfig = dialogConfig;
            dialogConfig.duration = -1L;
            dialogConfig.message = tip;
            adLoader.show(activity);
        }
    }

    public void showAd(Activity activity) {
        // Passing null also clears any stored tip, so a tip left from an earlier showAdWithTip is
        // not shown.
        showAdWithTip(activity, null);
    }

    public void showAdWithTip(Activity activity, String tip) {
        // Unlike showAdWithDialog, this leaves dialogConfig alone, so a config stored earlier and
        // not yet used still appears at show-ready.
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isDebugEnabled() && ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            DelayedRunner.runDelayed(() -> destroyAdOnClose(), 1L);
        else {
            this.tipText = tip;
            adLoader.show(activity);
        }
    }

    public boolean isAdLoaded() {
        return adLoader.isLoaded();
    }

    // Destroys the ad.
    public void destroyAd() {
        adLoader.destroy();
    }

    // Loads the ad.
    public void loadAd() {
        // Calls the handle's load directly. Unlike requestAd, it arms no timeout and does not
        // reset timedOut.
        adLoader.load();
    }

    // Stops the ad.
    public void stopAd() {
        adLoader.stop();
    }

    /**
     * Builds the handle without a listener, so forwardingListener stays null. Timeouts and debug
     * outcomes reach no one until setAdListener is called.
     */
    public AdController2(AdRequest2 adRequest) {
        // Creates the ad controller instance.
        adLoader = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest);
    }

    /**
     * Builds a request from the context and position id; the forwarder wraps the given listener
     * and is set on the handle.
     */
    public AdController2(Context context, String positionId, AdListener4 listener) {
        AdRequest2 adRequest = new AdRequest2();

        // Sets the context for the ad controller.
        adRequest.setContext(context);

        // Sets the ad position ID for the ad controller.
        adRequest.setPositionId(positionId);

        // Creates the ad controller instance.
        adLoader = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest);

        // Sets up forwarding ad listener.
        this.forwardingListener = new ForwardingAdListener(adLoader, listener);

        // Sets the ad listener on the ad controller.
        adLoader.setListener(forwardingListener);
    }

    /**
     * Works as the constructor above, but the request also carries the ViewGroup passed to
     * setBannerContainer.
     */
    public AdController2(Context context, String positionId, ViewGroup bannerView, AdListener4 listener) {
        AdRequest2 adRequest = new AdRequest2();

        // Sets the context for the ad controller.
        adRequest.setContext(context);

        // Sets the ad position ID for the ad controller.
        adRequest.setPositionId(positionId);

        // Sets the viewGroup for the ad controller.
        adRequest.setBannerContainer(bannerView);

        // Creates the ad controller instance.
        adLoader = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest);

        // Sets up forwarding ad listener.
        this.forwardingListener = new ForwardingAdListener(adLoader, listener);

        // Sets the ad listener on the ad controller.
        adLoader.setListener(forwardingListener);
    }

    /**
     * Uses the caller's request as given and sets the forwarder on the new handle.
     */
    public AdController2(AdRequest2 adRequest, AdListener4 listener) {
        // Creates the ad controller instance.
        adLoader = ComponentManager.ComponentRegistry.getInstance().getAdFactory().createAdHandle(adRequest);

        // Sets up forwarding ad listener.
        this.forwardingListener = new ForwardingAdListener(adLoader, listener);

        // Sets the ad listener on the ad controller.
        adLoader.setListener(forwardingListener);
    }

}
