/*
 * Wraps the SDK's RewardVideoAd as a bidding ad source. loadAd builds the ad with an anonymous
 * listener, configures it and starts loading; showAd later displays it. Each SDK callback logs
 * under the shared signSuffix tag and, when the inherited listener is set, forwards the event to
 * it, while failures record a message and then call notifyAdFailed. The eCPM level from the SDK
 * becomes this source's price on load and is reported back through biddingSuccess on show, with
 * losses reported through biddingFail in onBidLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoSource extends BaseAdLoader {
    /**
     * Created by loadAd and null until then; showAd and loadSource use it without a null check, so
     * loadAd must run before either of them.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoSource(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 eventListener, AdViewState adViewState, String adId) {
        super(context, adLoader, positionConfigItem, eventListener, adViewState, adId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void loadAd() {
        // The callbacks below reach this instance through RewardVideoSource.this and the static
        // accessors further down; the trailing false is passed unchanged to the SDK constructor.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                Logger3.info(getShowTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getShowListener and getShowNotifier both return the same listener field, so this
                // null check guards the call on the next line.
                if (getShowListener(RewardVideoSource.this) != null) {
                    getShowNotifier(RewardVideoSource.this).onAdTimeout();
                }
                // On show, the ad's own eCPM level is logged and then passed straight to
                // biddingSuccess, reporting the win at the price the SDK quoted.
                if (getRewardVideoAd(RewardVideoSource.this) != null) {
                    Logger3.debugChunked(getShowLogTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(RewardVideoSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                    getRewardVideoAd(RewardVideoSource.this).biddingSuccess(getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                }
            }

            @Override
            public void onAdClose(float v) {
                Logger3.info(getCloseTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getCloseHandler, getCloseNotifier and getCloseListener all return the one
                // listener, so a close fires onAdDisplayed and then onAdClosed on it, in that
                // order.
                if (getCloseHandler(RewardVideoSource.this) != null) {
                    getCloseNotifier(RewardVideoSource.this).onAdDisplayed();
                    getCloseListener(RewardVideoSource.this).onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                Logger3.error(getFailTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The message is recorded first, so it is already stored when notifyAdFailed runs
                // on the next line.
                RewardVideoSource.setLoadErrorMessage(RewardVideoSource.this, s);
                RewardVideoSource.onLoadFailed(RewardVideoSource.this);
            }

            @Override
            public void onAdLoaded() {
                Logger3.info(getLoadedTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is set only while isStatusReady holds; parseRatio turns the SDK's eCPM
                // level into the Double handed to setEcpm.
                if (isStatusReady()) {
                    applyEcpmPrice(RewardVideoSource.this, parseRatio(getRewardVideoAd(RewardVideoSource.this).getECPMLevel()));
                }
                // The loaded notice goes out whether or not the price was set above.
                if (getLoadedNotifier(RewardVideoSource.this) != null) {
                    getLoadedListener(RewardVideoSource.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger3.info(getDownloadSuccessTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger3.error(getDownloadFailTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download goes through the same recordLoadFailure and
                // notifyAdFailed path as a failed load.
                RewardVideoSource.setDownloadErrorMessage(RewardVideoSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoSource.onDownloadFailed(RewardVideoSource.this);
            }

            @Override
            public void playCompletion() {
                Logger3.info(getCompleteTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getVideoCompleteListener(RewardVideoSource.this) != null) {
                    getVideoCompleteNotifier(RewardVideoSource.this).onAdReady();
                }
            }

            @Override
            public void onRewardVerify(boolean isVerify) {
                Logger3.info(getRewardVerifyTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isVerify);
                if (getRewardListener(RewardVideoSource.this) != null) {
                    // A verified reward calls onAdRequested. An unverified one sends an Item with
                    // code -500 to onFailed after casting the listener to AdEventListener5, which
                    // throws ClassCastException if the listener does not implement that type.
                    if (isVerify) {
                        Logger3.info(getVerifyTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getVerifyListener(RewardVideoSource.this).onAdRequested();
                    } else {
                        ((AdEventListener5) getRewardErrorListener(RewardVideoSource.this)).onFailed(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }

            @Override
            public void onAdClick() {
                Logger3.info(getClickTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // As with the other callbacks, the checked accessor and the called one return the
                // same listener field.
                if (getClickCallback(RewardVideoSource.this) != null) {
                    getClickListener(RewardVideoSource.this).onAdClicked();
                }
            }

            @Override
            public void onAdSkip(float v) {
                Logger3.info(getSkipTag(RewardVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListener(RewardVideoSource.this) != null) {
                    getSkipVideoListener(RewardVideoSource.this).onSkippedVideo();
                }
            }
        }, false);

        // All configuration is applied before load(), so the request carries the app id, user id,
        // extra info and request parameters.
        rewardVideoAd.setAppSid(AppSdk.getAppSettings().getServerTime());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(buildUserId());
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // The SDK's show() takes no activity, so the argument is not passed on.
        rewardVideoAd.show();
    }

    @Override
    public boolean isBiddingType() {
        // Marks this source for bidding, which matches the biddingSuccess and biddingFail reports
        // made to the SDK.
        return true;
    }

    // Reads the SDK's inner ad object through two nested reflected fields.
    @Override
    public Object loadSource() throws Throwable {
        // Each reflect(...).field(name).get() step reads one field by name, first on the wrapper
        // and then on the object it holds; if a field is missing, ReflectUtils throws, and the
        // error leaves through the throws clause.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBidLoss(AdLoader higherLevelAdLoader) {
        // The inherited loss handling runs first; the loss is then reported to the SDK only if an
        // ad was created, using getRatioLabel as the price label and extras built by
        // buildReportMap from the winning loader.
        super.onBidLoss(higherLevelAdLoader);
        if (rewardVideoAd != null) {
            String result = getRatioLabel();
            HashMap extras = buildReportMap(higherLevelAdLoader);
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            rewardVideoAd.biddingFail(result, extras);
        }
    }

    @Override
    public boolean isAvailable() {
        // Defers entirely to the inherited availability check.
        return super.isAvailable();
    }

    /**
     * Both error setters, this one and setDownloadErrorMessage, store their text through
     * recordLoadFailure.
     */
    public static void setLoadErrorMessage(RewardVideoSource source, String s) {
        source.recordLoadFailure(s);
    }

    /**
     * The listener accessors each return the same inherited listener field; the callbacks pair two
     * of them, one for the null check and one for the call.
     */
    public static AdListener6 getCloseListener(RewardVideoSource source) {
        return source.listener;
    }

    /**
     * Every tag accessor returns signSuffix, so each log line from this source carries the same
     * tag.
     */
    public static String getClickTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static AdListener6 getLoadedListener(RewardVideoSource source) {
        return source.listener;
    }

    /**
     * onLoadFailed and onDownloadFailed both end in notifyAdFailed, so listeners get the same
     * failure call for either cause.
     */
    public static void onLoadFailed(RewardVideoSource source) {
        source.notifyAdFailed();
    }

    public static AdListener6 getShowListener(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getCloseHandler(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getSkipListener(RewardVideoSource source) {
        return source.listener;
    }

    public static String getLoadedTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static AdListener6 getCloseNotifier(RewardVideoSource source) {
        return source.listener;
    }

    public static String getDownloadFailTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getShowTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getFailTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getDownloadSuccessTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getShowLogTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static void setDownloadErrorMessage(RewardVideoSource source, String s) {
        source.recordLoadFailure(s);
    }

    public static String getSkipTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static AdListener6 getSkipVideoListener(RewardVideoSource source) {
        return source.listener;
    }

    /**
     * The slot id that is logged on show is the positionId passed to the RewardVideoAd
     * constructor.
     */
    public static String getSlotId(RewardVideoSource source) {
        return source.positionId;
    }

    /**
     * Returns null before loadAd has run, which is why onAdShow checks it before logging and
     * bidding.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoSource source) {
        return source.rewardVideoAd;
    }

    public static AdListener6 getLoadedNotifier(RewardVideoSource source) {
        return source.listener;
    }

    public static void onDownloadFailed(RewardVideoSource source) {
        source.notifyAdFailed();
    }

    public static AdListener6 getShowNotifier(RewardVideoSource source) {
        return source.listener;
    }

    public static String getCloseTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getCompleteTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static String getRewardVerifyTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    public static AdListener6 getRewardListener(RewardVideoSource source) {
        return source.listener;
    }

    public static String getVerifyTag(RewardVideoSource source) {
        return source.signSuffix;
    }

    /**
     * Stores the parsed eCPM through setEcpm; onAdLoaded calls it only while isStatusReady holds.
     */
    public static void applyEcpmPrice(RewardVideoSource source, Double price) {
        source.setEcpm(price);
    }

    public static AdListener6 getVideoCompleteNotifier(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getVideoCompleteListener(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getClickCallback(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getClickListener(RewardVideoSource source) {
        return source.listener;
    }

    public static AdListener6 getVerifyListener(RewardVideoSource source) {
        return source.listener;
    }

    /**
     * Returns the plain listener; the unverified-reward branch casts it to AdEventListener5 at the
     * call site.
     */
    public static AdListener6 getRewardErrorListener(RewardVideoSource source) {
        return source.listener;
    }
}
