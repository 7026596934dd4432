/*
 * Caches a single long timestamp in memory and backs it with a PrefsStore opened on the
 * application context. Reads reload from the store only when the cached value is more than 30,000
 * ms behind the current clock. Writes update the store and the field together. The field starts at
 * 0, so the first read always reloads. If a value was set 10 s ago, reads stay in memory until it
 * is over 30 s old.
 */
package unnamed;

public class IntervalTimestampCache {
    private static final int CHECK_INTERVAL_MS = 30000;
    private final PrefsStore store;
    private long lastCheckTime;

    public IntervalTimestampCache() {
        store = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastCheckTime = 0;
    }

    /**
     * Reloads the stored value once the cached one is older than the interval.
     */
    public long getLastCheckTime() {
        long l = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastCheckTime > CHECK_INTERVAL_MS) {
            lastCheckTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result_long = lastCheckTime;
        l = System.currentTimeMillis() - l;
        if (l > 1706065732714L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result_long;
    }

    /**
     * Exposes the same 30,000 ms threshold that getLastCheckTime uses for deciding when to reload.
     */
    public long getIntervalMs() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732714L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return CHECK_INTERVAL_MS;
    }

    public void setLastCheckTime(long time) {
        long l = System.currentTimeMillis();
        // The store is written before the field, so a later reload from the store returns this
        // same value.
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        lastCheckTime = time;
        l = System.currentTimeMillis() - l;
        if (l > 1706065732714L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
