/*
 * Requests a bid for one ad slot over one of two routes, chosen per call by requestBid. With auto
 * refresh on, requestS2SBid posts a JSON body through a shared request queue and rebuilds the JSON
 * reply into a KuaiShouS2SBiddingBean.Resp. Otherwise requestBidFallback sends a protobuf Req and
 * receives a Resp directly. Both routes report only through the caller's Callback2, with onSuccess
 * or onFailure, and a single shared instance is served through InstanceHolder.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaishouBiddingClient extends BaseApi {

    public KuaishouBiddingClient() {
        super(AppSdk.getApplication());
    }

    /**
     * Builds a body with region, app id, token and a one-element impression array, then queues it
     * and returns before any reply arrives; the listeners below run later and convert the reply or
     * error for the callback.
     */
    private final void requestS2SBid(String token, String widgetId, String region, String appId,
                                     final Callback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            final JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), region);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            JSONArray impArray = new JSONArray();
            JSONObject impJson = new JSONObject();
            impJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widgetId);
            // Each impression entry carries the slot id plus a fixed value of 1.
            impJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Index 0 puts the single impression first; only one slot is requested per call.
            impArray.put(0, impJson);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impArray);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson.toString());
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The first argument, 1, is the same method code the fallback route passes to
            // setMethod; the two lambdas are the success and error listeners.
            VolleyQueues.getCacheQueue(AppSdk.getApplication()).add(new BaseRequest2(1, url, requestJson, response -> {
                long callbackStart = System.currentTimeMillis();
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Missing numeric fields fall back to -1 and missing strings to empty, so a
                    // reply lacking them still yields a Resp rather than failing.
                    long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // A missing or empty bid array leaves the Resp with no AdBids.
                    JSONArray bidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (bidArray != null && bidArray.length() > 0) {
                        for (int i = 0; i < bidArray.length(); i++) {
                            JSONObject bidJson = bidArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped, so bids keep their
                            // order but may be fewer than the array length.
                            if (bidJson != null) {
                                // A bid with no creative id gets -1, while missing prices default
                                // to 0 and missing notice URLs to empty.
                                builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build());
                            }
                        }
                    }
                    // The request id is the llsid as text: llsid 8721 gives "8721", and a missing
                    // llsid gives "-1".
                    callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(builder.build()).build());
                } catch (Exception e) {
                    // Any exception thrown while reading the reply, including one thrown from
                    // onSuccess, is passed to onFailure as its message.
                    callback.onFailure(e.getMessage());
                }
                // Elapsed time is printed only when it exceeds the fixed threshold; every method
                // here ends with the same check.
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732104L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, error -> {
                long callbackStart = System.currentTimeMillis();
                // A null error keeps the preset message, so onFailure still receives a value.
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    message = error.getMessage();
                }
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onFailure(message);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732104L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }));
        } catch (Exception e) {
            // Catches exceptions from building the JSON body or queuing the request; failures
            // after queuing arrive through the error listener instead.
            callback.onFailure(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static KuaishouBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to InstanceHolder, so every caller shares one client.
        KuaishouBiddingClient instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Sends the token and slot id as a protobuf Req and passes the parsed Resp straight to the
     * callback, without the field-by-field conversion used by the JSON route.
     */
    private void requestBidFallback(String token, String widgetId, final Callback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The default Resp instance is passed as the response prototype, matching the cast to Resp
        // in the response listener.
        ApiRequest request = ProtobufRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.nullToEmpty(token))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(widgetId))
                                .build())
                        .build())
                .setUrl(DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName()
                        , StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setResponseListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // The JSON dump of the reply is produced only when logging is enabled,
                    // avoiding the formatting cost otherwise.
                    if (Logger3.isEnabled()) {
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString((com.google.protobuf.Message) response));
                    }

                    callback.onSuccess((KuaiShouS2SBiddingBean.Resp) response);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1706065732104L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .setErrorListener(e -> {
                    long callbackStart = System.currentTimeMillis();
                    callback.onFailure(e.getMessage());
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1706065732104L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .build2();

        // execute starts the request; the listeners above carry the outcome back.
        request.execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return decode;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String carrierName = DeviceInfoBuilder2.getCarrierName();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return carrierName;
    }

    /**
     * The route is read from AdConfigManager on each call. Auto refresh on takes the JSON route
     * with the configured region; off takes the protobuf route, where appId is not used.
     */
    public final void requestBid(String token, String widgetId, String appId, Callback2<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isAutoRefresh()) {
            requestS2SBid(token, widgetId, AdConfigManager.getInstance().getRegion(), appId, callback);
        } else {
            requestBidFallback(token, widgetId, callback);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * INSTANCE is created when this holder class is first initialized, normally at the first
     * getInstance call, and JVM class initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        private static final KuaishouBiddingClient INSTANCE = new KuaishouBiddingClient();

        private InstanceHolder() {}

        public static KuaishouBiddingClient getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            KuaishouBiddingClient instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732104L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return instance;
        }

    }
}
