/*
 * Wraps one ByteDance openadsdk rewarded video for a single ad position, as a BiddingAdLoader
 * subclass. handleLoadFinish requests an ad using the slot from buildAdSlot. On success it stores
 * the TTRewardVideoAd, builds an interaction listener that sends close, show, click, reward, skip,
 * complete and video-error events to the inherited listener, then reports onAdLoaded; on error it
 * marks the loader failed and passes the failure on. showAd works only after a successful load: it
 * reattaches the listener, registers cacheKey with ActivityWatcher and starts playback. The static
 * accessors read inherited fields for the anonymous callbacks, and rewardGiven caps reward
 * delivery at once per controller.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.AdStatistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inherits context, listener, AdReporter, viewState, positionId and signSuffix from
 * BiddingAdLoader; every accessor below reads one of these at the moment it is called.
 */
public class RewardVideoController
        extends BiddingAdLoader {
    /**
     * Set by onRewardVideoAdLoad and null until a load succeeds; showAd skips playback and
     * onVideoError skips the expiry check while it is null.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per loaded ad in onRewardVideoAdLoad and attached to the ad there and again in
     * showAd just before playback.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Guards reward delivery in onRewardArrived through compareAndSet(false, true), so
     * onAdRequested reaches the listener at most once per controller even if the SDK reports
     * several valid rewards; this class never clears it.
     */
    public final AtomicBoolean rewardGiven = new AtomicBoolean(false);

    /**
     * Key put into ActivityWatcher by showAd and taken out by onAdShow or onVideoError; it ends
     * with this instance's hashCode(), so two controllers for the same position type normally get
     * different keys.
     */
    public String cacheKey;
    /**
     * Rule tags passed to ActivityWatcher.putActivityRule together with cacheKey; the constructor
     * fills it with exactly one entry.
     */
    public ArrayList<String> cacheTags;

    /**
     * Passes every argument to BiddingAdLoader unchanged, then builds this instance's
     * ActivityWatcher key and tags; positionConfigItem must be non-null because getAdPositionType
     * is read here.
     */
    public RewardVideoController(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener, AdViewState viewState, String extraInfo) {
        super(context, baseAdLoader, positionConfigItem, adListener, viewState, extraInfo);

        // Concatenates a decoded prefix, the position type and the identity hash, so a type of 5
        // with a hash of 12345 gives the prefix followed by "512345".
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionConfigItem.getAdPositionType() + hashCode();

        cacheTags = new ArrayList<>();
        cacheTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns signSuffix, which onAdShow passes as the tag argument of its Logger3.info call.
     */
    public static String getSlotId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Sends a failure to the listener: an AdEventListener5 receives a structured Item carrying
     * both code and message, while any other AdListener6 gets only the message through onAdFailed.
     * A null listener makes the call do nothing. onVideoError calls it with code -500.
     */
    public static void notifyError(RewardVideoController controller, int code, String message) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        if (adListener != null) {
            if (adListener instanceof AdEventListener5) {
                ((AdEventListener5) adListener).onFailed(new Item(code, message));
            } else {
                adListener.onAdFailed(message);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads listener at call time instead of caching it, like every other accessor here that
     * returns listener, so a callback always uses whichever listener the loader holds when the SDK
     * event fires; onAdClose uses this one to send onAdClosed.
     */
    public static AdListener6 getCallbackOnClosed(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns AdReporter; onAdVideoBarClick stores on it whether ActivityWatcher detected a click.
     */
    public static AdStatistics getClickReporter(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdStatistics tracker = controller.AdReporter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * Used by onAdClose to call onAdDisplayed before the close itself is reported.
     */
    public static AdListener6 getCloseReporter(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Null check for the show event in onAdShow; getShowListener then supplies the same field for
     * the actual call.
     */
    public static AdListener6 getShowCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Null check in onSkippedVideo; getSkipListener returns the same field for the forwarded call.
     */
    public static AdListener6 getSkipCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Supplies the listener for a valid reward whose rewardType is not 0.
     */
    public static AdListener6 getRewardCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Casts getApplicationContext() to Application for TimingSingleton.getInstance in
     * onVideoComplete; the cast throws ClassCastException if the application context is not an
     * Application.
     */
    public static Application getHostApplication(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) controller.context.getApplicationContext();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * Same cast as getHostApplication; onAdShow passes the result to TimingSingleton.getInstance
     * before logEvent.
     */
    public static Application getShowApplication(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) controller.context.getApplicationContext();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * Returns positionId, which ends the log line written by onRewardVideoAdLoad.
     */
    public static String getAdTag(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Supplies the listener that receives onAdClicked in onAdVideoBarClick, after
     * getClickNotifyCallback's null check passed.
     */
    public static AdListener6 getClickCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Tag for the info log in onRewardArrived that lists the validity flag, type, name, amount and
     * score.
     */
    public static String getRewardLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Tag for the close log in onAdClose.
     */
    public static String getCloseLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns AdReporter; onAdShow reads its session ID to ask ActivityWatcher.checkDuplicate.
     */
    public static AdStatistics getShowTracker(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdStatistics tracker = controller.AdReporter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * positionId again, used as the last value in the onAdShow log line.
     */
    public static String getShowLogTag(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Returns AdReporter; onAdClose records the click-detected state on it.
     */
    public static AdStatistics getCloseTracker(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdStatistics tracker = controller.AdReporter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * Returns viewState; onAdShow uses it only as a null check before calling getLabel through
     * getPriceProvider.
     */
    public static AdViewState getShowPriceProvider(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdViewState viewState = controller.viewState;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewState;
    }

    /**
     * Tag for the log written by the deprecated onRewardVerify callback.
     */
    public static String getVerifyLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns viewState again; onAdShow reaches it only when getShowPriceProvider found it
     * non-null, so getLabel is never called on null there.
     */
    public static AdViewState getPriceProvider(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdViewState viewState = controller.viewState;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewState;
    }

    /**
     * Null check that guards all three calls in onAdClose.
     */
    public static AdListener6 getAdListener(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * positionId, placed last in the load-error log line written by onError.
     */
    public static String getVideoErrorTag(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Null check before a failure for an invalid reward is forwarded.
     */
    public static AdListener6 getRewardArrivedCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Null check before the click is recorded and forwarded in onAdVideoBarClick.
     */
    public static AdListener6 getClickNotifyCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Tag for the error log in onError.
     */
    public static String getErrorLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732017L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Tag for the debug log in the rewardType 0 branch of onRewardArrived.
     */
    public static String getRewardFailLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Supplies the listener that receives onSkippedVideo.
     */
    public static AdListener6 getSkipListener(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns AdReporter; onAdShow passes it the result of removeMatchedKey through setRetryFlag.
     */
    public static AdStatistics getShowReporter(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdStatistics tracker = controller.AdReporter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * Null check for the branch that handles a rewardType other than 0.
     */
    public static AdListener6 getSecondRewardCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Supplies the listener that receives onAdTimeout in onAdShow.
     */
    public static AdListener6 getShowListener(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Tag for the completion log in onVideoComplete.
     */
    public static String getCompleteLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Tag for the warning that is logged when a reward is not valid.
     */
    public static String getRewardLogTag(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Null check for the rewardType 0 branch; it is evaluated before rewardGiven is touched.
     */
    public static AdListener6 getRewardReadyCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Null check before onAdLoaded is sent at the end of onRewardVideoAdLoad.
     */
    public static AdListener6 getLoadCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * positionId, used as the first of two identifiers in the onVideoError log line.
     */
    public static String getErrorDetail(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Supplies the listener for an invalid reward; onRewardArrived casts it to AdEventListener5,
     * so that branch requires the listener to implement AdEventListener5.
     */
    public static AdListener6 getRewardDispatcher(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * positionId, used as the first identifier in the onAdShow log line.
     */
    public static String getShowDetail(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Tag for the onVideoError log line.
     */
    public static String getVideoErrorLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Forwards the message to the inherited loadFailed; onError calls it only after resetState.
     */
    public static void reportFailure(RewardVideoController controller, String message) {
        long startTime = System.currentTimeMillis();
        controller.loadFailed(message);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Supplies the listener that receives onAdReady when the video completes.
     */
    public static AdListener6 getCompleteCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * positionId, placed last in the onVideoError log line.
     */
    public static String getVideoErrorExtra(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Supplies the listener that receives onAdRequested for a type 0 reward.
     */
    public static AdListener6 getRewardReadyNotifier(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Despite its name, this calls only the inherited markLoadFailed; onError runs it first, so
     * the loader is already marked failed when loadFailed is reached.
     */
    public static void resetState(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        controller.markLoadFailed();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Application passed to TimingSingleton.getInstance in onVideoError before flush; the cast
     * follows the same rule as getHostApplication.
     */
    public static Application getErrorApplication(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) controller.context.getApplicationContext();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * positionId, the first identifier in the onError log line.
     */
    public static String getErrorExtra(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732017L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Tag for the click log in onAdVideoBarClick.
     */
    public static String getClickLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Supplies the listener that receives onAdLoaded once the ad and its listener are in place.
     */
    public static AdListener6 getLoadedCallback(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns AdReporter; onAdShow passes it the result of checkDuplicate through setEnabled.
     */
    public static AdStatistics getShowStatusTracker(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdStatistics tracker = controller.AdReporter;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    /**
     * Null check before onAdReady is sent in onVideoComplete.
     */
    public static AdListener6 getCompleteListener(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        AdListener6 adListener = controller.listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Tag for the success log in onRewardVideoAdLoad.
     */
    public static String getLoadLogId(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String logTag = controller.signSuffix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Calls the inherited onShowFailed with the message; onVideoError uses it and adds a second
     * decoded part to the message when the ad has expired.
     */
    public static void setErrorMessage(RewardVideoController controller, String message) {
        long startTime = System.currentTimeMillis();
        controller.onShowFailed(message);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * positionId, the first identifier in the onRewardVideoAdLoad log line.
     */
    public static String getLoadExtra(RewardVideoController controller) {
        long startTime = System.currentTimeMillis();
        String sourceId = controller.positionId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceId;
    }

    /**
     * Asks the SDK ad manager for a bidding token built from the same slot that handleLoadFinish
     * loads with, passing true and 7 as given, and returns the token unchanged.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();

        String stringResult = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),
                true,
                7);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringResult;
    }

    
    /**
     * Walks into rewardVideoAd with ReflectUtils: it reads a field of the ad, then a field of that
     * value, then calls a no-argument method on the result and casts what comes back to
     * JSONObject. It needs a loaded ad, and any missing field or method, or a result of another
     * type, throws to the caller through the throws Throwable clause.
     */
    public Object getExtraData() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Pulls a JSONObject out of the SDK ad object by reflection.
        org.json.JSONObject jsonObject = ((org.json.JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(rewardVideoAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()
        );

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    /**
     * Starts an asynchronous rewarded-video request and returns at once; the outcome arrives only
     * through the RewardVideoAdListener below, either as onError or as onRewardVideoAdLoad.
     */
    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();

        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            // Load failure: logs the SDK code and message, marks the loader failed, then reports
            // the failure with the code and message joined into one string.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // Builds one line from the class's simple name, positionId twice, the SDK code and
                // its message, with decoded separators between them.
                Logger3.error(RewardVideoController.getErrorLogId(RewardVideoController.this),
                        RewardVideoController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + RewardVideoController.getErrorExtra(RewardVideoController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoController.getVideoErrorTag(RewardVideoController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Marking the failure comes before reportFailure, so the loader's state has
                // already changed when loadFailed runs.
                RewardVideoController.resetState(
                        RewardVideoController.this);

                // Joins the numeric code, a decoded separator and the SDK message, so code 40001
                // with message "no fill" gives "40001", the separator, then "no fill".
                RewardVideoController.reportFailure(RewardVideoController.this, code + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + message);

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1706065732042L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Load success: logs, stores the ad, hands its media extra info to handleReportParams,
            // attaches download and interaction listeners, and only then tells the listener that
            // the ad loaded.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();

                Logger3.info(RewardVideoController.getLoadLogId(RewardVideoController.this),
                        RewardVideoController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + RewardVideoController.getLoadExtra(RewardVideoController.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoController.getAdTag(RewardVideoController.this));

                // Stored first so that the listener wiring below, showAd and getExtraData all work
                // with this ad.
                RewardVideoController.this.rewardVideoAd = ad;

                // Passes the SDK's media extra info for this ad to the inherited report handling.
                RewardVideoController.this.handleReportParams(ad.getMediaExtraInfo());

                // Attaches a fresh DownloadStatusListener to the ad, so download events for it go
                // there.
                RewardVideoController.this.rewardVideoAd.setDownloadListener(new DownloadStatusListener());

                // The listener refers to the controller through RewardVideoController.this, so
                // each event reads the controller's fields as they are when the event fires.
                RewardVideoController.this.interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Close: when a listener is present, it sends onAdDisplayed, records
                    // ActivityWatcher's click-detected state on AdReporter, then sends onAdClosed,
                    // in that order.
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();

                        Logger3.info(RewardVideoController.getCloseLogId(RewardVideoController.this), RewardVideoController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The single null check covers both listener calls because
                        // getCloseReporter and getCallbackOnClosed return the same field;
                        // AdReporter is used without its own check.
                        if (RewardVideoController.getAdListener(RewardVideoController.this) != null) {
                            RewardVideoController.getCloseReporter(RewardVideoController.this).onAdDisplayed();

                            RewardVideoController.getCloseTracker(RewardVideoController.this).setFlag(ActivityWatcher.getInstance().isClickDetected());

                            RewardVideoController.getCallbackOnClosed(RewardVideoController.this).onAdClosed();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732067L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Show: logs, consumes the ActivityWatcher key set in showAd, updates
                    // AdReporter's retry and enabled flags, forwards the event as onAdTimeout and
                    // logs a timing event with viewState's label.
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();

                        Logger3.info(RewardVideoController.getSlotId(RewardVideoController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoController.getShowDetail(RewardVideoController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoController.getShowLogTag(RewardVideoController.this));

                        // True only if cacheKey was still registered, meaning showAd ran and
                        // neither onAdShow nor onVideoError had already removed it; a second show
                        // event would therefore get false.
                        boolean isClose = ActivityWatcher.getInstance().removeMatchedKey(RewardVideoController.this.cacheKey);

                        RewardVideoController.getShowReporter(RewardVideoController.this).setRetryFlag(isClose);


                        // Asks ActivityWatcher whether a decoded key and AdReporter's session ID
                        // form a duplicate; the answer is stored through setEnabled.
                        boolean isClick = ActivityWatcher.getInstance().checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoController.getShowTracker(RewardVideoController.this).getSessionId());
                        RewardVideoController.getShowStatusTracker(RewardVideoController.this).setEnabled(isClick);

                        // A show is reported to the listener as onAdTimeout, and only when a
                        // listener exists.
                        if (RewardVideoController.getShowCallback(RewardVideoController.this) != null) {
                            RewardVideoController.getShowListener(RewardVideoController.this).onAdTimeout();
                        }

                        // Uses viewState's label, or an empty string when viewState is null, as
                        // the event name for TimingSingleton.
                        TimingSingleton.getInstance(RewardVideoController.getShowApplication(RewardVideoController.this)).logEvent((RewardVideoController.getShowPriceProvider(RewardVideoController.this) != null) ? RewardVideoController.getPriceProvider(RewardVideoController.this).getLabel() : "");

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732066L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Click on the video bar: when a listener exists, it records the
                    // click-detected state on AdReporter before forwarding onAdClicked.
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();

                        Logger3.info(RewardVideoController.getClickLogId(RewardVideoController.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoController.getClickNotifyCallback(RewardVideoController.this) != null) {
                            RewardVideoController.getClickReporter(RewardVideoController.this).setFlag(ActivityWatcher.getInstance().isClickDetected());

                            RewardVideoController.getClickCallback(RewardVideoController.this).onAdClicked();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732066L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Reward: reads five values from extraInfo, logs them, then takes one of three
                    // branches: an invalid reward fails, a valid type 0 reward or a valid reward
                    // of any other type sends onAdRequested, and both valid branches share the
                    // once-only rewardGiven flag. extraInfo must be non-null.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();

                        // Bundle.getInt and getFloat return 0 and getString returns null for
                        // missing keys, so an absent value shows up as 0 or null in the log and
                        // the Item.
                        int errorCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errorMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float tbRewardScore = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        Logger3.info(RewardVideoController.getRewardLogId(RewardVideoController.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + tbRewardScore);

                        // Not valid: logs a warning with the SDK's code and message and, when a
                        // listener exists, sends them as an Item through onFailed; rewardGiven is
                        // left untouched, so a later valid reward can still be delivered.
                        if (!isRewardValid) {
                            Logger3.warn(RewardVideoController.getRewardLogTag(RewardVideoController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);

                            if (RewardVideoController.getRewardArrivedCallback(RewardVideoController.this) != null) {
                                ((AdEventListener5) RewardVideoController.getRewardDispatcher(RewardVideoController.this)).onFailed(new Item(errorCode, errorMsg));
                            }
                        } else if (rewardType == 0) {
                            // Valid reward with rewardType 0: logs the reward name and amount in
                            // chunks before the once-only delivery.
                            Logger3.debugChunked(RewardVideoController.getRewardFailLogId(RewardVideoController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);

                            // The null check runs before compareAndSet because of short-circuit
                            // evaluation, so with no listener the flag stays false and a later
                            // event can still deliver the reward.
                            if (RewardVideoController.getRewardReadyCallback(RewardVideoController.this) != null && RewardVideoController.this.rewardGiven.compareAndSet(false, true)) {
                                RewardVideoController.getRewardReadyNotifier(RewardVideoController.this).onAdRequested();
                            }
                        } else if (RewardVideoController.getSecondRewardCallback(RewardVideoController.this) != null && RewardVideoController.this.rewardGiven.compareAndSet(false, true)) {
                            // Reached for a valid reward with any nonzero rewardType. Because it
                            // shares rewardGiven with the type 0 branch, a type 0 event followed
                            // by a type 1 event produces exactly one onAdRequested.
                            RewardVideoController.getRewardCallback(RewardVideoController.this).onAdRequested();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732066L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Deprecated SDK callback: it only logs the validity flag, and all reward
                    // delivery goes through onRewardArrived.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();

                        Logger3.debugChunked(RewardVideoController.getVerifyLogId(RewardVideoController.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid);

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732067L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Skip: forwarded to the listener as onSkippedVideo when one exists; nothing
                    // else changes.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();

                        if (RewardVideoController.getSkipCallback(RewardVideoController.this) != null) {
                            RewardVideoController.getSkipListener(RewardVideoController.this).onSkippedVideo();
                        }

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732067L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Completion: forwarded as onAdReady when a listener exists, then
                    // TimingSingleton for the application is flushed whether or not a listener is
                    // present.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        Logger3.info(RewardVideoController.getCompleteLogId(RewardVideoController.this), RewardVideoController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (RewardVideoController.getCompleteListener(RewardVideoController.this) != null) {
                            RewardVideoController.getCompleteCallback(RewardVideoController.this).onAdReady();
                        }

                        TimingSingleton.getInstance(RewardVideoController.getHostApplication(RewardVideoController.this)).flush();

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732067L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Playback failure: clears the ActivityWatcher key, logs, flushes
                    // TimingSingleton, then reports the failure both to the loader through
                    // onShowFailed and to the listener through notifyError.
                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();

                        // The return value is ignored here; removal is needed so the rule
                        // registered by showAd does not stay behind when playback fails.
                        ActivityWatcher.getInstance().removeMatchedKey(RewardVideoController.this.cacheKey);

                        Logger3.info(RewardVideoController.getVideoErrorLogId(RewardVideoController.this),
                                RewardVideoController.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + RewardVideoController.getErrorDetail(RewardVideoController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoController.getVideoErrorExtra(RewardVideoController.this));

                        TimingSingleton.getInstance(RewardVideoController.getErrorApplication(RewardVideoController.this)).flush();

                        // Compares the current time directly with the ad's expiration timestamp:
                        // with an expiration of 1000 and a current time of 1500 the result is
                        // true. The result is false when no ad is stored.
                        boolean hasExpired = ((RewardVideoController.this.rewardVideoAd != null) && System.currentTimeMillis() > RewardVideoController.this.rewardVideoAd.getExpirationTimestamp());

                        // The message is one decoded base, with a second decoded part added only
                        // when hasExpired is true.
                        RewardVideoController.setErrorMessage(RewardVideoController.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + (hasExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));

                        // Fixed code -500; notifyError picks the structured or the plain failure
                        // callback depending on the listener's type.
                        RewardVideoController.notifyError(RewardVideoController.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1706065732067L)
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };

                // Attaches the listener now; showAd attaches the same object again right before
                // playback.
                RewardVideoController.this.rewardVideoAd.setRewardAdInteractionListener(RewardVideoController.this.interactionListener);

                // Sent last, so a listener that calls showAd from onAdLoaded finds both
                // rewardVideoAd and interactionListener already set.
                if (RewardVideoController.getLoadCallback(RewardVideoController.this) != null) {
                    RewardVideoController.getLoadedCallback(RewardVideoController.this).onAdLoaded();
                }

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1706065732042L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Cache completion is ignored, so the load is reported at onRewardVideoAdLoad,
            // possibly before the video itself is cached.
            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1706065732042L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The overload that carries the ad is ignored as well; rewardVideoAd keeps the
            // instance stored at load time.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1706065732042L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports the loader as valid, without checking rewardVideoAd or its expiration
     * timestamp.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Shows the loaded ad in the given activity; with no loaded ad or a null activity it does
     * nothing and sends no failure callback.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (RewardVideoController.this.rewardVideoAd != null && activity != null) {
            // Reattaching ensures the ad reports to this controller's current interactionListener
            // when playback starts.
            RewardVideoController.this.rewardVideoAd.setRewardAdInteractionListener(RewardVideoController.this.interactionListener);

            // Registered before playback starts, so onAdShow's removeMatchedKey can find cacheKey
            // and report true.
            ActivityWatcher.getInstance().putActivityRule(RewardVideoController.this.cacheKey, RewardVideoController.this.cacheTags);

            // Playback begins here; from now on the events arrive through interactionListener.
            RewardVideoController.this.rewardVideoAd.showRewardVideoAd(activity);
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1706065732018L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
