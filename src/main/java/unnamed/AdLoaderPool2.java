/*
 * Tracks the ad loaders that one source has currently admitted, up to a capacity. canHandle admits
 * a loader only while the count is below capacity; it then queues the loader's beforeLoad on the
 * main thread and adds it under the write lock. onLoaderResult removes the loader under the same
 * lock, or failing an exact match removes one with the same position and name. getPriority reports
 * the current count under the read lock.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool2 implements AdSource {
    /**
     * Log tag, filled in by logEvent from the first loader it sees and kept afterwards.
     */
    public String logPrefix;
    /**
     * Admission limit; it stays 0 until setLoadTimeout sets it, and with 0 canHandle rejects every
     * loader.
     */
    public int capacity;
    public Set<AdLoader> loaders = new HashSet<>();
    /**
     * Guards changes to loaders; getPriority reads under the read lock, while getLoaderCount reads
     * the size without it.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public int getLoaderCount() {
        long startTime = System.currentTimeMillis();
        try {
            return loaders.size();
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean canHandle(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            final int count = getLoaderCount();
            // Rejects at or above capacity. With capacity 3, a count of 3 is refused, while a
            // count of 2 is admitted and the log line after the add still shows 2, the count
            // before the add.
            if (count >= capacity) {
                logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + capacity + StringDecoder.decode(new byte[]{}, new byte[]{})
                        +
                        loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // beforeLoad is only queued on the main thread, so it may run after canHandle has
            // already returned true.
            ThreadUtils2.postToMain(loader::beforeLoad);
            lock.writeLock().lock();
            // If add throws, the write lock is released before rethrowing; on success it is
            // released just below, so both paths unlock.
            try {
                loaders.add(loader);
            } catch (Throwable throwable) {
                lock.writeLock().unlock();
                throw throwable;
            }
            lock.writeLock().unlock();

            logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + capacity + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return true;
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets logPrefix from the decoded prefix plus the loader's source name only while it is empty;
     * later loaders keep that prefix even if their source name differs.
     */
    public void logEvent(AdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(logPrefix)) {
                logPrefix =
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName();
            }
            Logger3.debugChunked(logPrefix, message);
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onLoaderResult(AdLoader loader, boolean hasValidCallback) {
        long startTime = System.currentTimeMillis();
        try {
            lock.writeLock().lock();
            try {
                // remove relies on the loader's equals and hashCode; if that finds nothing,
                // removeMatching drops one entry with the same position id and loader name, still
                // under this write lock.
                if(!loaders.remove(loader)){
                    removeMatching(loader);
                }
            } finally {
                lock.writeLock().unlock();
            }
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The caller must hold the write lock. Only the first match is removed, so entries that share
     * position and name need one result call each.
     */
    private void removeMatching(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            Iterator<AdLoader> iterator = loaders.iterator();
            while (iterator.hasNext()){
                AdLoader ad = iterator.next();
                if(ad.getPositionId().equals(loader.getPositionId()) && ad.getLoaderName().equals(loader.getLoaderName())){
                    iterator.remove();
                    return;
                }
            }
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Priority here is simply the number of loaders currently admitted.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            try {
                return loaders.size();
            }finally {
                lock.readLock().unlock();
            }
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the admission limit that canHandle compares the count against.
     */
    @Override
    public void setLoadTimeout(int capacity) {
        long startTime = System.currentTimeMillis();
        try {
            this.capacity = capacity;
        }finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732586L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
