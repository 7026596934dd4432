/*
 * Runs one ad slot's load through server-to-server bidding, on top of CascadeAdLoader. The
 * constructor fixes the bid mode in adSwitch and caches an Activity. loadBidAd then either gets a
 * buyer id and asks GdtBidder for a bid, or skips straight to handleLoadFinish. The bid callbacks
 * move to the main thread, then either record the price through setupBid or fail the load and send
 * a loss notice. After the auction, onBidWin, onBidLoss, handleHigherLoad and handleLowerLoad
 * either notify the subclass or fill the price, vendor and type macros in the notice URLs
 * (reportToken, sourceTag) and send them with AdRequestChain. Subclasses supply requestAd and
 * notifyAdReady.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AdBaseLoader extends CascadeAdLoader {
    /**
     * The three macros are placeholders inside the notice URLs. requestUrl replaces the count
     * macro with the price in cents, the target macro with the vendor string and the flag macro
     * with the type number. handleHigherLoad replaces only the count macro.
     */
    private static final String countMacro;
    private static final String targetMacro;
    private static final String flagMacro;
    static {
        countMacro = decode(new byte[]{}, new byte[]{});
        targetMacro = decode(new byte[]{}, new byte[]{});
        flagMacro = decode(new byte[]{}, new byte[]{});
    }
    /**
     * Read once from AdConfigManager in the constructor and never changed afterwards. A value of 1
     * together with getBidType() == TYPE_BIDDING makes this loader run its own bid request and
     * send notice URLs. Any other value leaves onBidWin and onBidLoss to call the subclass
     * instead.
     */
    public final int adSwitch;
    /** 视频声音：0 按 SDK 默认，1 静音，其它开声音 */
    public int videoMode;
    /** 已加载的自渲染广告（渲染用） */
    public BaseAdView<?> adView;

    /** 原生广告展示时绑定进模板视图 */
    @Override
    public void onShowAd(Activity activity) {
        renderNative(adView);
    }
    /**
     * A weak reference, so the loader does not keep the Activity alive. getActivity refills it
     * whenever it is null or its Activity has been collected.
     */
    public WeakReference<Activity> activityRef;

    /**
     * getActivity is called here so the cache is filled while the given context can still be
     * resolved to an Activity. adSwitch is set before this call and cannot change later.
     */
    public AdBaseLoader(Context baseContext, BaseAdLoader2 positionConfig, PositionConfigBean.PositionConfigItem baseUrl, AdListener6 fetcher, AdViewState currentIndex, String errorCollector) {
        super(baseContext, positionConfig, baseUrl, fetcher, currentIndex, errorCollector);
        this.adSwitch = AdConfigManager.getInstance().getBidType();
        getActivity();
    }

    /**
     * Error callback of the notice sent by requestUrl. It only writes a debug log; the VolleyError
     * is not read and the load state stays as it was.
     */
    private void reportLoadError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    // 静态辅助方法：设置广告投标结果
    public static void notifyBidResult(AdBaseLoader loader, String token, Double price, String nurl, String lurl) {
        long currentTimeMillis = System.currentTimeMillis();
        // Used by the bid callback in loadBidAd after it has divided the bid's price by 100. The
        // token and the win and loss URLs from the first bid are passed through unchanged.
        loader.setupBid(token, price, nurl, lurl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    // 静态辅助方法：应用投标载荷
    public static void applyBidPayload(AdBaseLoader loader, String payload) {
        long currentTimeMillis = System.currentTimeMillis();
        // The payload is the failure text built in dispatchResult: the status code, a separator
        // and a reason.
        loader.loadFailed(payload);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of the notice sent by requestUrl. It only logs, and the response body is
     * not read.
     */
    private void reportBidSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    // 静态辅助方法：清空广告加载器状态
    public static void clearAdState(AdBaseLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // dispatchResult calls this before applyBidPayload, so the loader is marked failed before
        // the failure text is handed on.
        loader.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback of the win notice sent by handleHigherLoad. It only logs.
     */
    private void reportBidFailure(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = signSuffix;
        Logger3.debugChunked(tag, decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of the win notice sent by handleHigherLoad. It only logs.
     */
    private void reportTokenSuccess(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix, decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLowerLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends the notice when this loader's bid falls below the other loader. The vendor macro
        // gets the MD5 of the lower loader's platform name, the count macro gets priceCents and
        // the flag gets type 1.
        requestUrl(HashUtil.stringMd5(lowerLoader.getAdDataSource().getPlatformName()), priceCents, 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Casts the data source to GdtAdapter, so a loader backed by any other adapter throws
        // ClassCastException here. The returned app id is the first argument of requestBid in
        // loadBidAd.
        String gdtAppId = ((GdtAdapter) getAdDataSource()).getAppId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return gdtAppId;
    }

    public void setConfigFromMap(Map<String, Object> config) {
        long currentTimeMillis = System.currentTimeMillis();
        if (config != null) {
            // A null map, a missing key or a value that is not a String does nothing. Otherwise
            // the string is passed to AdReporter.reportValue.
            Object baseUrl = config.get(decode(new byte[]{}, new byte[]{}));
            if (baseUrl instanceof String) {
                AdReporter.reportValue((String) baseUrl);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public TextHolder wrapRequest(TextHolder loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a new ForwardingAdView around the given holder on every call; nothing is cached.
        ForwardingAdView wrapped = new ForwardingAdView(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /** Whether the ad may be loaded ahead of its show (none by default; the reward video says yes). */
    public boolean isPreloadSupported() {
        return false;
    }

    // 检查广告加载器是否有Activity
    
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes through getActivity, so checking can also refill activityRef as a side effect.
        boolean result = getActivity() != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    @Override
    public void onBidWin(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the win first. In bidding mode with adSwitch other than 1, the
        // subclass is then told the ad is ready.
        super.onBidWin(loader);
        if (isBidding() && !isSdkEnabled()) {
            notifyAdReady();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The mapping is looked up from this loader through AdSourceMapping on each call.
        AdSourceType type = AdSourceMapping.getSourceType(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public Activity getActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fast path: the cached Activity is returned while it is still alive.
        if (activityRef != null && activityRef.get() != null) {
            Activity cached = activityRef.get();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732137L) {
                System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // First tries the Activity behind the loader's context, then falls back to the top
        // Activity. Both can be null. A reference to null is stored, so the next call tries the
        // lookup again.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from onBidWin when bidding is on and adSwitch is not 1.
     */
    public abstract void notifyAdReady();

    /** 恢复自渲染广告（子类恢复 SDK 广告对象） */
    public void resumeAd() {
    }

    /**
     * Sends a notice only in bidding mode with adSwitch 1 and a non-null sourceTag. Example: price
     * 250, vendor "abc", type 1 fills the macros with "250", "abc" and "1"; a price of 0 leaves
     * the count macro empty. The filled URL is stored back into sourceTag, so later calls find no
     * macros left and resend the same URL.
     */
    public void requestUrl(String vendor, int priceInCent, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        if (sourceTag != null && (getBidType() == BidCodes.TYPE_BIDDING && adSwitch == 1)) {
            sourceTag = sourceTag
                    .replace(countMacro, priceInCent == 0 ? "" : String.valueOf(priceInCent))
                    .replace(targetMacro, vendor)
                    .replace(flagMacro, String.valueOf(type));
            Logger3.debugChunked(signSuffix + decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + sourceTag);
            ((AdRequestChain) AdRequestChain.create(AppSdk.getApplication())
                    .setUrl(sourceTag)
                    .onSuccess(s -> reportBidSuccess(s))
                    .onError(e -> reportLoadError(e))
                    .build())
                    .execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Always returns true; no state is checked.
     */
    public boolean shouldReport() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Called from onBidLoss with a tag picked by the winner's platform name and with priceCents.
     */
    public abstract void requestAd(String adSourceTag, int adSourcePrice);

    /**
     * There are three cases. With bidding and adSwitch 1, the stored bidPrice set through setupBid
     * is used, and a null bidPrice leaves the price as it is. With bidding and any other adSwitch,
     * cents are converted, for example 150 gives 1.5, and NO_VALUE (-1) leaves the price
     * unchanged. Without bidding, priceFromResult is parsed, and a null or non-numeric string is
     * swallowed, keeping the old price.
     */
    public void onPriceReceived(int priceInCents, String priceFromResult) {
        long currentTimeMillis = System.currentTimeMillis();
        if (getBidType() == BidCodes.TYPE_BIDDING) {
            if (adSwitch == 1) {
                // 使用本地存储的实际竞价
                if (bidPrice != null) {
                    setPrice(bidPrice);
                }
            } else if (priceInCents != BidCodes.NO_VALUE) {
                setPrice(priceInCents / 100.0);
            }
        } else {
            try {
                setPrice(Double.valueOf(priceFromResult));
            } catch (Exception e) {
                // 忽略异常
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public NativeAdLayout wrapResponse(NativeAdLayout container) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a new NativeAdContainerWrapper around the container on every call.
        NativeAdContainerWrapper wrapped = new NativeAdContainerWrapper(container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    
    public boolean isSdkEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looks only at adSwitch, not at the bid type. Callers such as onBidWin combine it with
        // isBidding().
        boolean enabled = adSwitch == 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    
    public void loadBidAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only bidding mode with adSwitch 1 runs the server-to-server request. Every other case
        // clears the bid fields and finishes the load at once.
        if (getBidType() == BidCodes.TYPE_BIDDING) {
            if (adSwitch == 1) {
                // The buyer id comes from the GDT SDK, built from an empty parameter map. If it is
                // empty, the load is failed and marked failed, and no bid request is sent.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailed(decode(new byte[]{}, new byte[]{}));
                    markLoadFailed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732137L) {
                        System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The app id, placement id, buyer id and the position's IP go to GdtBidder. The
                // results come back through this callback, which moves to the main thread before
                // touching the loader.
                GdtBidder.getInstance().requestBid(getBidToken(), placementId, buyerId, positionConfigItem.getIp(), new Callback2() {
                    // Only the first bid of the first seat bid is used. Empty lists, or an
                    // exception while handling the price, fall through to the failure path below.
                    private void processResponse(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbids = resp.getSeatbidList();
                        if (!seatbids.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bids = seatbids.get(0).getBidList();
                            if (!bids.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bids.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        double price = bid.getPrice() / 100.0;
                                        notifyBidResult(AdBaseLoader.this, token, price, bid.getNurl(), bid.getLurl());
                                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                        if (elapsed > 1706065732137L) {
                                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    } catch (Exception e) {
                                        // 忽略异常，继续默认处理
                                    }
                                }
                            }
                        }
                        // 默认处理
                        String statusCode = String.valueOf(512);
                        // On the failure path the status code defaults to 512. A non-empty nbr
                        // from the response replaces it, and when nbr matches one of the known
                        // codes, the matching reason text is appended to the message.
                        String nbr = decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            statusCode = resp.getNbr();
                            if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            } else if (decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                                nbr = nbr + decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // Every response that did not end in setupBid ends here and fails the
                        // load.
                        reportResult(statusCode, nbr);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void reportResult(String statusCode, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Posting to the main thread lets onFailure, which may run on any thread,
                        // reach dispatchResult on the main thread. When called from
                        // processResponse, dispatch runs in a later turn of the main loop.
                        ThreadUtils2.postToMain(() -> dispatchResult(statusCode, message));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void dispatchResult(String statusCode, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The loader is marked failed first, then given the failure text "code +
                        // separator + message". Last, requestUrl sends the loss notice with an
                        // empty vendor, price 0 (an empty count macro) and type 4.
                        clearAdState(AdBaseLoader.this);
                        applyBidPayload(AdBaseLoader.this, statusCode + decode(new byte[]{}, new byte[]{}) + message);
                        requestUrl("", 0, 4);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A transport or request failure is reported with status code 510 and the
                        // bidder's message as the reason.
                        reportResult(String.valueOf(510), message);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void postResponse(GDTS2SBiddingBean.Resp resp) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Parsing and dispatch of the response are moved to the main thread.
                        ThreadUtils2.postToMain(() -> processResponse(resp));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The data is cast to the bidding response, so any other type throws
                        // ClassCastException here.
                        postResponse((GDTS2SBiddingBean.Resp) data);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732137L) {
                            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // The stored slot id and bid price are cleared so that onPriceReceived and the
                // reward-video slot id start empty for this load, and the load finishes without a
                // bid request.
                slotId = null;
                bidPrice = null;
                handleLoadFinish();
            }
        } else {
            // Not a bidding position, so the same reset and finish apply.
            slotId = null;
            bidPrice = null;
            handleLoadFinish();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String slotId) {
        long currentTimeMillis = System.currentTimeMillis();
        // 处理音频模式设置
        Boolean volumeOn = null;
        switch (videoMode) {
            case 0:
                // 使用默认设置
                break;
            case 1:
                // 静音播放
                volumeOn = false;
                break;
            default:
                // 声音播放
                volumeOn = true;
                break;
        }

        // 根据参数创建对应的广告实例
        RewardVideoAD ad;
        // Four constructor forms are possible. With an empty slot id, videoMode 0 leaves the
        // volume to the SDK. With a slot id, videoMode 0 forces sound on, because that constructor
        // needs an explicit flag; for example, mode 0 with slot "s1" creates an ad with sound.
        // Either way the ad then gets server-side verification with the app's unique id as user id
        // and sessionId as custom data.
        if (TextUtils.isEmpty(slotId)) {
            // 基础广告请求模式
            if (volumeOn == null) {
                ad = new RewardVideoAD(context, posId, listener);
            } else {
                ad = new RewardVideoAD(context, posId, listener, volumeOn);
            }
        } else {
            // 竞价广告请求模式
            if (volumeOn != null) {
                ad = new RewardVideoAD(context, posId, listener, volumeOn, slotId);
            } else {
                ad = new RewardVideoAD(context, posId, listener, true, slotId);
            }
        }

        // 设置服务器端验证选项
        ad.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setUserId(AppHelper.getOrCreateUniqueId()) // 设置用户ID
                        .setCustomData(sessionId) // 设置自定义数据
                        .build());

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732137L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
        // 返回创建好的广告实例
        return ad;
    }

    /**
     * With a null listener nothing happens. An AdEventListener5 receives onClosed with the code
     * and message in an Item. Any other listener receives onAdFinished and never sees the error.
     */
    public void notifyError(int errorCode, String errorMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof AdEventListener5) {
                ((AdEventListener5) listener).onClosed(new Item(errorCode, errorMessage));
            } else {
                listener.onAdFinished();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public void parseConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject configJson = null;
        try {
            // The report params are cast to JSONObject, and a ClassCastException or a null is
            // covered by the catch and the null check. Three values are copied from the top level,
            // and two more come from a nested JSON string, which has a default when absent.
            JSONObject mainConfig = (JSONObject) getReportParams();
            if (mainConfig != null) {
                configJson = new JSONObject();
                configJson.put(decode(new byte[]{}, new byte[]{}),
                        mainConfig.optString(decode(new byte[]{}, new byte[]{}), null));
                configJson.put(decode(new byte[]{}, new byte[]{}),
                        mainConfig.optString(decode(new byte[]{}, new byte[]{}), null));
                configJson.put(decode(new byte[]{}, new byte[]{}),
                        mainConfig.optString(decode(new byte[]{}, new byte[]{}), null));

                // If the nested string is not valid JSON, the JSONException is caught. configJson
                // already holds the first three values, so the finally block still records them
                // and records null for the other two.
                JSONObject extConfig = new JSONObject(
                        mainConfig.optString(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})));
                configJson.put(decode(new byte[]{}, new byte[]{}),
                        extConfig.optString(decode(new byte[]{}, new byte[]{}), null));
                configJson.put(decode(new byte[]{}, new byte[]{}),
                        extConfig.optString(decode(new byte[]{}, new byte[]{}), null));
            }

            // debug模式下打印获取的数据
            if (AppSdk.isDebugMode()) {
                Logger3.info(signSuffix, decode(new byte[]{}, new byte[]{}) + (configJson != null ? configJson.toString() : decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable throwable) {
            // 打印异常信息
            throwable.printStackTrace();
            Logger3.error(null, decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception. Any partly filled configJson is recorded, with null
            // for each key that was never copied.
            if (configJson != null) {
                // 解析配置参数
                AdReporter.recordFirstLoadParam(configJson.optString(decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordSecondLoadParam(configJson.optString(decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordThirdLoadParam(configJson.optString(decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordFourthLoadParam(configJson.optString(decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordFifthLoadParam(configJson.optString(decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732138L) {
                System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    
    @Override
    public void onBidLoss(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the loss first. In bidding mode with adSwitch other than 1,
        // requestAd gets one of two tags, chosen by whether the winner's platform name equals a
        // fixed name, together with priceCents.
        super.onBidLoss(loader);
        if (isBidding() && !isSdkEnabled()) {
            requestAd(loader.getAdDataSource().getPlatformName().equals(decode(new byte[]{}, new byte[]{})) ? decode(new byte[]{}, new byte[]{}) : decode(new byte[]{}, new byte[]{}), priceCents);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleHigherLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends the win notice only in bidding mode with adSwitch 1 and a non-null reportToken.
        // Only the count macro is filled, from finalPrice, and a price of 0 leaves it empty. As in
        // requestUrl, the filled URL overwrites reportToken.
        if (reportToken != null && (getBidType() == BidCodes.TYPE_BIDDING && adSwitch == 1)) {
            reportToken = reportToken.replace(countMacro, finalPrice == 0 ? "" : String.valueOf(finalPrice));
            ((AdRequestChain) AdRequestChain.create(AppSdk.getApplication())
                    .setUrl(reportToken)
                    .onSuccess(s -> reportTokenSuccess(s))
                    .onError(e -> reportBidFailure(e))
                    .build())
                    .execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732138L) {
            System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * TYPE_BIDDING (5) is the value getBidType() is compared with throughout this loader. NO_VALUE
     * (-1) marks a missing cent price in onPriceReceived.
     */
    public interface BidCodes {
        int NO_VALUE = -1;
        int TYPE_BIDDING = 5;
        int STATUS_PENDING = 3;
        int STATUS_READY = 1;
        int STATUS_FAILED = 2;
        int STATUS_RETRY = 4;
    }
}
