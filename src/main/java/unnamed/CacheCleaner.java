package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 调试设置改变后清掉对应的缓存目录（应用缓存目录下的同名子目录）
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        delete(new File(context.getCacheDir(), name));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
