/*
 * Memory cache that evicts the bitmap with the largest byte size first, held through weak
 * references. A synchronized bitmap-to-size map runs alongside the parent's list. put records a
 * size only when the parent accepts the bitmap, while remove and clear drop map entries before
 * delegating. removeLargest scans the map and takes out the biggest entry, and the parent's
 * eviction loop then subtracts that bitmap's size.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LargestFirstBitmapCache extends LimitedBitmapCache {

    private final Map<Bitmap, Integer> sizes = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public LargestFirstBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        sizes.clear();
        super.clear();
    }

    @Override
    public Bitmap removeLargest() {
        Set<Map.Entry<Bitmap, Integer>> entries = sizes.entrySet();
        Bitmap largest = null;
        // Iterating the entry set of a synchronized map needs a manual lock on the map itself.
        synchronized (sizes) {
            int size = 0;
            Integer sz;
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                Bitmap b;
                b = entry.getKey();
                if (largest == null) {
                    largest = b;
                    size = entry.getValue();
                } else {
                    sz = entry.getValue();
                    // A strict comparison keeps the first bitmap found among equal sizes.
                    if (sz > size) {
                        largest = b;
                        size = sz;
                    }
                }
            }
        }
        sizes.remove(largest);
        return largest;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<>(bitmap);
    }

    @Override
    public int sizeOf(Bitmap value) {
        // Byte size is row bytes times height: 400 row bytes by 300 rows gives 120000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            sizes.put(value, sizeOf(value));
            return true;
        }
        return false;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap bitmap;
        // The bitmap is looked up before super.remove, because afterwards the key no longer maps
        // to it.
        bitmap = super.get(key);
        if (bitmap != null) {
            sizes.remove(bitmap);
        }
        return super.remove(key);
    }

}
