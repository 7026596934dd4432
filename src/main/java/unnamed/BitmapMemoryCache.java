/*
 * Keeps bitmaps under string keys through references made by the subclass's createReference, so
 * how firmly a bitmap is held depends on the Reference type returned. Once a reference is cleared,
 * get and remove return null although the key stays listed. The map is wrapped by
 * Collections.synchronizedMap, and keys() copies the key set while holding the map's lock, which a
 * synchronized map needs for iteration.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapMemoryCache implements MemoryCache {
    private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = cache.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public Collection<String> keys() {
        synchronized (cache) {
            return new HashSet<String>(cache.keySet());
        }
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        cache.put(key, createReference(bitmap));
        // Always reports success and replaces any earlier entry for the same key.
        return true;
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = cache.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }

    public abstract Reference<Bitmap> createReference(Bitmap image);
}
