/*
 * Records the last time each string key was seen, in System.currentTimeMillis milliseconds, in one
 * concurrent map behind a lazily created instance. recordTimestamp stores the current time for a
 * key, and getTimestamp reads it back, with 0 meaning a null or never-recorded key. Each method
 * also times its own run and prints that time with a decoded suffix when it exceeds a fixed
 * threshold.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 时间戳缓存单例
 */
public class TimestampCache {
    private static volatile TimestampCache instance = null;
    /**
     * 键到最后记录时间的映射
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampCache getInstance() {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (TimestampCache.class) {
                    if (instance == null) {
                        instance = new TimestampCache();
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis()-start;
            if (endTime > 1706065732416L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * 获取最后记录的时间，没有则返回 0
     */
    public long getTimestamp(String key) {
        long start = System.currentTimeMillis();
        try {
            // ConcurrentHashMap rejects null keys, so a null key is answered with 0 before the
            // lookup.
            if (key == null) {
                return 0L;
            }
            Long l = this.timestamps.get(key);
            return l != null ? l.longValue() : 0L;
        } finally {
            long endTime = System.currentTimeMillis()-start;
            if (endTime > 1706065732416L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void recordTimestamp(String key) {
        long start = System.currentTimeMillis();
        try {
            // A null key is ignored for the same reason; recording the same key again overwrites
            // the earlier time.
            if (key != null) {
                this.timestamps.put(key, Long.valueOf(System.currentTimeMillis()));
            }
        } finally {
            long endTime = System.currentTimeMillis()-start;
            if (endTime > 1706065732416L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
