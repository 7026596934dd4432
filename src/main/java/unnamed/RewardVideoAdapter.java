/*
 * Adapts a rewarded-video ad from the com.qq.e SDK to the AdBaseLoader framework. handleLoadFinish
 * creates the SDK ad with an anonymous listener and starts loading; that listener turns each SDK
 * event into calls on the shared listener, the AdReporter and base-class bookkeeping. showAd then
 * shows the loaded ad at most once and registers a rule with ActivityWatcher under a per-instance
 * key, which the show or post-load error callbacks later remove. Bidding outcomes go back to the
 * SDK through notifyAdReady (win) and requestAd (loss), and getExtraData reads the ad's raw JSON
 * by reflection. Every method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter extends AdBaseLoader {

    /**
     * Created only in handleLoadFinish; every other method that touches it either null-checks it
     * or requires handleLoadFinish to have run first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad callback and never cleared. It makes later load callbacks no-ops
     * and tells onError whether a failure happened after loading or during it.
     */
    private boolean adLoaded = false;
    /**
     * Set by showAd just before showAD is called, so a second showAd call is refused even if the
     * SDK has not yet reported the ad as shown.
     */
    private boolean adShown = false;
    /**
     * Passed to ActivityWatcher together with positionKey when the ad is shown; it is filled once
     * in the constructor and not changed afterwards.
     */
    private ArrayList<String> tags;
    /**
     * Key under which showAd registers its ActivityWatcher rule and under which onADShow and
     * onError remove it.
     */
    private String positionKey;

    public RewardVideoAdapter(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem config, AdListener6 listener, AdViewState viewState, String adId) {
        super(context, baseAdLoader, config, listener, viewState, adId);
        String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Appending hashCode makes the key specific to this adapter instance, so two adapters for
        // the same position type register separate rules.
        this.positionKey = keyPrefix + config.getAdPositionType() + this.hashCode();
        this.tags = new ArrayList<>();
        this.tags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tags.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public boolean isCacheable() {
        long startTime = System.currentTimeMillis();

        boolean methodResult1 = true;

        long elapsed1 = System.currentTimeMillis() - startTime;
        if (elapsed1 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult1;
    }

    
    /**
     * Returns the JSON from extractAdJson as a plain Object, so it carries the same precondition
     * that the SDK ad has already been created.
     */
    public Object getExtraData() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject methodResult2 = this.extractAdJson();

        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult2;
    }

    
    public boolean isAdReady() {
        long startTime = System.currentTimeMillis();

        // The adapter's own flag is checked first; only when it is false is the SDK asked through
        // hasShown. Before handleLoadFinish runs, the result is false.
        boolean methodResult3 = this.adShown;
        if (!methodResult3) {
            methodResult3 = this.rewardVideoAd != null && this.rewardVideoAd.hasShown();
        }

        long elapsed3 = System.currentTimeMillis() - startTime;
        if (elapsed3 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult3;
    }

    @Override
    public void requestAd(String url, int price) {
        long startTime = System.currentTimeMillis();

        if (this.rewardVideoAd != null) {
            Logger3.debugChunked(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            this.rewardVideoAd.sendLossNotification(price, 1, url);
        }

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the ad object's internal fields by reflection to reach its raw JSON data
    public JSONObject extractAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject methodResult4;

        // Each field is read on a specific class in the hierarchy. The ad's grandparent class is
        // used first, then the runtime class of each intermediate object twice, then the
        // superclass of the last one. A change in the SDK's class layout breaks the chain.
        Class tmpClazz = this.rewardVideoAd.getClass();
        Class clazz = tmpClazz.getSuperclass();
        clazz = clazz.getSuperclass();
        Object data = FieldReader.getFieldValue(this.rewardVideoAd, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tmpClazz = data.getClass();
        data = FieldReader.getFieldValue(data, tmpClazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tmpClazz = data.getClass();
        data = FieldReader.getFieldValue(data, tmpClazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tmpClazz = data.getClass();
        clazz = tmpClazz.getSuperclass();
        data = FieldReader.getFieldValue(data, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws if the final field is not a JSONObject, and a null rewardVideoAd fails
        // at getClass above. Either exception propagates to the caller, which the throws Throwable
        // clause permits.
        methodResult4 = (JSONObject) data;

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodResult4;
    }

    @Override
    public void notifyAdReady() {
        long startTime = System.currentTimeMillis();

        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.sendWinNotification(this.finalPrice);
        }

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        // A new listener is built on every call and bound to the new SDK ad created below. All
        // callbacks reach adapter state through RewardVideoAdapter.this.
        RewardVideoADListener rdListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long startTime1 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId);
                // A repeated load callback only does timing, so price, config and the listener's
                // onAdLoaded are applied exactly once per adapter.
                if (RewardVideoAdapter.this.adLoaded) {
                    long elapsed0 = System.currentTimeMillis() - startTime1;
                    if (elapsed0 > 1706065732145L) { // 添加耗时时间打印
                        System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // The flag is set before anything else, so from here on onError treats a
                    // failure as a post-load error rather than a load failure.
                    RewardVideoAdapter.this.adLoaded = true;
                    // Passes the SDK's eCPM value and its level string to the base class before
                    // loadSucceeded is set and before the listener is told the ad loaded.
                    RewardVideoAdapter.this.onPriceReceived(RewardVideoAdapter.this.rewardVideoAd.getECPM(), RewardVideoAdapter.this.rewardVideoAd.getECPMLevel());
                    // Feeds the SDK's extra-info map into the base class's configuration.
                    RewardVideoAdapter.this.setConfigFromMap(RewardVideoAdapter.this.rewardVideoAd.getExtraInfo());
                    RewardVideoAdapter.this.loadSucceeded = true;
                    if (RewardVideoAdapter.this.listener != null) {
                        RewardVideoAdapter.this.listener.onAdLoaded();
                    }

                    long elapsed1 = System.currentTimeMillis() - startTime1;
                    if (elapsed1 > 1706065732145L) { // 添加耗时时间打印
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                // Finishing the video is reported to the listener as onAdReady, the same call that
                // onReward makes below, so a listener may receive it twice for one playback.
                long startTime3 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.this.listener != null) {
                    RewardVideoAdapter.this.listener.onAdReady();
                }

                long elapsed2 = System.currentTimeMillis() - startTime3;
                if (elapsed2 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime4 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId);
                long elapsed = System.currentTimeMillis() - startTime4;
                if (elapsed > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                // The order on close is onAdDisplayed, then the reporter flag from
                // ActivityWatcher's click detection, then onAdClosed. With no listener, the
                // reporter flag is not set either.
                long startTime5 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.this.listener != null) {
                    RewardVideoAdapter.this.listener.onAdDisplayed();
                    boolean b = ActivityWatcher.getInstance().isClickDetected();
                    RewardVideoAdapter.this.AdReporter.setFlag(b);
                    RewardVideoAdapter.this.listener.onAdClosed();
                }

                long elapsed3 = System.currentTimeMillis() - startTime5;
                if (elapsed3 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onError(AdError adError) {
                // The defaults 500 and "" apply only when adError is null. In that case the error
                // branches below are skipped, so only the log line runs.
                long startTime6 = System.currentTimeMillis();
                int code1 = 500;
                String msg1 = "";
                if (adError != null) {
                    code1 = adError.getErrorCode();
                    msg1 = adError.getErrorMsg();
                }

                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a successful load, the failure is treated as a display error: the show
                    // rule is dropped, the error is recorded and notifyError receives the SDK's
                    // code and message.
                    if (RewardVideoAdapter.this.adLoaded) {
                        ActivityWatcher.getInstance().removeMatchedKey(RewardVideoAdapter.this.positionKey);
                        RewardVideoAdapter.this.recordError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdapter.this.notifyError(code1, msg1);
                    } else {
                        // Before any load succeeded, the failure is reported through requestUrl
                        // with an empty URL, zero and 3, recorded as a load failure, and signalled
                        // through notifyAdFailed.
                        RewardVideoAdapter.this.requestUrl("", 0, 3);
                        RewardVideoAdapter.this.recordLoadFailure(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdapter.this.notifyAdFailed();
                    }
                }

                long elapsed4 = System.currentTimeMillis() - startTime6;
                if (elapsed4 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADShow() {
                // Showing the ad removes the rule that showAd registered, and whether a matching
                // key was found becomes the reporter's retry flag.
                long startTime7 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.positionId);
                boolean matchedKey = ActivityWatcher.getInstance().removeMatchedKey(RewardVideoAdapter.this.positionKey);
                RewardVideoAdapter.this.AdReporter.setRetryFlag(matchedKey);
                // The reporter is enabled according to ActivityWatcher's duplicate check for its
                // session id. The listener then receives onAdTimeout on show, which is the call
                // this adapter makes for that event.
                boolean isDuplicate = ActivityWatcher.getInstance().checkDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdapter.this.AdReporter.getSessionId());
                RewardVideoAdapter.this.AdReporter.setEnabled(isDuplicate);
                if (RewardVideoAdapter.this.listener != null) {
                    RewardVideoAdapter.this.listener.onAdTimeout();
                }

                long elapsed5 = System.currentTimeMillis() - startTime7;
                if (elapsed5 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Reads one entry from the SDK's reward map only to log it. It does not affect the
                // onAdReady call that follows, and a missing key simply logs null.
                long startTime8 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + obj);
                if (RewardVideoAdapter.this.listener != null) {
                    RewardVideoAdapter.this.listener.onAdReady();
                }

                long elapsed6 = System.currentTimeMillis() - startTime8;
                if (elapsed6 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClick() {
                // The click-detection flag is copied into the reporter only when a listener is
                // present, just before onAdClicked is forwarded.
                long startTime9 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.this.listener != null) {
                    RewardVideoAdapter.this.AdReporter.setFlag(ActivityWatcher.getInstance().isClickDetected());
                    RewardVideoAdapter.this.listener.onAdClicked();
                }

                long elapsed7 = System.currentTimeMillis() - startTime9;
                if (elapsed7 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoCached() {
                // Caching of the video is only logged; no listener call or state change follows.
                long startTime10 = System.currentTimeMillis();
                Logger3.debugChunked(RewardVideoAdapter.this.signSuffix, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed8 = System.currentTimeMillis() - startTime10;
                if (elapsed8 > 1706065732145L) { // 添加耗时时间打印
                    System.out.println(elapsed8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // Created through a base-class factory with the context, positionId and slotId. loadAD
        // must follow, because every callback above depends on this field already being assigned.
        this.rewardVideoAd = this.createRewardVideoAd(this.context, this.positionId, rdListener, this.slotId);
        this.rewardVideoAd.loadAD();

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isPreloadSupported() {
        long startTime = System.currentTimeMillis();

        boolean methodResult = true;

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return methodResult;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();

        boolean methodResult = true;

        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return methodResult;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.adShown) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed1 = System.currentTimeMillis() - startTime;
            if (elapsed1 > 1706065732146L) { // 添加耗时时间打印
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        RewardVideoAD ad = this.rewardVideoAd;
        if (ad != null) {
            if (!ad.hasShown()) {
                // The flag is set and the ActivityWatcher rule registered before showAD, so both
                // exist by the time the SDK fires onADShow or onError for this showing.
                this.adShown = true;

                ActivityWatcher.getInstance().putActivityRule(this.positionKey, this.tags);
                this.rewardVideoAd.showAD();
            } else {
                // The SDK reports this ad as already shown; only a warning is logged and adShown
                // is left unchanged.
                Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed0 = System.currentTimeMillis() - startTime;
        if (elapsed0 > 1706065732146L) { // 添加耗时时间打印
            System.out.println(elapsed0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
