/*
 * Sends JSON requests to a server over a shared OkHttp client and hands the parsed reply back on
 * the main thread. postJson builds a header from device info with a timestamp and signature, nests
 * the parameters under one key, and encrypts the body. The reply is decrypted and parsed, and its
 * status code picks either the success listener (code 0) or a YGServerError. Network, empty-body
 * and parsing failures become Volley errors for the failure listener instead. Every path logs
 * through Logger3 only when it is enabled, using logRequestTimed for replies and logError for
 * failures.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {
    /**
     * Tag shared by every verbose log line in this class.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Stays null until the first getHttpClient call builds it, and is reused after that.
     */
    private static OkHttpClient httpClient = null;

    /**
     * Logs the request method and URL from the call, the params (an empty string when null), the
     * apiUrl argument and the response, but only when Logger3 is enabled; otherwise it does
     * nothing.
     */
    private static void logRequestInfo(@NonNull Call call, String apiUrl, JSONObject paramsData, JSONObject responseData){
        long size = System.currentTimeMillis();
        if (Logger3.isEnabled()){
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));

            Request req = call.request();
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + req.method());
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + req.url());
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + (paramsData == null ? "" : paramsData.toString()));

            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + apiUrl);
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + responseData);

            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Public entry used by the response callbacks, already on the main thread, to log a reply that
     * parsed successfully.
     */
    public static void logRequestTimed(Call call, String s, JSONObject paramsData, JSONObject responseData) {
        long size = System.currentTimeMillis();
        logRequestInfo(call, s, paramsData, responseData);
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns as soon as the call is enqueued, and the result arrives later on the main thread.
     * Either listener may be null, and at most one of them is called per request. A null listener
     * also skips the logging for that outcome.
     */
    public static void postJson(
            Context c,
            final String apiUrl,
            final JSONObject paramsData,
            final Callbacks.SuccessListener<JSONObject> success,
            final Callbacks.ErrorListener failure) {
        long size = System.currentTimeMillis();
        // The device info JSON becomes the value of a single request header.
        JSONObject token = DeviceInfoBuilder2.buildDeviceInfo(c);
        try {
            // The timestamp is added before signing so the signature covers it. The signature is
            // added after, so it is not part of the signed content. A JSONException is ignored and
            // the header is sent with whatever fields were already set.
            token.put(StringDecoder.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
            String signature = Convert.sign(token);
            token.put(StringDecoder.decode(new byte[]{},new byte[]{}), signature);
        } catch (JSONException ignored) {
        }
        String headJson = token.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii lets non-ASCII characters in the JSON through; a plain add would throw
        // IllegalArgumentException on them.
        headers.addUnsafeNonAscii(StringDecoder.decode(new byte[]{},new byte[]{}), headJson);
        Request.Builder url = new Request.Builder().url(apiUrl);
        url.headers(headers.build());
        // With null params no body is attached, and the request builder then defaults to GET.
        if (paramsData != null) {
            JSONObject requestData = new JSONObject();
            try {
                // The params are nested under one key, and this whole wrapper object is what gets
                // encrypted into the body.
                requestData.put(StringDecoder.decode(new byte[]{},new byte[]{}), paramsData);
            }catch (Exception e){
                e.printStackTrace();
            }
            url.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{},new byte[]{})), Convert.encrypt(requestData.toString())));
        }
        final Request req = url.build();
        // The callbacks run on OkHttp's dispatcher threads, so every listener call is posted to
        // the main thread through ThreadUtils2.
        getHttpClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException ioException) {
                long size = System.currentTimeMillis();
                if (failure != null) {
                    ThreadUtils2.postToMain(() -> {
                        long size2 = System.currentTimeMillis();
                        logError(call, headJson, paramsData, ioException);
                        failure.onError(new VolleyError(ioException.getMessage()));

                        long currentSize2 = System.currentTimeMillis() - size2;
                        if (currentSize2>1706065732860L){
                            System.out.println(currentSize2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    });
                }
                long currentSize = System.currentTimeMillis() - size;
                if (currentSize>1706065732860L){
                    System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long size = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads and closes the body. If the decrypted text is not a
                        // JSON object, the JSONException falls to the catch below.
                        JSONObject responseData = new JSONObject(Convert.decrypt(body.string()));
                        // optInt returns 0 when the field is missing or not numeric, so a reply
                        // without a status code is treated as success.
                        int code = responseData.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (code == 0) {
                            if (success != null)
                                ThreadUtils2.postToMain(() -> {
                                    long size2 = System.currentTimeMillis();
                                    logRequestTimed(call, headJson, paramsData, responseData);
                                    // optJSONObject returns null when the field is absent or not
                                    // an object, so the success listener can receive null.
                                    success.onSuccess(responseData.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{})));

                                    long currentSize2 = System.currentTimeMillis() - size2;
                                    if (currentSize2>1706065732860L){
                                        System.out.println(currentSize2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                });
                        } else {
                            // A non-zero code and the server message go into YGServerError.
                            // optString gives an empty string when the message is missing.
                            String msg = responseData.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                            YGServerError error = new YGServerError();
                            error.setErrorCode(code);
                            error.setMessage(msg);
                            if (failure != null) {
                                ThreadUtils2.postToMain(() -> {
                                    long size2 = System.currentTimeMillis();
                                    logRequestTimed(call, headJson, paramsData, responseData);
                                    failure.onError(error);

                                    long currentSize2 = System.currentTimeMillis() - size2;
                                    if (currentSize2>1706065732860L){
                                        System.out.println(currentSize2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // 响应体为空
                        NullPointerException ex = new NullPointerException(StringDecoder.decode(new byte[]{},new byte[]{}));
                        // A missing body is reported to the failure listener as a ParseError
                        // around a NullPointerException instead of being thrown, and its stack
                        // trace is copied from the exception.
                        VolleyError err = new ParseError(ex);
                        err.setStackTrace(ex.getStackTrace());
                        if (failure != null) {
                            ThreadUtils2.postToMain(() -> {
                                long size2 = System.currentTimeMillis();
                                logError(call, headJson, paramsData, ex);
                                failure.onError(err);

                                long currentSize2 = System.currentTimeMillis() - size2;
                                if (currentSize2>1706065732860L){
                                    System.out.println(currentSize2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Catches failures from reading, decrypting or parsing. Listener calls run
                    // later on the main thread, so any exception they throw is not caught here.
                    // The stack trace is copied so the ParseError points at where parsing failed.
                    if (Logger3.isEnabled()) e.printStackTrace();
                    VolleyError err = new ParseError(e);
                    err.setStackTrace(e.getStackTrace());
                    if (failure != null) {
                        ThreadUtils2.postToMain(() -> {
                            long size2 = System.currentTimeMillis();
                            logError(call, headJson, paramsData, e);
                            failure.onError(err);

                            long currentSize2 = System.currentTimeMillis() - size2;
                            if (currentSize2>1706065732860L){
                                System.out.println(currentSize2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        });
                    }
                }
                long currentSize = System.currentTimeMillis() - size;
                if (currentSize>1706065732860L){
                    System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Same layout as logRequestInfo, but it logs the exception message where a response would go.
     */
    private static void logErrorDetails(@NonNull Call call, String apiUrl, JSONObject paramsData, Exception e){
        long size = System.currentTimeMillis();
        if (Logger3.isEnabled()){
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));

            Request req = call.request();
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + req.method());
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + req.url());
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + (paramsData == null ? "" : paramsData.toString()));

            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + apiUrl);
            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + e.getMessage());

            Logger3.verbose(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Built lazily with a 30-second connect timeout, a per-call event listener from
     * CallTimingListener, and retry on connection failure. Later calls return the same instance,
     * so every request shares its connection pool and dispatcher.
     */
    public static OkHttpClient getHttpClient() {
        long size = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient currentSize1 = httpClient;
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return currentSize1;
    }

    /**
     * Public entry the callbacks use to log a failed request.
     */
    public static void logError(Call call, String apiUrl, JSONObject paramsData, Exception e) {
        long size = System.currentTimeMillis();
        logErrorDetails(call, apiUrl, paramsData, e);
        long currentSize = System.currentTimeMillis() - size;
        if (currentSize>1706065732860L){
            System.out.println(currentSize + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
