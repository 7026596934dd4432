package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 从广告后台取智能加载策略：策略表（protobuf）、策略文件索引（protobuf）与 JSON 形式的策略（AdStrategyManager）。
 */
public class StrategyFetcher extends BaseApi {

    public StrategyFetcher(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNewUrl(String path) {
        return DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getCarrierName(), getFunName(), path);
    }

    private JSONObject requestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdRequestGate.getInstance().getRequestCount());
        } catch (Exception ignored) {
        }
        return body;
    }

    /** 策略表 */
    public void fetchStrategyResponse(Callbacks.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse> listener,
                                      Callbacks.ErrorListener errorListener) {
        ProtobufRequest.newBuilder(AppSdk.getApplication(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setUrl(getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setResponseListener(response -> listener.onSuccess((AdAutoStrategyProto.AdAutoStrategyResponse) response))
                .setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f))
                .build2()
                .execute();
    }

    /** 策略文件索引 */
    public void fetchFileResponse(Callbacks.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener,
                                  Callbacks.ErrorListener errorListener) {
        ProtobufRequest.newBuilder(AppSdk.getApplication(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setUrl(getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setResponseListener(response -> listener.onSuccess((AdAutoStrategyFileProto.AdAutoStrategyFileResponse) response))
                .setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f))
                .build2()
                .execute();
    }

    /** JSON 形式的策略 */
    public void fetchJson(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                .setUrl(getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setParams(requestBody())
                .setResponseListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f))
                .build2()
                .execute();
    }
}
