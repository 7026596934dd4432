/*
 * Counts load() calls whose requester reports status 4 or 6, keeping the total in memory and in an
 * on-disk key-value store. The constructor reads the saved total, using 0 when absent. Each
 * qualifying call then raises it under a write lock, passes the new total to the callback as a
 * string and writes it back.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 在加载方状态为 4 或 6 时累加计数并持久化
 */
public class AdShowCounter implements AdRequest {

    private static final String TAG_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is used, so concurrent load calls run the increment, callback and store
     * write one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    private int count;

    public AdShowCounter() {
        storage = MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void setLoadCallback(LoadCallback callback) {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1706065732618L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load(AdLoader requester, LoadCallback callback) {
        long methodStart = System.currentTimeMillis();
        try {
            if (requester == null) {
                return;
            }
            // Statuses other than 4 and 6 leave the count untouched; a null requester returns
            // before this point.
            int code = requester.getStatus();
            if (code == StatusCodes.STATE_6 || code == StatusCodes.STATE_4) {
                lock.writeLock().lock();
                try {
                    count++;
                    String adKey = requester.getAdKey();
                    Logger3.debugChunked(TAG_PRIMARY, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
                    Logger3.debugChunked(TAG_PRIMARY, StringDecoder.decode(new byte[]{}, new byte[]{}) + (count));
                    // The callback runs before the store write: with 7 stored, count becomes 8,
                    // and if the callback throws, the store still holds 7.
                    callback.onLoaded(String.valueOf(count));
                    storage.encode(COUNT_KEY, count);
                } finally {
                    lock.writeLock().unlock();
                }
            }
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732618L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getPriority() {
        long methodStart = System.currentTimeMillis();
        try {
            return 5;
        } finally {
            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1706065732618L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
