/*
 * Lazily builds one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * LoggingInterceptor, then hands that same instance to every caller. Creation is guarded by a
 * check, a lock on the class object and a second check, so concurrent first calls build it once.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    /**
     * Null until the first successful getHttpClient call; it is never reset afterwards.
     */
    private static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient(){
         long startTime = System.currentTimeMillis();

         
        if (httpClient == null) {
            synchronized (HttpClientProvider.class) {
                try {
                    // Checked again inside the lock because another thread may have built the
                    // client while this one waited.
                    if (httpClient == null) {
                        httpClient = new OkHttpClient.Builder()
                                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                                .addInterceptor(new LoggingInterceptor())
                                .build();
                    }
                } catch (RuntimeException | Error e) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1706065737753L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure while building is rethrown and leaves the field null, so the next
                    // call tries to build again.
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1706065737753L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return httpClient;

    }
}
