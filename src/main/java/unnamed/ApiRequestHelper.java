/*
 * Sends HTTP requests through a BaseApi request builder and reports the outcome to a typed
 * callback as an ApiResponse. requestModel first collects parameters into a JSONObject through the
 * optional jsonCallback. It then sends them to api.getUrl(url) with the given method type. A
 * successful JSON body is parsed with Gson into the model class. A server error is turned into a
 * model carrying its error code and success set to false. Every other error reaches the callback
 * as ApiResponse.failure().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>API请求辅助类<p>
 */
public class ApiRequestHelper {

    public static <T> void requestObject(Object requestObject, final String url,
                                         final Class<T> responseType,
                                         final ResultCallback6<JSONObject> jsonCallback,
                                         final ResultCallback6<ApiResponse<T>> typedCallback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732855L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求结果返回实体bean
     */
    public static <T extends BaseModel> void requestModel(final BaseApi api,
                                                          Object requestObject, int type,
                                                          final String url,
                                                          final Class<T> responseType,
                                                          @Nullable final ResultCallback6<JSONObject> jsonCallback,
                                                          @NonNull final ResultCallback6<ApiResponse<T>> typedCallback) {
        long startTime = System.currentTimeMillis();

        // The parameters are collected synchronously by createJsonResult while the request is
        // being built, before request() sends it.
        ApiRequest4 builder = api.requestBuilder()
                .url(api.getUrl(url))
                .params(createJsonResult(jsonCallback))
                .success(new Callbacks.SuccessListener() {
                    public void handleResponse(JSONObject response) {
                        long startTime2 = System.currentTimeMillis();
                        try {
                            //解析结果
                            final T result = new GsonBuilder().create().fromJson(response.toString(), responseType);
                            // Only a body that parsed without an exception is flagged successful.
                            // If parsing fails, or typedCallback throws from the line below, the
                            // catch sends ApiResponse.failure() instead.
                            result.setSuccess(true);
                            typedCallback.accept(ApiResponse.success(responseType.cast(result)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            typedCallback.accept(ApiResponse.failure());
                        }
                        long endTime2 = System.currentTimeMillis();
                        if (endTime2 - startTime2 > 1706065732855L) {
                            System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long startTime3 = System.currentTimeMillis();
                        // The cast is outside handleResponse's try, so a non-JSONObject payload
                        // throws a ClassCastException here instead of producing a failure
                        // response.
                        handleResponse((JSONObject) o);
                        long endTime3 = System.currentTimeMillis();
                        if (endTime3 - startTime3 > 1706065732855L) {
                            System.out.println(endTime3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .fail(new Callbacks.ErrorListener() {

                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // Server errors still reach the callback as ApiResponse.success. Callers
                        // must check the model's success flag and code to tell them apart from
                        // real successes.
                        if (error instanceof YGServerError) { //如果是服务端错误
                            try {
                                YGServerError ygError = (YGServerError) error;
                                // newInstance needs an accessible no-arg constructor. If it fails,
                                // the exception is printed and control falls through to the
                                // generic failure below.
                                T result = responseType.newInstance();
                                result.setCode(ygError.getErrorCode());
                                result.setSuccess(false);
                                typedCallback.accept(ApiResponse.success(responseType.cast(result)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Network and other non-server errors end here, as do server errors whose
                        // model could not be instantiated.
                        typedCallback.accept(ApiResponse.failure());
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1706065732855L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .method(type)
                .build();

        builder.request();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732855L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns a fresh JSONObject, which stays empty when jsonCallback is null. If the
     * callback throws, the exception is printed and whatever it had filled in is still returned
     * and sent.
     */
    private static JSONObject createJsonResult(@Nullable ResultCallback6<JSONObject> jsonCallback) {
        long startTime = System.currentTimeMillis();
        final JSONObject jsonResult = new JSONObject();
        if (jsonCallback == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732855L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonResult;
        }
        try {
            jsonCallback.accept(jsonResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime2 = System.currentTimeMillis();
        if (endTime2 - startTime > 1706065732855L) {
            System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonResult;
    }
}
