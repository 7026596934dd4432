/*
 * OkHttp interceptor that removes one key from a JSON-valued request header before the request is
 * sent. When LogUtil is enabled, it also writes the request to the debug log, and then the request
 * together with its response. intercept rebuilds the request only when the header parses as JSON
 * and contains that key; otherwise the request goes out unchanged. Both log calls receive the
 * original request, so the logged header still shows the removed key. The body readers return an
 * empty string for a null body and decode text with the content type's charset, or with UTF-8 when
 * none is given.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start0=System.currentTimeMillis();
        
        Request originalRequest = chain.request();

        Headers headers = originalRequest.headers();
        String header = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty header is replaced by a default string, so the JSON parse below never
        // receives null.
        if (header == null || header.isEmpty()) header = StringDecoder.decode(new byte[]{}, new byte[]{});
        Request newRequest = null;
        try {
            // A header that is not valid JSON throws here. The exception is logged and newRequest
            // stays null, so the request is sent as it came.
            JSONObject object = new JSONObject(header);
            if (object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                object.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // set replaces any existing value of the header, so the rebuilt request carries a
                // single copy holding the JSON without the removed key.
                Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), object.toString()).build();
                newRequest = originalRequest.newBuilder().headers(newHeaders).build();
            }
        } catch (JSONException e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // Used when the key was absent or parsing failed.
        if (newRequest == null) newRequest = originalRequest;

        logRequest(originalRequest);
        // Only newRequest goes to the network. The logging on both sides uses originalRequest, and
        // the response is read for logging only after proceed returns.
        Response response = chain.proceed(newRequest);
        logResponse(originalRequest, response);
        long end0=System.currentTimeMillis();
long cost0=end0-start0;
if(cost0>1706065737754L){

            System.out.println(cost0+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return response;
    }

    /**
     * 打印请求参数
     */
    private void logRequest(Request request) {
        long start1=System.currentTimeMillis();
        
        // With logging off, no body is read or copied.
        if (!LogUtil.getEnabled()) {
        long end1=System.currentTimeMillis();
long cost1=end1-start1;
if(cost1>1706065737754L){

            System.out.println(cost1+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        return;
    }
        HttpUrl url = request.url();
        String request_json = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        // Copies the body into a separate buffer for logging; the request is still sent with its
        // own body.
        String body = readRequestBody(request.body());
        LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + request_json + StringDecoder.decode(new byte[]{}, new byte[]{}) + body + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long end2=System.currentTimeMillis();
long cost2=end2-start1;
if(cost2>1706065737754L){

            System.out.println(cost2+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }

    /**
     * 打印返回结果
     */
    private void logResponse(Request request, Response response) {
        long start3=System.currentTimeMillis();
        
        if (!LogUtil.getEnabled()) {
        long end3=System.currentTimeMillis();
long cost3=end3-start3;
if(cost3>1706065737754L){

            System.out.println(cost3+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        return;
    }
        HttpUrl url = request.url();
        String request_json = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        // The request body is written out here a second time for the same request, once per log
        // call.
        String body = readRequestBody(request.body());
        // readResponseBody reads a copy of the buffered bytes, so whoever receives the response
        // from intercept still gets the full body.
        String responseBody = readResponseBody(response.body());
        LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + request_json + StringDecoder.decode(new byte[]{}, new byte[]{}) + body + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long end4=System.currentTimeMillis();
long cost4=end4-start3;
if(cost4>1706065737754L){

            System.out.println(cost4+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }


    private String readRequestBody(@Nullable RequestBody requestBody) {
        long start5=System.currentTimeMillis();
        
        if (requestBody == null) {
        long end5=System.currentTimeMillis();
long cost5=end5-start5;
if(cost5>1706065737754L){

            System.out.println(cost5+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        return "";
    }
        Buffer sink = new Buffer();
        Charset charset = null;
        try {
            // If writing fails, the error is logged and whatever reached sink before the failure
            // is still decoded below, which may be an empty string.
            requestBody.writeTo(sink);

        } catch (IOException e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            // charset(UTF_8) returns the content type's charset, or UTF-8 if it names none. The
            // null check below therefore matters only when contentType is null.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        String body = sink.readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long end6=System.currentTimeMillis();
long cost6=end6-start5;
if(cost6>1706065737754L){

            System.out.println(cost6+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return body;
    }

    /**
     * 读取body的内容
     */
    private String readResponseBody(@Nullable ResponseBody responseBody) {
        long start7=System.currentTimeMillis();
        
        if (responseBody == null) {
        long end7=System.currentTimeMillis();
long cost7=end7-start7;
if(cost7>1706065737754L){

            System.out.println(cost7+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        return "";
    }
        BufferedSource source = responseBody.source();
        long contentLength = responseBody.contentLength();

        try {
            // Pulls the whole response into the source's buffer. An IOException here is ignored,
            // and only the bytes already buffered are logged.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
        }

        // This is the source's own buffer, so reading it directly would consume bytes the caller
        // still needs.
        Buffer buffer = source.getBuffer();

        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        //看看当前返回体是空的不,如果header中有content-length,可以这么玩
        if (contentLength == 0) {
        long end8=System.currentTimeMillis();
long cost8=end8-start7;
if(cost8>1706065737754L){

            System.out.println(cost8+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        return "";
    }
        // contentLength is -1 when the length is unknown, so such bodies are still decoded.
        // clone() copies the bytes, so reading the copy leaves all buffered bytes in the source
        // for the caller.
        String body = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long end9=System.currentTimeMillis();
long cost9=end9-start7;
if(cost9>1706065737754L){

            System.out.println(cost9+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return body;
    }
}
