/*
 * Builds and sends the SDK's configuration and status requests, each with method code 1. Every
 * public request method first picks one of two paths, depending on whether AppSdk's settings
 * report ensureInitialized as true. It turns that path into a URL through getNewUrl, fills a body,
 * and hands the body and the caller's listeners to a request builder. submitParams, sendHeartbeat,
 * sendPing and reportOperationCount send JSON bodies with the same RetryPolicy values.
 * fetchAdConfig sends a protobuf AdConfigRequest and converts the reply into a PositionConfigBean
 * before notifying the listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigClient extends BaseApi {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdConfigClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // The result is a decoded constant that getNewUrl passes as the second argument of the
        // signed token, so overriding this method changes every URL this client builds.
        long t = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - t;
        // Elapsed milliseconds are compared with a fixed threshold, and a line is printed only
        // above it; every method in this class repeats this pattern around its own work.
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getNewUrl(String path) {
        long t = System.currentTimeMillis();
        // The URL is whatever buildSignedToken returns for the carrier name, this client's
        // getFunName() and the given path; nothing else in this class alters it afterwards.
        String result = DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName(), getFunName(), path);
        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void submitParams(String descStr, String idStr, Callbacks.SuccessListener<JSONObject> listener,
                                Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url;
        // The chosen path depends only on the boolean from ensureInitialized; the URL is then used
        // the same way in either case.
        if (AppSdk.getAppSettings().ensureInitialized()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            // The body carries the position description, the id, a network description and
            // AdRequestGate's current request count, each under its own decoded key.
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), descStr);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), idStr);

            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.describeNetwork(AppSdk.getApplication()));

            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdRequestGate.getInstance().getRequestCount());

            // The strategy id goes into the body only when AdPositionCache holds an entry for
            // descStr. Otherwise a chunked debug log names the position and the key is left out of
            // the body.
            if (AdPositionCache.containsEntry(descStr)) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdPositionCache.findStgId(descStr));
            } else {
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + descStr,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + descStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AdSourceRegistry.AdSourceInfo adSource = AdSourceRegistry.getSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The bid flag is added only when the source is registered and its code is at least
            // 220. For example, a code of 219 or a null source leaves the key absent.
            if (adSource != null && adSource.code >= 220) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }

            // The outcome reaches the caller only through listener or errorListener; this method
            // returns nothing.
            JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                    .setUrl(url)
                    .setParams(requestBody)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new RetryPolicy(15000,
                            3, 1f))
                    .build2().execute();
        } catch (Exception e) {
            // Any exception while filling the body or building the request, such as a
            // JSONException from put, is wrapped in a VolleyError and sent to errorListener
            // instead of being thrown.
            errorListener.onError(new VolleyError(e));
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchAdConfig(final Order order, final Callbacks.SuccessListener<PositionConfigBean> listener,
                             final Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url;
        if (AppSdk.getAppSettings().ensureInitialized()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Order fields map onto the request as follows: description becomes position, code becomes
        // sessionId and status becomes realTimeBidType. String fields pass through nullToEmpty
        // because protobuf-java setters throw on null.
        AdConfigProto.AdConfigRequest.Builder reqBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtils.nullToEmpty(order.getDescription()))
                .setSessionId(StringUtils.nullToEmpty(order.getCode()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtils.nullToEmpty(NetworkTypeHelper.describeNetwork(AppSdk.getApplication())))
                .setOperationCount((int) AdRequestGate.getInstance().getRequestCount())
                .setRealTimeBidType(order.getStatus());

        // As in submitParams, preStgId is set only when the position cache has an entry; otherwise
        // the miss is logged and the field keeps its default.
        if (AdPositionCache.containsEntry(order.getDescription())) {
            reqBuilder.setPreStgId(StringUtils.nullToEmpty(AdPositionCache.findStgId(order.getDescription())));
        } else {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + order.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdSourceRegistry.AdSourceInfo adSource = AdSourceRegistry.getSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adSource != null && adSource.code >= 220) {
            reqBuilder.setBidSupport(true);
        }

        // stgType is set only for a positive quantity, so zero or a negative value leaves it at
        // the protobuf default.
        if (order.getQuantity() > 0) {
            reqBuilder.setStgType(order.getQuantity());
        }

        // cachePrice and the max-bid eCPM map are optional; a null total or null items simply
        // skips them, and items are copied in with putAll.
        if (order.getTotal() != null) {
            reqBuilder.setCachePrice(order.getTotal());
        }

        if (order.getItems() != null) {
            reqBuilder.putAllMaxBidEcpmMap(order.getItems());
        }

        ProtobufRequest.newBuilder(AppSdk.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestBody(reqBuilder.build())
                .setUrl(url)
                .setMethod(1)
                .setResponseListener(response -> {
                    long t2 = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onSuccess(AdConfigConverter.toPositionConfigBean((AdConfigProto.AdConfigResp) response));
                    }
                    long cost2 = System.currentTimeMillis() - t2;
                    if (cost2 > 1706065732424L) {
                        System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .build2()
                .execute();

        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an empty JSON body. Unlike submitParams it has no try/catch, so an exception from the
     * builder reaches the caller rather than errorListener.
     */
    public void sendHeartbeat(Callbacks.SuccessListener<JSONObject> listener,
                                Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url;
        if (AppSdk.getAppSettings().ensureInitialized()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject emptyBody = new JSONObject();
        JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                .setUrl(url)
                .setParams(emptyBody)
                .setResponseListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(15000,
                        3, 1f))
                .build2().execute();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has the same shape as sendHeartbeat; only the decoded paths differ.
     */
    public void sendPing(Callbacks.SuccessListener<JSONObject> listener,
                                Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url;
        if (AppSdk.getAppSettings().ensureInitialized()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        JSONObject emptyBody = new JSONObject();
        JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                .setUrl(url)
                .setParams(emptyBody)
                .setResponseListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(15000,
                        3, 1f))
                .build2().execute();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportOperationCount(Callbacks.SuccessListener<JSONObject> listener,
                                Callbacks.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url;
        if (AppSdk.getAppSettings().ensureInitialized()) {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The body holds a single field, AdRequestGate's current request count.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdRequestGate.getInstance().getRequestCount());
            JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                    .setUrl(url)
                    .setParams(body)
                    .setResponseListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setRetryPolicy(new RetryPolicy(15000,
                            3, 1f))
                    .build2().execute();
        } catch (Exception e) {
            // Failures while filling the body or starting the request go to errorListener wrapped
            // in a VolleyError.
            errorListener.onError(new VolleyError(e));
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1706065732424L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
