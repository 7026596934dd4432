/*
 * An OkHttp interceptor reads a cache-strategy header from the outgoing request, lets the chain
 * proceed, then reshapes the response according to that value. The value is matched against
 * GZCacheType ordinals written as decimal strings. NORMAL returns the response untouched, and
 * GZ_REVIEW_FORCE strips two headers and sets one fixed header. Any other value, including a
 * missing header, returns a rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The header is read before proceed, so the decision follows the request as the caller
        // sent it, not anything later interceptors change.
        String cacheStrategy = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response response = chain.proceed(request);
        // Matching uses ordinal(), so reordering GZCacheType changes which header values select
        // each branch.
        if (!TextUtils.isEmpty(cacheStrategy) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cacheStrategy)) {
            return response;
        } else if (!TextUtils.isEmpty(cacheStrategy) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cacheStrategy)) {
            return response.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        } else {
            return response.newBuilder().build();
        }

    }
}
