/*
 * Loads a bid-based ad inside a cascade of loaders. loadBidAd checks that the ad is a bid ad with
 * a non-empty bid token and sends a bid request. On the main thread, the result either passes the
 * returned markup, price and win/loss notice URL lists to setupBid, or goes to handleBidFailure,
 * which marks the load failed and fires the lower-load URL reports. runLoad writes the price into
 * adMarkup before the parent load runs, and buildAdSlot turns codeId, screen or container sizes,
 * adMarkup and the prime-rit fields into the SDK's AdSlot. The JSON-array strings sourceTag and
 * reportToken hold URL lists that are requested at start, after a lower load and after a higher
 * load.
 */
package unnamed;

import android.app.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲广告加载器基类，包含竞价请求、AdSlot 构建以及各类地址上报。
 */
public abstract class BiddingAdLoader extends CascadeAdLoader {

    /**
     * 竞价返回的 adm
     */
    public String adMarkup;
    /**
     * 是否开启渲染控制，默认为 false
     */
    public boolean renderControlEnabled;

    /** 穿山甲竞价的主广告位与本次加载序号（竞价开启时写进 AdSlot） */
    public String primeRit;
    /** 已加载的原生广告（渲染用） */
    public BaseAdView<?> adView;

    /** 原生广告展示时绑定进模板视图 */
    @Override
    public void onShowAd(Activity activity) {
        // Passes the shared adView field as it is. Nothing in this class assigns it, so it must be
        // set before show or renderNative receives null.
        renderNative(adView);
    }
    /**
     * Load sequence number sent with primeRit. configureBuilder writes it into the AdSlot only
     * when bidding is enabled in AdConfigManager, and it keeps its default of 0 until assigned.
     */
    public int adLoadSeq;

    /**
     * All arguments are handed unchanged to CascadeAdLoader, which owns the context, listener,
     * view state and scene id used later by buildAdSlot and the report methods.
     */
    public BiddingAdLoader(Context context,
                        BaseAdLoader2 source,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener6 listener,
                        AdViewState viewState,
                        String sceneId) {
        super(context, source, positionConfigItem, listener, viewState, sceneId);
    }

    /**
     * 开始加载广告，条件满足时先把价格替换进 adm。
     */
    @Override
    public void runLoad() {
        long __start = System.currentTimeMillis();
        // The cast to double happens before both divisions, so nothing is truncated. For example,
        // finalPrice 250000 gives 250000 / 1000 = 250, then 250 / 100 = 2.5.
        double __price = (double) this.finalPrice / 1000 / 100;

        // The price is written into the markup only when preloading is off and a markup already
        // exists. Every occurrence of the fixed placeholder becomes the decimal text, for example
        // "2.5", or "3.0" for finalPrice 300000.
        if (!AdConfigManager.getInstance().isPreloadEnabled() && !TextUtils.isEmpty(adMarkup)) {
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(__price));
            Logger3.debugChunked(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + __price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.debugChunked(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The parent load runs after the substitution, so whatever it does with the markup sees
        // the price-filled version rather than the placeholder.
        super.runLoad();
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按下级加载器的渠道类型和价格拼接 sourceTag 中的地址，并逐个发起请求。
     */
    @Override
    public void handleLowerLoad() {
        long __start = System.currentTimeMillis();

        // Lower-load URLs are sent only for bid ads that have a sourceTag. Non-bid ads and a null
        // sourceTag skip the whole block.
        if (this.sourceTag != null && isBidAd()) {
            AdLoader loader = this.lowerLoader;
            String adnName;
            // The lower loader's source name is matched against five fixed names, each mapped to
            // its own label. An unknown name, or no lower loader at all, yields an empty label, so
            // that placeholder is simply removed from the URL.
            if (loader != null) {
                String sourceType = loader.getSource().getSourceName();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    adnName = "";
                }
            } else {
                adnName = "";
            }
            // sourceTag is read as a JSON array of URL templates. Each entry is expanded and
            // requested on its own, so one failing request does not stop the rest.
            List<String> sourceTags = JSON.parseArray(this.sourceTag, String.class);
            if (sourceTags != null) {
                for (String tag : sourceTags) {
                    // Three chained replacements run in order: a fixed token swap, then priceCents
                    // as plain integer text (150 becomes "150"), then the label chosen above. Each
                    // replace hits every occurrence in the template.
                    String realSourceTag = tag
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.priceCents))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adnName);
                    Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(this.priceCents) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnName);

                    ((AdRequestChain) AdRequestChain.create(AppSdk.getApplication())
                            .url(realSourceTag)
                            .successListener(this::onLossReportSuccess)
                            .errorListener(this::onLossReportError)
                            .build())
                            .request();
                }
            }
        }
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置 Builder 对象，竞价开启时设置 PrimeRit 和 AdloadSeq。
     *
     * @param builder Builder 对象
     */
    public void configureBuilder(AdSlot.Builder builder) {
        long __start = System.currentTimeMillis();

        // With bidding enabled the slot carries primeRit and adLoadSeq. Otherwise the builder is
        // left untouched and only the code id is logged.
        if (AdConfigManager.getInstance().isBidEnabled()) {
            Logger3.info(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adLoadSeq);
        } else {
            Logger3.info(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建 AdSlot，开屏广告优先按容器尺寸设置接收尺寸。
     *
     * @return AdSlot 对象
     */
    public AdSlot buildAdSlot() {
        long __start = System.currentTimeMillis();

        // Screen size in pixels is the default accepted size. Splash ads may replace it below with
        // the container size.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();

        // Image size is given in pixels and express-view size in dp. On a density-3 screen,
        // 1080x2340 px becomes 360x780 dp. One ad is requested, with orientation value 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(appScreenWidth, appScreenHeight)
                .setExpressViewAcceptedSize(
                        SizeUtils.px2dp((float) appScreenWidth),
                        SizeUtils.px2dp((float) appScreenHeight)
                )
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        // configureBuilder runs before the render-control, markup and splash-size steps. An
        // override can add fields, but the splash branch below can still overwrite sizes.
        this.configureBuilder(builder);

        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }

        // Only a non-empty markup is attached, so a load without a bid result builds a plain slot
        // keyed by codeId alone.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }

        // Splash ads use the container's measured size when both sides are positive. If either is
        // 0, for example before layout, the screen size is set again. A null viewState or
        // container keeps the defaults from the builder chain.
        if (this.getAdSourceType() == AdSourceType.SPLASH) {
            if (this.viewState != null) {
                ViewGroup container = this.viewState.getContainer();
                if (container != null) {
                    int width = container.getWidth();
                    int height = container.getHeight();

                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(
                                SizeUtils.px2dp((float) width),
                                SizeUtils.px2dp((float) height));
                    } else {
                        builder.setImageAcceptedSize(appScreenWidth, appScreenHeight);
                        builder.setExpressViewAcceptedSize(
                                SizeUtils.px2dp((float) appScreenWidth),
                                SizeUtils.px2dp((float) appScreenHeight));
                    }
                }
            }
        }

        // build() is called only after all optional settings, because later setters on the builder
        // override earlier ones, as the splash branch relies on.
        AdSlot adSlot = builder.build();
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 从参数中取出两个值，是字符串时交给 {@link AdReporter} 记录。
     *
     * @param params 参数
     */
    public void handleReportParams(Map<String, Object> params) {
        long __start = System.currentTimeMillis();
        // A null map is ignored. Missing keys give null values, which are logged but not recorded.
        if (params != null) {
            Object firstValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object secondValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstValue);
            Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondValue);

            // Each value is recorded only if it is a String. Numbers or nested objects under the
            // same keys are skipped silently.
            if (firstValue instanceof String) {
                AdReporter.recordFirstExtra((String) firstValue);
            }
            if (secondValue instanceof String) {
                AdReporter.recordSecondExtra((String) secondValue);
            }
        }

        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732044L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调用父类后，逐个请求 sourceTag 中的地址。
     */
    @Override
    public void reportStartUrls() {
        long __start = System.currentTimeMillis();
        // The parent's start reports go out first. This class then sends its own sourceTag URLs,
        // with no isBidAd check, unlike handleLowerLoad.
        super.reportStartUrls();
        List<String> sourceTags = JSON.parseArray(this.sourceTag, String.class);
        if (sourceTags != null) {
            for (String tag : sourceTags) {
                // Only the single fixed token swap is applied here. Price and channel placeholders
                // are filled only by handleLowerLoad.
                String realSourceTag = tag
                        .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + realSourceTag);

                ((AdRequestChain) AdRequestChain.create(AppSdk.getApplication())
                        .url(realSourceTag)
                        .successListener(this::onStartReportSuccess)
                        .errorListener(this::onStartReportError)
                        .build())
                        .request();
            }
        }

        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载竞价广告：有 token 时发起竞价请求，非竞价广告直接结束加载。
     */
    @Override
    public void loadBidAd() {
        long __start = System.currentTimeMillis();
        // Non-bid ads skip bidding and end the load at once through handleLoadFinish.
        if (!isBidAd()) {
            handleLoadFinish();
            long __end = System.currentTimeMillis();
            long __diat = __end - __start;
            if (__diat > 1706065732043L) {
                System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A missing token fails with code 504 without any network request. postBidResult still
        // defers the failure to the main thread.
        if (TextUtils.isEmpty(getBidToken())) {
            postBidResult(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __end = System.currentTimeMillis();
            long __diat = __end - __start;
            if (__diat > 1706065732043L) {
                System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Callback2 callback = new Callback2() {
            public void handleSuccess(CSJS2SBiddingBean.Resp data) {
                long __st = System.currentTimeMillis();
                // 竞价结果在主线程处理
                ThreadUtils2.postToMain(
                        () -> {
                            long __rs = System.currentTimeMillis();
                            String _statusCode = String.valueOf(data.getStatusCode());
                            if (TextUtils.isEmpty(_statusCode)) {
                                _statusCode = String.valueOf(512);
                            }

                            // adMarkup is overwritten by the response before the status is
                            // checked, so a rejected bid still replaces the field, and buildAdSlot
                            // may later attach that value.
                            adMarkup = data.getAdm();
                            // Success needs both the fixed success status text and a non-empty
                            // markup. Any other combination falls through to postBidResult with
                            // the response's own status code.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(_statusCode) && !TextUtils.isEmpty(adMarkup)) {
                                try {
                                    // The price goes through its string form. A parse failure, or
                                    // any exception from setupBid, turns the status into 512 and
                                    // continues to the failure report.
                                    Double price = Double.parseDouble(String.valueOf(data.getPrice()));
                                    ProtocolStringList winNoticeUrls = data.getWinNoticeUrlList();
                                    ProtocolStringList lossNoticeUrls = data.getLossNoticeUrlList();
                                    // The win and loss notice URL lists are serialized to JSON
                                    // array strings before they reach setupBid.
                                    invokeBidSuccess(
                                            BiddingAdLoader.this,
                                            adMarkup,
                                            price,
                                            JSON.toJSONString(winNoticeUrls),
                                            JSON.toJSONString(lossNoticeUrls)
                                    );
                                    long __re = System.currentTimeMillis();
                                    long __rd = __re - __rs;
                                    if (__rd > 1706065731995L) {
                                        System.out.println(__rd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // Returning here keeps a successful bid from also posting a
                                    // failure.
                                    return;
                                } catch (Exception e) {
                                    _statusCode = String.valueOf(512);
                                }
                            }
                            String _desc = data.getDesc();
                            // An empty description is replaced by a fixed default, so loadFailed
                            // always gets a non-empty text after the status code.
                            postBidResult(_statusCode, TextUtils.isEmpty(_desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : _desc);
                            long __re = System.currentTimeMillis();
                            long __rd = __re - __rs;
                            if (__rd > 1706065731997L) {
                                System.out.println(__rd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                );
                long __en = System.currentTimeMillis();
                long __di = __en - __st;
                if (__di > 1706065731997L) {
                    System.out.println(__di + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String message) {
                long __st = System.currentTimeMillis();
                postBidResult(
                        String.valueOf(510),
                        TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message);

                long __en = System.currentTimeMillis();
                long __di = __en - __st;
                if (__di > 1706065731997L) {
                    System.out.println(__di + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object data) {
                long __st = System.currentTimeMillis();
                handleSuccess((CSJS2SBiddingBean.Resp) data);
                long __en = System.currentTimeMillis();
                long __di = __en - __st;
                if (__di > 1706065731997L) {
                    System.out.println(__di + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The enabled-bidding switch picks the custom request, which also sends bidParam.
        // Otherwise the plain request sends only token, appId and codeId. Both report through the
        // same callback.
        if (AdConfigManager.getInstance().isBidEnabled()) {
            CsjBiddingRequest.InstanceHolder.INSTANCE.requestCustomBidding(
                    getBidToken()
                    , appId
                    , codeId
                    , bidParam
                    , callback
            );
        } else {
            CsjBiddingRequest.InstanceHolder.INSTANCE.requestBidding(
                    getBidToken()
                    , appId
                    , codeId
                    , callback
            );
        }

        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程处理竞价失败。
     *
     * @param statusCode 状态码
     * @param desc       描述
     */
    public final void postBidResult(String statusCode, String desc) {
        long __start = System.currentTimeMillis();
        // The failure is queued and the caller returns at once, so handleBidFailure always runs
        // later on the main thread and never inside the caller's stack.
        ThreadUtils2.postToMain(() -> {
            handleBidFailure(statusCode, desc);
        });
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732044L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录竞价失败并上报，已结束时不处理。
     *
     * @param statusCode 状态码
     * @param desc       描述
     */
    private void handleBidFailure(String statusCode, String desc) {
        long __start = System.currentTimeMillis();
        // A result that arrives after the load has finished is ignored, so a load is not failed
        // twice and the lower-load URLs are not sent again.
        if (isFinished) {
            long __end = System.currentTimeMillis();
            long __diat = __end - __start;
            if (__diat > 1706065732043L) {
                System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The load is marked failed before loadFailed is told, with a message such as "504" plus a
        // fixed separator and the description. handleLowerLoad then sends the lower-load URLs.
        markLoadFailed();
        loadFailed(statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
        handleLowerLoad();
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建 TTAdNative 对象。
     *
     * @return TTAdNative 对象
     */
    public TTAdNative createAdNative2() {
        long __start = System.currentTimeMillis();
        // Uses the context stored by the parent constructor. Each call asks the SDK ad manager for
        // a new native loader object.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttAdNative;
    }

    /**
     * 读取加载参数，补充两个字段后逐项交给 {@link AdReporter} 记录。
     */
    @Override
    public void reportLoadParams() {
        long __start = System.currentTimeMillis();
        JSONObject finalParams = null;

        try {
            // A non-JSONObject result throws ClassCastException, which the Throwable catch handles
            // like any parse error.
            JSONObject params = (JSONObject) getReportParams();

            // Only when the marker key is present is its string value parsed as a nested JSON
            // object. Two fields from the outer object are then copied into it, with null when
            // they are absent.
            if (params != null && params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finalParams = new JSONObject(params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                finalParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                finalParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable throwable) {
            // On any failure the error is logged and the ad object's class name is recorded. In
            // this class getAdObject returns null, so that happens only when a subclass overrides
            // it.
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                AdReporter.recordAdObjectClass(getAdObject().getClass().getName());
            }
        } finally {
            // The finally block records whatever finalParams holds. If the nested parse succeeded
            // but a later put threw, the partially filled object is still reported, each missing
            // field as null.
            if (finalParams != null) {
                AdReporter.recordFirstLoadParam(finalParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordSecondLoadParam(finalParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordThirdLoadParam(finalParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordFourthLoadParam(finalParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdReporter.recordFifthLoadParam(finalParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732044L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价广告时逐个请求 reportToken 中的地址。
     */
    @Override
    public void handleHigherLoad() {
        long __start = System.currentTimeMillis();

        // The win URLs in reportToken are requested as they are, with no placeholder replacement,
        // and only for bid ads with a non-null reportToken.
        if (this.reportToken != null && isBidAd()) {
            List<String> reportTokens = JSON.parseArray(this.reportToken, String.class);
            if (reportTokens != null) {
                for (String url : reportTokens) {
                    ((AdRequestChain) AdRequestChain.create(AppSdk.getApplication())
                            .url(url)
                            .successListener(this::onWinReportSuccess)
                            .errorListener(this::onWinReportError)
                            .build())
                            .request();
                }
            }
        }

        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否支持竞价逻辑，返回 true。
     *
     * @return 是否支持竞价
     */
    @Override
    public boolean isBiddingType() {
        long __start = System.currentTimeMillis();
        long __diat = System.currentTimeMillis() - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the cascade treats every subclass as a bidding loader unless it
        // overrides this.
        return true;
    }


    /**
     * 是否缓存广告，返回 true。
     *
     * @return 是否缓存
     */
    @Override
    public boolean isCacheable() {
        long __start = System.currentTimeMillis();
        long __diat = System.currentTimeMillis() - __start;
        if (__diat > 1706065732044L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true. Subclasses that must not be cached have to override it.
        return true;
    }

    /**
     * 返回广告对象，此处为 null。
     *
     * @return 广告对象
     */
    public Object getAdObject() {
        long __start = System.currentTimeMillis();
        long __diat = System.currentTimeMillis() - __start;
        if (__diat > 1706065732044L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The default is null. reportLoadParams' error path records a class name only when an
        // override returns a real object.
        return null;
    }

    /**
     * 开始加载地址请求成功
     *
     * @param response 响应结果
     */
    private void onStartReportSuccess(String response) {
        long __start = System.currentTimeMillis();
        // The response body is ignored. Start-report results are only logged, and nothing is
        // retried.
        Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始加载地址请求失败
     *
     * @param volleyError 错误
     */
    private void onStartReportError(VolleyError volleyError) {
        long __start = System.currentTimeMillis();
        // The error is not inspected or rethrown. A failed start report is only logged.
        Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reportToken 地址请求成功
     *
     * @param response 响应结果
     */
    private void onWinReportSuccess(String response) {
        long __start = System.currentTimeMillis();
        // The win-report outcome is only logged. handleHigherLoad does not track which URLs
        // succeeded.
        Logger3.debugChunked(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reportToken 地址请求失败
     *
     * @param volleyError 错误
     */
    private void onWinReportError(VolleyError volleyError) {
        long __start = System.currentTimeMillis();
        Logger3.debugChunked(SIGN, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下级加载地址请求成功
     *
     * @param response 响应结果
     */
    private void onLossReportSuccess(String response) {
        long __start = System.currentTimeMillis();
        // The lower-load report outcome is only logged, whatever handleLowerLoad substituted into
        // the URL.
        Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下级加载地址请求失败
     *
     * @param volleyError 错误
     */
    private void onLossReportError(VolleyError volleyError) {
        long __start = System.currentTimeMillis();
        Logger3.debugChunked(SIGN + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价成功时调用 setupBid 设置竞价结果。
     */
    public static void invokeBidSuccess(BiddingAdLoader adLoader,
                                        String adMarkup,
                                        Double price,
                                        String win,
                                        String loss) {
        long __start = System.currentTimeMillis();
        // A static bridge that lets the anonymous callback hand the bid result to the given
        // loader's setupBid. loadBidAd always passes its own instance.
        adLoader.setupBid(adMarkup, price, win, loss);
        long __end = System.currentTimeMillis();
        long __diat = __end - __start;
        if (__diat > 1706065732043L) {
            System.out.println(__diat + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告的竞价 token 。
     *
     * @return 竞价 token
     */
    public abstract String getBidToken();


    /** 服务端校验用的用户 id */
    public String getUserId() {
        // buildAdSlot sends this value as the slot user id.
        return AppHelper.getOrCreateUniqueId();
    }

    /** 服务端校验透传的附加数据：本次请求的会话 id */
    public String getMediaExtra() {
        // The inherited sessionId goes to setMediaExtra unchanged. If sessionId is null, null is
        // passed.
        return sessionId;
    }

    /** 本次广告的原始素材信息（上报用），由各广告类型从 SDK 对象中取出 */
    public Object getMediaExtraInfo() throws Throwable {
        // The default is null. The throws clause lets overrides that read SDK objects fail without
        // wrapping their exceptions.
        return null;
    }
}
