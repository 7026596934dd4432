package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The file a download requested by an H5 page is written to (WebBridgeApi.downloadFile / listCachedFiles): the
 * page's sub folder of the app's (external, else internal) cache, one file per version name.
 */
public class DiskFileCache extends CacheFileProvider {

    private final String subDir;

    public DiskFileCache(String subDir) {
        this.subDir = subDir;
    }

    public static File getCacheDirectory(String subDir) {
        Context context = AppHelper.getApplication();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, subDir);
        dir.mkdirs();
        return dir;
    }

    public static String addFilePrefix(String versionName) {
        return "file_" + versionName;
    }

    @Override
    public File createFile(UpdateInfo info, TaskBuilder builder) {
        return new File(getCacheDirectory(subDir), addFilePrefix(info.getVersionName()));
    }
}
