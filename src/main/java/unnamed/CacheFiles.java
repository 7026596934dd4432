/*
 * Looks up a URL's file in a DiskCache2, then returns or deletes it; a null lookup and a file not
 * on disk both count as absent.
 */
package unnamed;

import java.io.File;

/**
 * 获取缓存的文件
 */
public final class CacheFiles {

    private CacheFiles() {
    }

    public static boolean deleteFile(String url, DiskCache2 diskCache) {
        File filed = diskCache.get(url);
        return filed != null && filed.exists() && filed.delete();
    }

    public static File getExistingFile(String url, DiskCache2 cache) {
        File file = cache.get(url);
        return (file == null || !file.exists()) ? null : file;
    }
}
