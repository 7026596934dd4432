/*
 * Image disk cache that adds age-based expiry to BaseDiskCache. Each save stamps the entry's time
 * on the file and in an in-memory map; get compares that time, preferring the map, with the
 * maximum age and deletes entries that are too old, while remove and clear keep the map in step.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringDiskCache extends BaseDiskCache {
    /**
     * Maximum age in milliseconds; constructors take seconds, so maxAge 3600 becomes 3,600,000,
     * and an entry exactly that old is kept because get tests with >.
     */
    private final long maxAgeMillis;
    private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<>());


    public ExpiringDiskCache(File cacheDir, long maxAge) {
        this(cacheDir, null, ImageLoaderFactory.createFileNameGenerator(), maxAge);
    }

    public ExpiringDiskCache(File cacheDir, File reserveCacheDir, long maxAge) {
        this(cacheDir, reserveCacheDir, ImageLoaderFactory.createFileNameGenerator(), maxAge);
    }

    public ExpiringDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long maxAge) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
        this.maxAgeMillis = maxAge * 1000;
    }

    private void touch(String key) {
        File file = getFile(key);
        long currentTime = System.currentTimeMillis();
        // The result of setLastModified is not checked, so the map entry is what get relies on
        // when present.
        file.setLastModified(currentTime);
        lastModifiedMap.put(file, currentTime);
    }

    @Override
    public void clear() {
        super.clear();
        lastModifiedMap.clear();
    }

    @Override
    public File get(String key) {
        File file = super.get(key);
        if (file != null && file.exists()) {
            boolean needRemove = true;
            long lastModified = 0;
            Long fromMap = lastModifiedMap.get(file);

            // Files the map does not know, such as ones saved before this instance existed, fall
            // back to the file time, which is then recorded.
            if (fromMap == null) {
                lastModified = file.lastModified();
                needRemove = false;
            } else {
                lastModified = fromMap;
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastModified > this.maxAgeMillis) {
                // The File is still returned after deletion, so the caller gets a path that no
                // longer exists.
                file.delete();
                lastModifiedMap.remove(file);
            } else if (!needRemove) {
                lastModifiedMap.put(file, lastModified);
            }
        }
        return file;
    }

    @Override
    public boolean save(String key, Bitmap bitmap) throws IOException {
        boolean put = super.save(key, bitmap);
        // touch runs whatever super.save returned.
        touch(key);
        return put;
    }

    @Override
    public boolean save(String key, InputStream data, IoUtils.CopyListener listener) throws IOException {
        boolean put = super.save(key, data, listener);
        touch(key);
        return put;
    }

    @Override
    public boolean remove(String key) {
        lastModifiedMap.remove(getFile(key));
        return super.remove(key);
    }
}
