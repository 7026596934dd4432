/*
 * Keeps one process-wide map from string keys to AdPositionConfig objects, created lazily on the
 * first getInstance call; callers store entries with put and read them back with get, which
 * answers null for an empty or null key as well as for an unknown one.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class AdCache2 {
    private volatile static AdCache2 instance;
    /**
     * Gson's LinkedTreeMap iterates in insertion order and rejects null keys, so put with a null
     * key fails instead of storing an entry.
     */
    private LinkedTreeMap<String, AdPositionConfig> entries = new LinkedTreeMap<>();

    /**
     * Double-checked locking: because the field is volatile, threads that see a non-null instance
     * can skip the lock and still see a fully constructed object.
     */
    public static AdCache2 getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCache2.class) {
                if (instance == null) {
                    instance = new AdCache2();
                }
            }
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732576L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public AdPositionConfig get(String key) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(key)) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1706065732576L) {
                System.out.println(totalTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdPositionConfig result = entries.get(key);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732576L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void put(String key, AdPositionConfig config) {
        long startTime = System.currentTimeMillis();
        entries.put(key, config);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1706065732576L) {
            System.out.println(totalTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
