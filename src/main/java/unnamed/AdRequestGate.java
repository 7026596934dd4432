/*
 * Process-wide gate that keeps a request counter and a loading flag, both restored from MMKV when
 * the singleton is built. requestSync sends one analytics report only while the flag is false, and
 * it raises the flag before sending. A successful response sets and persists the flag through
 * setLoadingState. A failed response clears only the in-memory flag. Each method times its own
 * body and prints the elapsed time only when it exceeds the threshold constant.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestGate {

    /**
     * Storage key under which incrementCount persists the counter.
     */
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Storage key under which setLoadingState persists the flag.
     */
    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Atomic, so incrementCount gives each concurrent caller a distinct value.
     */
    private final AtomicLong requestCount = new AtomicLong(0L);
    /**
     * While true, requestSync sends nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * The JVM initializes INSTANCE only on first access to this holder class, so construction is
     * lazy, and class-initialization locking makes it happen once.
     */
    public static class InstanceHolder {
        private static final AdRequestGate INSTANCE = new AdRequestGate();

        private InstanceHolder() {}

        public static AdRequestGate get() {
            long startTime = System.currentTimeMillis();
            AdRequestGate instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            // Prints the elapsed time with a decoded suffix only when it exceeds the threshold
            // constant; otherwise the call just returns the instance.
            if (elapsed > 1706065732588L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Goes through InstanceHolder.get, so every caller receives the same object.
     */
    public static AdRequestGate getInstance() {
        long startTime = System.currentTimeMillis();
        AdRequestGate instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private, so the holder's INSTANCE is the only instance. Both values are read from the same
     * MMKV instance, with 0 and false as defaults when nothing is stored.
     */
    private AdRequestGate() {
        MMKV configPreferences = MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestCount.set(
            configPreferences.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)
        );
        loading.set(
            configPreferences.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
        );
    }

    public long getRequestCount() {
        long startTime = System.currentTimeMillis();
        // String concatenation calls the AtomicLong's toString, which logs its current value. The
        // value returned is then read again separately.
        Logger3.debugChunked(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                requestCount
        );
        long count = requestCount.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean isLoading = loading.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoading;
    }

    /**
     * Sends at most one report while the flag is clear. The flag is set here before the request
     * goes out, so another call made before a response arrives returns without sending.
     */
    public void requestSync() {
        long startTime = System.currentTimeMillis();
        // Because the constructor is private, getInstance() returns this same object, so this
        // reads this instance's flag.
        if (!AdRequestGate.getInstance().isLoading()) {
            loading.set(true);
            JSONObject object = new JSONObject();
            try {
                // The payload is a single boolean true under a decoded key.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // On success the flag stays true and is also persisted.
                AnalyticsTracker.getInstance().reportWithCallback(object, response -> {
                    long callbackStartTime = System.currentTimeMillis();
                    AdRequestGate.getInstance().setLoadingState(true);
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1706065732588L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, this::onLoadError);
            } catch (JSONException e) {
                // JSONObject.put declares JSONException, which is rethrown unchecked here. In that
                // case the flag has already been set to true and no report was sent.
                RuntimeException exception = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732588L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears only the in-memory flag, so a later requestSync can send again. Nothing is written to
     * MMKV here.
     */
    private void onLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        loading.set(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whatever value is passed becomes the loading flag, both in memory and in MMKV under
     * stateKey. Passing true therefore blocks requestSync, and passing false reopens it.
     */
    public void setLoadingState(boolean isNetworkError) {
        long startTime = System.currentTimeMillis();
        // 更新状态
        loading.set(isNetworkError);
        MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .encode(stateKey, isNetworkError);
        Logger3.debugChunked(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call raises the counter by one and writes the new value under countKey. For example, a
     * stored 4 becomes 5 both in memory and in storage.
     */
    public void incrementCount() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the updated value, so the persisted and logged number is exactly
        // the one this call produced.
        long count = requestCount.incrementAndGet();
        MmkvProvider2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .encode(countKey, count);
        Logger3.debugChunked(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732588L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
