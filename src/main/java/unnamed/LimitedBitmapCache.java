/*
 * Tracks the bytes of cached bitmaps in a list and an atomic running total, and evicts bitmaps
 * until a new one fits under maxSize. Subclasses supply sizeOf and removeLargest. put, remove and
 * clear keep the list, the total and the parent cache in step. A warning is logged when maxSize is
 * above 16 MB.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedBitmapCache extends BitmapMemoryCache {

    private static final int MAX_SIZE_MB = 16;
    /**
     * 16 * 1024 * 1024 = 16777216 bytes.
     */
    private static final int MAX_SIZE_BYTES = MAX_SIZE_MB * 1024 * 1024;

    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

    private final int maxSize;
    private final AtomicInteger currentSize;

    public LimitedBitmapCache(int maxSize) {
        this.maxSize = maxSize;
        currentSize = new AtomicInteger();
        if (maxSize > MAX_SIZE_BYTES)
            Logger2.warn("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public abstract int sizeOf(Bitmap data);

    public abstract Bitmap removeLargest();

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result;
        final int size;
        int sizeLimit;
        int curSize;
        size = sizeOf(value);
        sizeLimit = getMaxSize();
        curSize = currentSize.get();
        // A bitmap whose size equals or exceeds the limit is not counted, and put returns false.
        // It is still handed to super.put below.
        if (size < sizeLimit) {
            result = true;
            // With a limit of 1000, a total of 700 and a new size of 400, bitmaps are evicted
            // until the total is at most 600.
            while (curSize + size > sizeLimit) {
                Bitmap removedValue;
                removedValue = removeLargest();
                if (bitmaps.remove(removedValue)) {
                    // curSize is refreshed from the atomic total so the loop condition sees each
                    // eviction.
                    curSize = currentSize.addAndGet(-this.sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(size);
        } else {
            result = false;
        }
        super.put(key, value);
        return result;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap value;
        value = super.get(key);
        if (value != null) {
            // The size is subtracted only if the list actually held this bitmap.
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }

        }
        return super.remove(key);
    }
}
