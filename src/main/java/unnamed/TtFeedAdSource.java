/*
 * Loads one feed ad through the TTAdSdk as a bidding source. getBidToken and handleLoadFinish both
 * build their request with buildAdSlot2, so a token request and a load use the same settings. When
 * the SDK answers, the anonymous FeedAdListener keeps the first ad, wraps it as the source's
 * adView, passes its media extra to handleReportParams and tells the listener it has loaded. On an
 * error or an empty list it reports failure instead. The static accessors give that listener
 * access to inherited fields, and destroy releases the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

// Each method measures its own run time and only prints when the threshold is exceeded, which never happens in practice.
public class TtFeedAdSource extends BiddingAdLoader {
    /**
     * Holds the first ad from the last successful load. onFeedAdLoad sets it, getMediaExtraInfo
     * starts its reflective walk from it, and destroy releases it and sets it back to null.
     */
    public TTFeedAd feedAd;

    public TtFeedAdSource(Context context, BaseAdLoader2 manager, PositionConfigBean.PositionConfigItem configItem, AdListener6 listener, AdViewState state, String extInfo) {
        super(context, manager, configItem, listener, state, extInfo);
        // With this flag on, every slot built by buildAdSlot2 calls supportRenderControl, unless
        // the flag is changed after construction.
        this.renderControlEnabled = true;
    }

    /**
     * The static accessors take the source as an explicit argument and are called from the
     * anonymous listener in handleLoadFinish. getCallbackListener, getAdListener and
     * getLoadListener all return the same listener field.
     */
    public static AdListener6 getCallbackListener(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = source.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * getSlotName and getSlotLabel both return positionId, which goes into the log lines of
     * onError and onFeedAdLoad.
     */
    public static String getSlotName(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotName = source.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * getLogLabel and getLogTag both return signSuffix. It is the Logger3 tag in onFeedAdLoad and
     * onError.
     */
    public static String getLogLabel(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String signSuffix = source.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signSuffix;
    }

    /**
     * Stores the wrapper as the source's adView and returns the same object.
     */
    public static BaseAdView<?> setAdContainer(TtFeedAdSource source, BaseAdView<?> adContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        source.adView = adContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainer;
    }

    public static String getLogTag(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String signSuffix = source.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signSuffix;
    }

    public static AdListener6 getAdListener(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = source.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards to the inherited loadFailed. onError calls this last, with the SDK error code and
     * message joined into one string.
     */
    public static void notifyError(TtFeedAdSource source, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        source.loadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getLoadListener(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = source.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * getAdCodeId and getCodeId both return codeId, the same id buildAdSlot2 passes to setCodeId.
     */
    public static String getAdCodeId(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = source.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getSlotLabel(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotName = source.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * Calls the inherited markLoadFailed. onError runs this before notifyError, so this step
     * always comes ahead of the failure message.
     */
    public static void cleanupAfterError(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        source.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when the SDK reports a load with a null or empty list. That case goes through
     * notifyAdFailed, carries no message, and does not call loadFailed.
     */
    public static void cleanupAfterEmpty(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        source.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeId(TtFeedAdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = source.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Builds a fresh request on every call, with one ad, a 640 by 320 accepted image size, deep
     * links enabled, orientation 1, and the user id and media extra from the base class.
     */
    public final AdSlot buildAdSlot2() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // configureBuilder runs after the fixed setters above, so any of those values it sets
        // replaces the defaults. Render control and bid markup are added after it.
        configureBuilder(slotBuilder);
        // The constructor sets this flag to true, so by default each slot asks for render control.
        if (this.renderControlEnabled) {
            slotBuilder.supportRenderControl();
        }
        // TextUtils.isEmpty treats null and "" alike. Only a non-empty adMarkup turns the request
        // into a load of a bid result; otherwise the slot is a plain request.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            slotBuilder.withBid(this.adMarkup);
        }
        AdSlot slot = slotBuilder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Follows three nested fields by name, starting from feedAd, then calls a no-argument
        // method on the last object and casts its result. A missing member fails through
        // ReflectUtils, and a result that is not a JSONObject fails the cast; either exception
        // leaves the method through its throws clause.
        Object target = ReflectUtils.reflect(this.feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        target = ReflectUtils.reflect(target)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        target = ReflectUtils.reflect(target)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject response = (JSONObject) ReflectUtils.reflect(target)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base teardown runs first, then the SDK ad is released.
        super.destroy();
        if (this.feedAd != null) {
            this.feedAd.destroy();
            // Clearing the field means a second destroy call does not destroy the same ad again.
            this.feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot is built exactly as for a load, so render control and any adMarkup already set
        // are part of the token request.
        AdSlot slot = buildAdSlot2();
        // The false and 5 arguments are passed to the SDK manager unchanged, and the token it
        // returns goes straight back to the caller.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(slot, false, 5);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void handleLoadFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new TTAdNative and a new slot are created for each load, and the result is reported
        // only through the listener below.
        TTAdNative adView = createAdNative2();
        AdSlot slot = buildAdSlot2();
        adView.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs slot name, code id, error code and message before any failure handling, so
                // the log is written even if the handling below throws.
                Logger3.info(getLogTag(TtFeedAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotName(TtFeedAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        getCodeId(TtFeedAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The order matters: markLoadFailed runs before loadFailed receives the code and
                // message joined into one string.
                cleanupAfterError(TtFeedAdSource.this);
                notifyError(TtFeedAdSource.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732008L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the slot name and code id as soon as the callback arrives, before the list
                // is checked, so empty results are logged as well.
                Logger3.info(getLogLabel(TtFeedAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotLabel(TtFeedAdSource.this) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCodeId(TtFeedAdSource.this));
                // A null or empty list counts as a failure and goes through notifyAdFailed, not
                // the error path.
                if (adList == null || adList.isEmpty()) {
                    cleanupAfterEmpty(TtFeedAdSource.this);
                } else {
                    // Only the first ad is kept, even if the SDK returns more; the slot asks for
                    // one.
                    feedAd = adList.get(0);
                    // The wrapper is built with the ad, the listener and this source, and becomes
                    // the adView through setAdContainer.
                    setAdContainer(TtFeedAdSource.this, new CsjNativeAdWrapper(feedAd,
                            getAdListener(TtFeedAdSource.this), TtFeedAdSource.this));
                    // The report parameters come from the SDK ad's own getMediaExtraInfo, not this
                    // class's reflective override. They are handled before onAdLoaded fires.
                    handleReportParams(adList.get(0).getMediaExtraInfo());
                    // The listener may be null. onAdLoaded is called only when it is set, and both
                    // getters read the same field.
                    if (getCallbackListener(TtFeedAdSource.this) != null) {
                        getLoadListener(TtFeedAdSource.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732008L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is left entirely to the inherited onShowAd.
        onShowAd(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732067L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
