/*
 * Wraps one reward-video ad from the KsAdSDK load manager for the mediation base class
 * KsBidAdBase, so it can be loaded, shown and reported through that base class. handleLoadFinish
 * hands loadAdInternal to runWhenReady; the SDK load callback stores the first returned ad in
 * rewardVideoAd, and showAd later installs an interaction listener and plays that ad. Each SDK
 * callback is forwarded to the shared AdListener6 listener, the AdReporter statistics object and
 * the ActivityWatcher singleton. positionKey is registered with ActivityWatcher just before
 * playback and removed on play start or play error. Apart from the constructor, each method times
 * its own body with System.currentTimeMillis and prints only when the elapsed milliseconds exceed
 * a fixed constant; no return value or state depends on that measurement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.AdStatistics;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Expected call order is handleLoadFinish first, then showAd or getSdkAdInfo only after the load
 * callback has stored an ad; the anonymous SDK listeners reach this object's fields through the
 * public static accessors declared further down rather than touching the fields directly.
 */
public class RewardVideoAdHolder extends KsBidAdBase {
    /**
     * Stays null until onRewardVideoAdLoad receives a non-empty list whose first element is
     * non-null; each later successful load overwrites it, and it is the only ad that showAd plays
     * or getSdkAdInfo inspects.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built once per holder and never reassigned: a StringDecoder.decode prefix, then the position
     * type, then this object's hashCode, so two holders for the same position type normally get
     * different keys; for example, position type 3 and hashCode 12345 give a key ending in
     * "312345".
     */
    private String positionKey;
    /**
     * Holds the single tag added in the constructor; the same list object is handed to
     * ActivityWatcher together with positionKey on every showAd call.
     */
    private ArrayList<String> cacheTags;

    public RewardVideoAdHolder(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener6, AdViewState adViewState, String str) {
        super(context, baseAdLoader2, positionConfigItem, adListener6, adViewState, str);
        // hashCode() is safe to call here because the identity hash does not depend on subclass
        // fields, so the key is fixed before any load or show can use it.
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        this.cacheTags = new ArrayList<>();
        this.cacheTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports that this ad may be cached; the only other work is the elapsed-time
     * measurement shared by every method.
     */
    @Override
    public boolean isCacheable() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        // Elapsed time is the difference of two currentTimeMillis readings around the body, so
        // here it is normally 0 and the print runs only when that difference exceeds the constant.
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the SDK's AdInfo object held inside the loaded ad, read by reflection; callable only
     * after a successful load, because a null rewardVideoAd makes getClass throw a
     * NullPointerException that escapes through the throws clause.
     */
    @Override
    public Object getSdkAdInfo() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's internal ad info field via reflection
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the code read the field even when it is private; if access is
        // refused, the resulting exception also propagates unchanged.
        declaredField.setAccessible(true);
        // The cast assumes the field holds an AdInfo; any other type raises a ClassCastException
        // instead of returning null.
        AdInfo adInfo = (AdInfo) declaredField.get(this.rewardVideoAd);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Starts the SDK request indirectly: the lambda passed to runWhenReady calls loadAdInternal,
     * so no load begins until the base class runs that lambda.
     */
    @Override
    public void handleLoadFinish() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> loadAdInternal());
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always treats the bid as valid, whatever ad or price is loaded.
     */
    @Override
    public boolean isBidValid() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Plays the loaded ad in the given activity; when there is no ad, the SDK says the ad is not
     * enabled, or activity is null, nothing is registered or shown and no listener callback fires.
     */
    @Override
    public void showAd(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable() && activity != null) {
            // A fresh interaction listener is set on every show, replacing any earlier one, so
            // callbacks always refer back to this holder.
            this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // Logs the click under the slot id, then records whether ActivityWatcher
                    // detected a click before notifying the listener.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForClick(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdHolder.getClickListenerCheck(RewardVideoAdHolder.this) != null) {
                        // setFlag runs before onAdClicked, so by the time the listener reacts, the
                        // statistics object already holds ActivityWatcher's click-detection
                        // result.
                        RewardVideoAdHolder.getInteractionHelper(RewardVideoAdHolder.this).setFlag(ActivityWatcher.getInstance().isClickDetected());
                        RewardVideoAdHolder.getListenerForClick(RewardVideoAdHolder.this).onAdClicked();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // The extra reward type is appended to the log text, so the log shows which
                    // type arrived.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForExtra(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only extra reward type 1 is forwarded; the listener must also be an
                    // AdEventListener5, because onPrepared exists only on that subtype.
                    if (i == 1) {
                        // getListenerForReward, getListenerForStep and getListenerForVerify all
                        // return the same listener field, so the null check and the instanceof
                        // check guard the object that is cast and called.
                        if (RewardVideoAdHolder.getListenerForReward(RewardVideoAdHolder.this) != null && (RewardVideoAdHolder.getListenerForStep(RewardVideoAdHolder.this) instanceof AdEventListener5)) {
                            ((AdEventListener5) RewardVideoAdHolder.getListenerForVerify(RewardVideoAdHolder.this)).onPrepared(new Item());
                        }
                    } else {
                        // Any other type is logged as a warning with the type number placed
                        // between two StringDecoder.decode pieces; no listener is called.
                        Logger3.warn(RewardVideoAdHolder.getSlotIdForVerifyLog(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // On dismissal, the click-detection flag is copied into the statistics object
                    // first, then onAdDisplayed and onAdClosed are called in that order on the
                    // same listener.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForDismiss(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdHolder.getListenerForDismiss(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getCloseHelper(RewardVideoAdHolder.this).setFlag(ActivityWatcher.getInstance().isClickDetected());
                        RewardVideoAdHolder.getCloseAction(RewardVideoAdHolder.this).onAdDisplayed();
                        RewardVideoAdHolder.getListenerForClose(RewardVideoAdHolder.this).onAdClosed();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i2) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // SDK reward verification is reported to the listener as onAdRequested, and
                    // only when a listener is set.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForVerify(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdHolder.getListenerForRewardCheck(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getRewardListener(RewardVideoAdHolder.this).onAdRequested();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // End of playback is reported to the listener as onAdReady; getAdListener and
                    // getListenerForExpose read the same field, so the null check covers the call.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForPlayEnd(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdHolder.getAdListener(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getListenerForExpose(RewardVideoAdHolder.this).onAdReady();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // Removes this holder's activity rule so a failed playback leaves no entry
                    // keyed by positionKey; unlike play start, the boolean result is not recorded.
                    ActivityWatcher.getInstance().removeMatchedKey(RewardVideoAdHolder.getPositionKeyValue(RewardVideoAdHolder.this));
                    Logger3.info(RewardVideoAdHolder.getSlotIdForError(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    // Error text joins both SDK codes with a StringDecoder.decode separator; for
                    // codes 2 and 7 it is "2", the separator, then "7".
                    RewardVideoAdHolder.setPlayError(RewardVideoAdHolder.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    // Then reports the failure to the listener with the first code as a number and
                    // the second code inside the message string.
                    RewardVideoAdHolder.this.notifyVideoError(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    Logger3.info(RewardVideoAdHolder.getSlotIdForPlayStart(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // removeMatchedKey's boolean result is stored as the retry flag on the
                    // statistics object, so play start both clears the rule registered in showAd
                    // and records whether it was still present.
                    boolean zRemoveMatchedKey = ActivityWatcher.getInstance().removeMatchedKey(RewardVideoAdHolder.getPositionKeyValue(RewardVideoAdHolder.this));
                    RewardVideoAdHolder.getRewardHelper(RewardVideoAdHolder.this).setRetryFlag(zRemoveMatchedKey);
                    // The duplicate check pairs a fixed StringDecoder.decode key with the
                    // statistics object's session id, and its result enables or disables that same
                    // statistics object.
                    boolean zCheckDuplicate = ActivityWatcher.getInstance().checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdHolder.getPlayHelper(RewardVideoAdHolder.this).getSessionId());
                    RewardVideoAdHolder.getStartHelper(RewardVideoAdHolder.this).setEnabled(zCheckDuplicate);
                    // Play start is reported to the listener through onAdTimeout, after both
                    // statistics flags are set.
                    if (RewardVideoAdHolder.getListenerForPlay(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getListenerForStart(RewardVideoAdHolder.this).onAdTimeout();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long j) {
                    long jCurrentTimeMillis2 = System.currentTimeMillis();
                    // A skip to the end is reported as onSkippedVideo when a listener is set; the
                    // skip position argument is not passed on.
                    Logger3.info(RewardVideoAdHolder.getSlotIdForSkip(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdHolder.getListenerForSkipCheck(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getListenerForSkip(RewardVideoAdHolder.this).onSkippedVideo();
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1706065732094L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Sound handling by soundMode: 0 leaves the SDK default untouched; 1 sets z to true,
            // so sound is disabled; any other value, such as 2, keeps z false, so sound is
            // enabled.
            boolean z = false;
            // The play config always requests portrait playback.
            KsVideoPlayConfig ksVideoPlayConfigBuild = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (this.soundMode != 0) {
                if (this.soundMode == 1) {
                    z = true;
                }
                ksVideoPlayConfigBuild.setVideoSoundEnable(z ? false : true);
            }
            // The rule for positionKey is put in place before showRewardVideoAd, so the play start
            // and play error callbacks can later remove it by the same key.
            ActivityWatcher.getInstance().putActivityRule(this.positionKey, this.cacheTags);
            this.rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfigBuild);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one reward-video request using the scene built by the base class; results arrive only
     * through the anonymous listener, and this method returns before any of them.
     */
    private void loadAdInternal() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // buildScene() comes from the base class and must be ready by the time runWhenReady
        // invokes this method.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1706065732093L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String str) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // Load errors are logged with the numeric code and the SDK message joined by
                // StringDecoder.decode pieces.
                Logger3.error(RewardVideoAdHolder.getSlotIdForLoad(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // markLoadFailed runs before loadFailed, the same order used for an empty result
                // list, so both failure paths update the base class identically.
                RewardVideoAdHolder.dispatchPendingLoad(RewardVideoAdHolder.this);
                // The failure text is the code, a separator, then the SDK message; for code 40003
                // and message "no ad" it reads "40003", the separator, then "no ad".
                RewardVideoAdHolder.setLoadError(RewardVideoAdHolder.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1706065732093L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // Every load result is logged at error level under the slot id, whether it
                // succeeds or not.
                Logger3.error(RewardVideoAdHolder.getSlotId(RewardVideoAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used; a null list, an empty list or a null first
                // element all count as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The ad is stored before reportExtra, because getRewardVideoAd reads the
                    // field back to get the media extra info.
                    RewardVideoAdHolder.setRewardVideoAd(RewardVideoAdHolder.this, list.get(0));
                    RewardVideoAdHolder.this.reportExtra(RewardVideoAdHolder.getRewardVideoAd(RewardVideoAdHolder.this).getMediaExtraInfo());
                    // onAdLoaded is called only after the ad is stored and its extra info
                    // reported, so a listener that shows the ad right away finds rewardVideoAd
                    // set.
                    if (RewardVideoAdHolder.getListenerForAvailability(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.getListenerForLoaded(RewardVideoAdHolder.this).onAdLoaded();
                    }
                } else {
                    // An empty result takes the same failure route as onError, with a fixed
                    // StringDecoder.decode message instead of an SDK code.
                    RewardVideoAdHolder.dispatchPendingFail(RewardVideoAdHolder.this);
                    RewardVideoAdHolder.setLoadFailMessage(RewardVideoAdHolder.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1706065732093L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a playback failure: an AdEventListener5 receives onClosed with an Item carrying the
     * code and message; any other listener gets only onAdFinished; with a null listener nothing
     * happens.
     */
    public void notifyVideoError(int i, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.listener != null) {
            if (this.listener instanceof AdEventListener5) {
                ((AdEventListener5) this.listener).onClosed(new Item(i, str));
            } else {
                this.listener.onAdFinished();
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the slot id used in the load-success log line; every getSlotIdFor method below reads
     * this same field.
     */
    public static String getSlotId(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared AdReporter statistics object; play start sets its retry flag through this
     * accessor.
     */
    public static AdStatistics getRewardHelper(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStatistics adPositionConfig = rewardVideoAdHolder.AdReporter;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Returns listener; onVideoPlayEnd uses it only for the null check before calling onAdReady.
     */
    public static AdListener6 getAdListener(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the play-error log line.
     */
    public static String getSlotIdForError(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns listener for the onSkippedVideo call after getListenerForSkipCheck has confirmed it
     * is non-null.
     */
    public static AdListener6 getListenerForSkip(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the instanceof AdEventListener5 test in onExtraRewardVerify.
     */
    public static AdListener6 getListenerForStep(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns the key built in the constructor; play start and play error both pass it to
     * ActivityWatcher.removeMatchedKey.
     */
    public static String getPositionKeyValue(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String positionKey = rewardVideoAdHolder.positionKey;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Returns listener for the null check in onVideoPlayStart.
     */
    public static AdListener6 getListenerForPlay(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Load-error path: marks the load as failed in the base class before loadFailed records the
     * message.
     */
    public static void dispatchPendingLoad(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.markLoadFailed();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns listener for the onAdReady call at the end of playback.
     */
    public static AdListener6 getListenerForExpose(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the onAdLoaded call after a successful load.
     */
    public static AdListener6 getListenerForLoaded(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the skip log line.
     */
    public static String getSlotIdForSkip(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Slot id for the play-end log line.
     */
    public static String getSlotIdForPlayEnd(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Slot id for the play-start log line.
     */
    public static String getSlotIdForPlayStart(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns listener for the null check on the extra-reward path.
     */
    public static AdListener6 getListenerForReward(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the null check in onVideoSkipToEnd.
     */
    public static AdListener6 getListenerForSkipCheck(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the dismiss log line.
     */
    public static String getSlotIdForDismiss(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes the code-and-message text from onError to the base class's loadFailed.
     */
    public static void setLoadError(RewardVideoAdHolder rewardVideoAdHolder, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.loadFailed(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns listener for the null check in onPageDismiss.
     */
    public static AdListener6 getListenerForDismiss(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the onAdClicked call.
     */
    public static AdListener6 getListenerForClick(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the null check in onAdClicked; it reads the same field as
     * getListenerForClick.
     */
    public static AdListener6 getClickListenerCheck(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the final onAdClosed call on dismissal.
     */
    public static AdListener6 getListenerForClose(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns AdReporter so a click can set its click-detection flag.
     */
    public static AdStatistics getInteractionHelper(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStatistics adPositionConfig = rewardVideoAdHolder.AdReporter;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Empty-result path: marks the load as failed in the same way as dispatchPendingLoad does on
     * the error path.
     */
    public static void dispatchPendingFail(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.markLoadFailed();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns AdReporter so dismissal can set its click-detection flag.
     */
    public static AdStatistics getCloseHelper(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStatistics adPositionConfig = rewardVideoAdHolder.AdReporter;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Returns listener as the cast target for onPrepared on extra reward type 1.
     */
    public static AdListener6 getListenerForVerify(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the reward-verify log line.
     */
    public static String getSlotIdForVerify(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Hands the joined play-error codes to the base class's recordError; loading state is not
     * changed here.
     */
    public static void setPlayError(RewardVideoAdHolder rewardVideoAdHolder, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.recordError(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the fixed empty-result message to the base class's loadFailed.
     */
    public static void setLoadFailMessage(RewardVideoAdHolder rewardVideoAdHolder, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.loadFailed(str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns listener for the onAdTimeout call made at play start.
     */
    public static AdListener6 getListenerForStart(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns the stored ad; onRewardVideoAdLoad calls it right after setRewardVideoAd, so it is
     * non-null there.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd ksRewardVideoAd = rewardVideoAdHolder.rewardVideoAd;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    /**
     * Returns AdReporter so play start can enable or disable it from the duplicate check.
     */
    public static AdStatistics getStartHelper(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStatistics adPositionConfig = rewardVideoAdHolder.AdReporter;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Returns listener for the null check in onRewardVerify.
     */
    public static AdListener6 getListenerForRewardCheck(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns listener for the onAdDisplayed call, which dismissal makes before onAdClosed.
     */
    public static AdListener6 getCloseAction(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the click log line.
     */
    public static String getSlotIdForClick(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns listener for the onAdRequested call after reward verification.
     */
    public static AdListener6 getRewardListener(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Stores the ad the SDK delivered and returns the same reference; this is the only place that
     * assigns rewardVideoAd.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdHolder rewardVideoAdHolder, KsRewardVideoAd ksRewardVideoAd) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        rewardVideoAdHolder.rewardVideoAd = ksRewardVideoAd;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    /**
     * Slot id for the warning logged on an extra reward type other than 1.
     */
    public static String getSlotIdForVerifyLog(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns AdReporter so play start can read its session id for the duplicate check.
     */
    public static AdStatistics getPlayHelper(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStatistics adPositionConfig = rewardVideoAdHolder.AdReporter;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionConfig;
    }

    /**
     * Slot id for the info log on every extra reward callback.
     */
    public static String getSlotIdForExtra(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns listener for the null check before onAdLoaded.
     */
    public static AdListener6 getListenerForAvailability(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = rewardVideoAdHolder.listener;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Slot id for the load-error log line.
     */
    public static String getSlotIdForLoad(RewardVideoAdHolder rewardVideoAdHolder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdHolder.slotId;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1706065732094L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
