/*
 * Posts JSON over one lazily built OkHttpClient and reports the outcome through success and error
 * callbacks. enqueuePost optionally encodes the body with GZEncodeUtils and enqueues it
 * asynchronously. It then parses the reply, decoding it first when it is not plain JSON, and reads
 * a status and a code from a nested object. Only status 1 with code 0 counts as success; every
 * other outcome reaches the error listener as a CommonServerError. The log helpers do their work
 * only while DebugConfig.isDebug() is true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json请求工具类
 */
public class JsonHttpClient {
    /**
     * Built on the first getHttpClient call and reused by every later request.
     */
    private static OkHttpClient httpClient;
    // 返回状态为 1 表示正常
    public static final int SUCCESS_CODE = 1;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Uses a 10-second connect timeout and lets OkHttp retry when a connection fails.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }

    public static void logResponse(Call call, JSONObject requestJson, JSONObject responseJson) {
        logSuccess(call, requestJson, responseJson);
    }

    /**
     * Builds a description of the request's method, URL and JSON body (empty when null) together
     * with the exception message.
     */
    private static void logFailure(@NonNull Call call, JSONObject requestJson, Exception e) {
        if (DebugConfig.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(request.method());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(request.url());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(requestJson == null ? "" : requestJson.toString());

            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(e.getMessage());

            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * optInt and optString yield 0 and "" for absent fields, so a reply without them still
     * produces an error. json itself must not be null.
     */
    public static CommonServerError createServerError(JSONObject json, String msg, int statusCode) {
        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(msg);

        return error;
    }

    public static void logError(Call call, JSONObject requestJson, Exception e) {
        logFailure(call, requestJson, e);
    }

    /**
     * Builds the same description as logFailure, but appends the response JSON instead of an
     * exception.
     */
    private static void logSuccess(@NonNull Call call, JSONObject requestJson, JSONObject responseJson) {
        if (DebugConfig.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(request.method());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(request.url());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(requestJson == null ? "" : requestJson.toString());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(responseJson);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same as enqueuePost with encoding switched on.
     */
    public static Call postGzipJson(String Url, JSONObject data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        return enqueuePost(true, Url, data, listener, errorListener);
    }

    public static Call enqueuePost(boolean gzip, String Url, final JSONObject requestJson, final Callbacks.SuccessListener<JSONObject> listener, final Callbacks.ErrorListener errorListener) {
        Request.Builder request = new Request.Builder()
                .url(Url);

        // With no JSON no body is set, and the builder's default method, GET, is sent instead of
        // POST.
        if (requestJson != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

            RequestBody requestBody = gzip ? RequestBody.create(mediaType, GZEncodeUtils.aEn3(requestJson.toString()))
                    : RequestBody.create(mediaType, requestJson.toString());

            request.post(requestBody);
        }

        Call call = getHttpClient().newCall(request.build());
        // Runs asynchronously; the listeners are called on OkHttp's callback thread, not on the
        // caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                logError(call, requestJson, e);
                if (errorListener != null) {
                    CommonServerError error = new CommonServerError();
                    // A network failure has no server reply, so the exception text stands in as
                    // the response.
                    error.setResponse(e.toString());
                    errorListener.onError(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                JSONObject responseJson = null, innerJson = null;
                CommonServerError error = null;
                int code = 0, statusCode = 0;

                if (body != null) {
                    try {
                        // The body can be read only once, so the text is kept in a local.
                        String responseStr = body.string();
                        if (gzip) {
                            // With encoding on, a reply that already starts and ends with the
                            // expected markers is parsed as is. Otherwise it is decoded, and if
                            // the decoded text is not valid JSON the raw text is parsed instead.
                            if (responseStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && responseStr.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                responseJson = new JSONObject(responseStr);
                            } else {
                                try {
                                    responseJson = new JSONObject(GZEncodeUtils.aDe3(responseStr));
                                } catch (JSONException e) {
                                    responseJson = new JSONObject(responseStr);
                                }
                            }
                        } else {
                            responseJson = new JSONObject(responseStr);
                        }

                        // getJSONObject throws when the nested object is missing, which sends the
                        // flow to the catch block. A missing status then reads as 0 and ends on
                        // the error path.
                        innerJson = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        statusCode = innerJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        code = innerJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        error = new CommonServerError();
                        // If the outer JSON parsed but the nested lookup failed, the whole reply
                        // becomes the message; otherwise the parse error's message is used.
                        if (responseJson != null) {
                            error.setMessage(responseJson.toString());
                        } else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    if (error != null) {
                        logError(call, requestJson, error);
                        if (errorListener != null) {
                            errorListener.onError(error);
                        }
                    } else if (statusCode == SUCCESS_CODE && code == 0) {
                        logResponse(call, requestJson, responseJson);
                        if (listener != null) {
                            listener.onSuccess(responseJson);
                        }
                    } else {
                        logResponse(call, requestJson, responseJson);
                        if (errorListener != null) {
                            // innerJson is set here, because error stays null only when the nested
                            // lookup succeeded.
                            CommonServerError error1 = createServerError(innerJson, responseJson.toString(), statusCode);
                            errorListener.onError(error1);
                        }
                    }
                } else {
                    // An empty body is reported through the error listener rather than the success
                    // listener.
                    error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logError(call, requestJson, error);
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                }
            }
        });

        return call;
    }
}
