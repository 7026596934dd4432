/*
 * Sends two Volley POST requests: one with a protobuf body that fetches global configuration, and
 * one with a JSON body of support info. Each request builds its URL through getNewUrl, which
 * passes the carrier name, the name from getFunName and a decoded path to
 * DeviceInfoBuilder2.buildSignedToken. Both bodies carry the same two values: the result of
 * ensureInitialized on the app settings and the AdRequestGate request count. Every method times
 * itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyClient extends BaseApi {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public VolleyClient(Context context) {
        super(context);
    }

    @Override // unnamed.BaseApi
    public String getFunName() {
        // The name returned here is the second input to every URL built by getNewUrl.
        long startTime = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is only printed past a threshold that is never reached in practice
        if (elapsed > 1706065732422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override // unnamed.BaseApi
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // The string from the signing helper is returned as is, and callers use it directly as the
        // request URL.
        String token = DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public void fetchGlobalConfig(Callbacks.SuccessListener<AdConfigResponse> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String newUrl = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request count is cast to int for the protobuf field, whereas postSupportInfo puts it
        // into the JSON body without a cast.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder().setOperationCount((int) AdRequestGate.getInstance().getRequestCount()).setSupportGroupPackages(AppSdk.getAppSettings().ensureInitialized());
        ((ProtobufRequest) ProtobufRequest.newBuilder(AppSdk.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance()).setRequestBody(builder.build()).setUrl(newUrl).setMethod(1).setResponseListener(it -> {
            long lambdaStartTime = System.currentTimeMillis();
            // With a null listener, the response arrives but is never converted.
            if (listener != null) {
                listener.onSuccess(AdConfigConverter.convertResponse((GlobalConfigBeanPb.Resp) it));
            }
            long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
            if (lambdaElapsed > 1706065732422L) {
                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(errorListener).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the same two values as fetchGlobalConfig, but as JSON under decoded keys, and hands
     * the raw JSONObject response to the listener.
     */
    public void postSupportInfo(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String newUrl = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = null;
        // A JSONException is swallowed, so the request is still sent with whatever keys were added
        // before the failure.
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getAppSettings().ensureInitialized());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdRequestGate.getInstance().getRequestCount());
        } catch (JSONException e) {
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(AppSdk.getApplication()).setUrl(newUrl).setParams(body).setResponseListener(listener).setErrorListener(errorListener).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732422L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
