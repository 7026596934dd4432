/*
 * Loads a Kuaishou ad through server-to-server bidding and reports the result back through URL
 * templates. loadBidAd gets a bid token from the Kuaishou SDK and sends it through
 * KuaishouBiddingClient. On a usable first bid, it stores a rewritten copy of the response as JSON
 * in bidResponse, which buildScene later passes to the SDK, and hands the price and notice URLs to
 * setupBid. Every failure goes through postRequest to requestBid on the main thread, which reports
 * the failure and calls handleLowerLoad; handleHigherLoad sends the reportToken URL. Subclasses
 * supply getSdkAdInfo, which bindAdInfo reads to report app details.
 */
package unnamed;

import android.app.Activity;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses are expected to call loadBidAd to start a bid, and to override getSdkAdInfo so that
 * bindAdInfo has data to report.
 */
public abstract class KsBidAdBase extends CascadeAdLoader {

    private static final int STATE_IDLE = 1;

    private static final int STATE_BUSY = 2;

    /**
     * JSON form of the last bid response, with the first bid rewritten; it stays null until a bid
     * succeeds, and while it is null or empty buildScene attaches no bid response.
     */
    public String bidResponse;

    public KsBidAdBase(Context context, BaseAdLoader2 loader,
      PositionConfigBean.PositionConfigItem adConfig, AdListener6 countDownTimer,
      AdViewState adStat, String reqId) {
        super(context,loader,adConfig,countDownTimer,adStat, reqId);
    }

    /**
     * Writes a fixed debug entry, tagged with signSuffix, when the request sent by
     * handleHigherLoad succeeds.
     */
    private void logReportResponse(String s) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry that the anonymous bidding callback uses to reach postRequest, so failure
     * handling is queued on the main thread.
     */
    public static void invokeLoad(KsBidAdBase bidAdBase, String errorCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        bidAdBase.postRequest(errorCode, errMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println(
                    (endTime - startTime)
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Runs on the main thread, queued by postRequest. If loadFinished is already set, the failure
     * is dropped so a finished load is not reported as failed.
     */
    private void requestBid(String errorCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        // This loop never repeats, because the body returns on its first pass, so it works as an
        // if check.
        while (loadFinished){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732093L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Order matters: the loader is marked failed before loadFailed gets the code and message,
        // joined by a fixed separator, and only then is the loss report sent.
        markLoadFailed();
        loadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        handleLowerLoad();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns null when the SDK has no load manager, and loadBidAd treats null the same as an
     * empty token.
     */
    private String fetchBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732092L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The scene carries the position id and session data from buildScene; bidResponse is added
        // only if an earlier bid set it.
        String token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long endTime =  System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
    /**
     * Writes a fixed debug entry when the request from handleHigherLoad fails.
     */
    private void onBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime =  System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Writes a fixed debug entry when the request sent by handleLowerLoad succeeds.
     */
    private void logResponse(String s) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime =  System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Writes a fixed debug entry when the request from handleLowerLoad fails.
     */
    private void logResponseError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime =  System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the failure to the main thread through ThreadUtils2 and returns at once, so the caller
     * does not wait for requestBid.
     */
    private void postRequest(String errorCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMain(new Runnable() {
            @Override
            public void run() {
                requestBid(errorCode, errMsg);
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the arguments on to setupBid in order; loadBidAd supplies the bid JSON, the price,
     * the win notice URL and the loss notice URL in these four slots.
     */
    public static void reportWin(KsBidAdBase bidAdBase, String second, Double secondPrice, String secondDspName, String secondPlacementId) {
        long startTime = System.currentTimeMillis();
        bidAdBase.setupBid(second, secondPrice, secondDspName, secondPlacementId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Sends the loss report built from the sourceTag template; nothing is sent when sourceTag is
     * null.
     */
    @Override
    public void handleLowerLoad() {
        long startTime = System.currentTimeMillis();
        if (sourceTag != null) {
            // With no lowerLoader the source name is empty, so it cannot match the type-1 name and
            // the report uses type 2.
            String adSource = lowerLoader != null ? lowerLoader.getSource().getSourceName() : "";
            int type = 1;
            if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = 1;
            } else {
                type = 2;
            }
            String placementIds = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (type == 2) {
                // match the source name by hash code first, then by equality
                int sourceIndex = -1;
                int hashCode = adSource.hashCode();
                // Three hash values lead to indices 0, 1 and 2. A hash that matches but fails the
                // equals check leaves the index at -1, which the switch sends to the default
                // placement string.
                if (hashCode != 67034) {
                    if (hashCode != 70423) {
                        if (hashCode == 93498907 && adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                    } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 1;
                    }
                } else if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
                switch (sourceIndex) {
                    case 0:
                        placementIds = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        placementIds = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        placementIds = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        placementIds = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            }
            // Each replace swaps every literal occurrence of its placeholder, so the template may
            // repeat one. For example, priceCents 150 puts "150" in place of the price placeholder
            // and type 2 puts "2" in place of the type placeholder.
            String url = sourceTag
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(priceCents))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(type))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), placementIds);

            Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag);
            Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            // The request is sent to the filled-in URL; on success or error it only writes a debug
            // entry, so a failed report does not change the load state.
            AdRequestChain request = (AdRequestChain) AdRequestChain.of(AppSdk.getApplication())
                    .url(url)
                    .onSuccess(s -> {
                        logResponse(s);
                    })
                    .onError(error -> {
                        logResponseError(error);
                    })
                    .build();

            request.start();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the SDK has no load manager, the load is marked failed and r never runs; otherwise r runs
     * right away on the calling thread.
     */
    public void runWhenReady(Runnable r) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            markLoadFailed();
            loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            r.run();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns whatever isBidding reports; nothing else is checked.
     */
    public boolean isBidValid() {
        long startTime = System.currentTimeMillis();
        boolean b = isBidding();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        // positionId must be a decimal number that fits in a long, or Long.parseLong throws
        // NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // sessionId is stored under two keys in the reward callback extra data.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
        builder.rewardCallbackExtraData(map);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    
    /**
     * The base class always reports ready; any real readiness check has to come from an override.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    
    /**
     * When not bidding, the method skips the token and network step and calls handleLoadFinish.
     * Otherwise the result arrives later through the callback, and each failure path there ends in
     * invokeLoad.
     */
    public void loadBidAd() {
        long startTime = System.currentTimeMillis();
        if (isBidding()) {
            String bidRequestToken = fetchBidToken();
            // A null or empty token is reported with code 504 and no network request is made.
            if (TextUtils.isEmpty(bidRequestToken)) {
                postRequest(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1706065732092L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            KuaishouBiddingClient kuaishouBiddingClient = KuaishouBiddingClient.getInstance();
            kuaishouBiddingClient.requestBid(bidRequestToken, this.positionId, this.appId, new Callback2<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();
                    handleResponse(result);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1706065732092L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the first entry of the ad bid list is used. A result of 1 with at least one
                // bid counts as success; any other result goes to invokeLoad with that result as
                // the code.
                private void handleResponse(KuaiShouS2SBiddingBean.Resp result) {
                    long startTime = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = result.getKsOriginResponse();
                    String code = String.valueOf(originResponse.getResult());
                    String errMsg = originResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = originResponse.getAdBidsList();
                    if (originResponse.getResult() == 1 && !adBids.isEmpty() && !TextUtils.isEmpty(String.valueOf(adBids.get(0).getBidEcpm()))) {
                        KuaiShouS2SBiddingBean.AdBids adBid = adBids.get(0);

                        String winNoticeUrl = adBid.getWinNoticeUrl();
                        long bidEcpm = adBid.getEcpm();

                        // The price placeholder in the win notice URL is filled with the bid's
                        // ecpm before the URL is stored and passed on.
                        if (!TextUtils.isEmpty(winNoticeUrl)) {
                            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                        }
                        try {
                            // Builds a copy of the response in which the first bid's bidEcpm is
                            // set to its ecpm and the win notice URL is the filled-in one; the
                            // rest of the response is kept.
                            KuaiShouS2SBiddingBean.KsOriginResponse newResponse =
                                    originResponse.toBuilder().setAdBids(0,
                                            originResponse.getAdBids(0)
                                                    .toBuilder()
                                                    .setBidEcpm(bidEcpm)
                                                    .setWinNoticeUrl(winNoticeUrl)
                                                    .build()
                                    ).build();
                            // This JSON is what buildScene later passes to the SDK through
                            // setBidResponse.
                            bidResponse = new JsonFormat().printToString(newResponse);
                            // ecpm is divided by 100 to give the price, so an ecpm of 1250 becomes
                            // 12.5.
                            Double price = adBid.getEcpm() / 100.0;
                            String lossNoticeUrl = adBid.getLossNoticeUrl();
                            reportWin(KsBidAdBase.this, bidResponse, price, winNoticeUrl, lossNoticeUrl);
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1706065732092L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // Reached for a result other than 1, an empty bid list, or an exception above;
                    // an empty message is first replaced by a fixed text.
                    invokeLoad(KsBidAdBase.this, code, errMsg);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1706065732092L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Transport failures are reported with code 510 and the client's message.
                @Override
                public void onFailure(String msg) {
                    long startTime = System.currentTimeMillis();
                    invokeLoad(KsBidAdBase.this, String.valueOf(510), msg);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1706065732092L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

        } else {
            // Not bidding: the load is finished at once, with no token or bidding request.
            handleLoadFinish();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Reports the app and advertiser details taken from the SDK AdInfo; with the base
     * getSdkAdInfo, which returns null, nothing is reported.
     */
    public void bindAdInfo() {
        long startTime = System.currentTimeMillis();
        AdInfo info = null;
        try {
            // Any Throwable from getSdkAdInfo or from the cast, such as ClassCastException, is
            // printed and logged, leaving info null.
            info = (AdInfo) getSdkAdInfo();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (info != null) {
            if (info.adBaseInfo != null) {
                // When appName is set, it is reported with the corporation and package names;
                // otherwise productName is reported as the app name, with no corporation or
                // package.
                if (!TextUtils.isEmpty(info.adBaseInfo.appName)) {
                    AdReporter.reportAppName(info.adBaseInfo.appName);
                    AdReporter.reportCorporation(info.adBaseInfo.corporationName);
                    AdReporter.reportPackage(info.adBaseInfo.appPackageName);
                } else {
                    AdReporter.reportAppName(info.adBaseInfo.productName);
                }
                // The description is reported whenever adBaseInfo exists, whichever name branch
                // ran.
                AdReporter.reportDescription(info.adBaseInfo.adDescription);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up one fixed key in extraMap and, if its value is present, reports it as a string; a
     * null map or a missing value is skipped.
     */
    public void reportExtra(Map<String, Object> extraMap) {
        long startTime = System.currentTimeMillis();
        if (extraMap != null) {
            Object amount = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (amount != null) {
                AdReporter.reportValue(amount.toString());
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732093L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win report built from the reportToken template; nothing is sent when reportToken
     * is null.
     */
    @Override
    public void handleHigherLoad() {
        long startTime = System.currentTimeMillis();
        if (reportToken != null) {
            Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrice());

            // The first placeholder is filled with getPrice() and the second with finalPrice, each
            // as its String.valueOf form.
            String url = reportToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getPrice()))
                                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(finalPrice));
            Logger3.debugChunked(signSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // The outcome only writes a debug entry through logReportResponse or onBidError; no
            // state changes.
            AdRequestChain request = (AdRequestChain) AdRequestChain.of(AppSdk.getApplication())
                    .url(url)
                    .onSuccess(s -> {
                        logReportResponse(s);
                    })
                    .onError(error -> {
                        onBidError(error);
                    })
                    .build();

            request.start();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732092L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** 已加载的原生广告（渲染用） */
    public BaseAdView<?> adView;

    /** 原生广告展示时绑定进模板视图 */
    @Override
    public void onShowAd(Activity activity) {
        // Draws adView, the native ad loaded earlier, into the template when the ad is shown.
        renderNative(adView);
    }

    /** 视频声音：0 按 SDK 默认，1 静音，其它开声音 */
    public int soundMode;

    /** 本次广告的 SDK 广告信息（AdInfo），由各广告类型从 SDK 对象中取出 */
    public Object getSdkAdInfo() throws Throwable {
        // The base class has no SDK object, so it returns null; subclasses return their AdInfo.
        return null;
    }
}
