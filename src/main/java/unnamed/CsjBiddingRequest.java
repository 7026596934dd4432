/*
 * Sends server-to-server bidding requests as protobuf over HTTP and reports the result to a
 * Callback2. requestBidding posts a Req carrying the SDK token and one ad-slot string built from
 * the push token, position id and extra. Its Resp is passed straight through. requestCustomBidding
 * posts a binary BidRequest to a fixed URL and rebuilds its BidResponse into the same Resp type,
 * so callers of both methods handle one shape. Errors on either path reach onFailure with only the
 * exception message.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * 穿山甲 S2S 竞价请求类
 */
public final class CsjBiddingRequest extends BaseApi {

    /**
     * Holder idiom: INSTANCE is created on the first access to InstanceHolder, and the JVM's class
     * initialization makes that creation happen once. The public constructor still allows other
     * instances.
     */
    public static class InstanceHolder {
        public static final CsjBiddingRequest INSTANCE = new CsjBiddingRequest();
    }

    public CsjBiddingRequest() {
        // Both request builders use the application context as mContext.
        super(AppSdk.getApplication());
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732062L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null token is sent as an empty string. posid and extra go through string concatenation, so
     * a null there becomes the text "null".
     */
    public final void requestBidding(String token, String posid, String extra, Callback2<CSJS2SBiddingBean.Resp> callback) { //使用 S2S 方式竞价获得model
        long startTime = System.currentTimeMillis();
        // The builder receives the Resp default instance, which matches the type the response
        // listener later casts to.
        ApiRequest.Builder builder = ProtobufRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AppSdk.getPushToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posid + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra)
                        .build())
                .setUrl(DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{})));

        ApiRequest protobufRequest = builder.setMethod(1)
                .setResponseListener(resp -> {
                    long startTime2 = System.currentTimeMillis();
                    // The JSON dump is built only when logging is enabled, so printToString costs
                    // nothing otherwise.
                    if (Logger3.isEnabled()) {
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString((com.google.protobuf.Message) resp);
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                    }
                    // The response is handed to the caller unchanged; no fields are checked here.
                    callback.onSuccess((CSJS2SBiddingBean.Resp) resp);
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1706065732062L) {
                        System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long startTime3 = System.currentTimeMillis();
                    // Only the message is forwarded, and it may be null for exceptions created
                    // without one.
                    callback.onFailure(e.getMessage());
                    long endTime3 = System.currentTimeMillis();
                    if (endTime3 - startTime3 > 1706065732062L) {
                        System.out.println(endTime3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build2();

        protobufRequest.execute();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732062L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void requestCustomBidding(String token, String posid, String extra, String ip,
                                           Callback2<CSJS2SBiddingBean.Resp> callback) { //使用 S2S 方式竞价获得 model
        long startTime = System.currentTimeMillis();
        ApiRequest.Builder builder =
                ProtobufRequest.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                        .enableBinary()
                        .setRequestBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(StringUtils.nullToEmpty(ReportUploader.getUniqueId()))
                                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setIp(StringUtils.nullToEmpty(ip))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decode(new byte[]{},
                                                new byte[]{}) + AppSdk.getPushToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posid + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra)
                                        .build())
                                .setSdkToken(StringUtils.nullToEmpty(token))
                                .build())
                        .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiRequest csjRequest = builder.setMethod(1)
                .setResponseListener(answer -> {
                    // This cast assumes the response listener receives the BidResponse type passed
                    // to newBuilder.
                    CSJS2SBiddingCustomBean.BidResponse response = (CSJS2SBiddingCustomBean.BidResponse) answer;
                    long startTime2 = System.currentTimeMillis();
                    // Unlike requestBidding, this dump is built and logged on every response,
                    // whether or not logging is enabled.
                    String text = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + new JsonFormat().printToString(response);
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                    // The status code, reason and description are copied on every response, even
                    // one with no ads.
                    CSJS2SBiddingBean.Resp.Builder bidResponseBuffer = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // Only the first ad is used. Its price is divided by 100.0, so a price of 1234
                    // becomes 12.34.
                    if (response.getAdsCount() > 0) {
                        bidResponseBuffer.setPrice(response.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta cre = response.getAds(0).getCreative();
                        // The ad markup and notice URLs are copied only when the creative has at
                        // least one win or loss URL. Otherwise the Resp carries a price but no
                        // adm.
                        if (cre.getWinNoticeUrlCount() > 0 || cre.getLossNoticeUrlCount() > 0) {
                            bidResponseBuffer.setAdm(cre.getAdm());
                            for (String str : cre.getWinNoticeUrlList()) {
                                bidResponseBuffer.addWinNoticeUrl(str);
                            }
                            for (String str : cre.getLossNoticeUrlList()) {
                                bidResponseBuffer.addLossNoticeUrl(str);
                            }
                        }
                    }

                    // With no ads, the Resp leaves the price, adm and notice lists at their
                    // protobuf defaults.
                    callback.onSuccess(bidResponseBuffer.build());
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1706065732062L) {
                        System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long startTime3 = System.currentTimeMillis();
                    // Failures are reported the same way as in requestBidding.
                    callback.onFailure(e.getMessage());
                    long endTime3 = System.currentTimeMillis();
                    if (endTime3 - startTime3 > 1706065732062L) {
                        System.out.println(endTime3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build2();

        csjRequest.execute();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732062L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
