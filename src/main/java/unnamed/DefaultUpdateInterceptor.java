package unnamed;

import android.content.Context;

import java.io.File;

/** The default download file: update/update_<versionName>.apk in the app's (external, else internal) cache. */
public class DefaultUpdateInterceptor extends CacheFileProvider {

    @Override
    public File createFile(UpdateInfo info, TaskBuilder builder) {
        Context context = ActivityTracker.getInstance().getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "update");
        dir.mkdirs();
        return new File(dir, "update_" + info.getVersionName() + ".apk");
    }
}
