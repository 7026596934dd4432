/*
 * Holds string constants and a directory layout under external storage, with every text piece
 * produced by StringDecoder when its interface is first initialized. StoragePaths chains its paths
 * from one root: externalDir leads to baseDir, and cacheDir, appDir and dataDir each hang off
 * baseDir. Those paths are mutable statics shared by all callers. They start from the shared
 * external storage root, and updatePaths moves the whole chain under the app's own documents
 * directory when all-files access is not granted. Callers should run updatePaths before reading
 * any path, or they may get the shared-root values.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

// 存储结构配置接口
public interface StorageConfig {
    /**
     * Interface fields are implicitly public static final, so each decode runs once at interface
     * initialization and implementers can read these names unqualified.
     */
    String labelTitle = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String labelPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String labelSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String labelHeader = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Copied from Settings3 once at initialization and placed between every pair of path segments
     * in StoragePaths.
     */
    String pathSeparator = Settings3.fileSeparator;

    /**
     * A nested interface is initialized on its own, so these decodes run only when one of its
     * fields is first read.
     */
    interface SeparatorStrings {
        String valueTitle1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTitle12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Like SeparatorStrings, these constants are decoded lazily on first access to this nested
     * interface, not when StorageConfig loads.
     */
    interface LabelStrings {
        String labelTitle1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle28 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle29 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelTitle30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each field here is public and non-final. Changing one does not update the paths built from
     * it, which is why updatePaths reassigns all five.
     */
    class StoragePaths {
        public static String externalDir = Environment.getExternalStorageDirectory().getPath();
        public static String baseDir = externalDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String cacheDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Puts the package name from AppUtils between baseDir and a decoded suffix, so each app
         * gets its own folder under the common base.
         */
        public static String appDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Marks the method as using API 30 (R) calls. The runtime check below still stops older
         * devices before they reach isExternalStorageManager.
         */
        @TargetApi(Build.VERSION_CODES.R)
        public static void updatePaths(Context context) {
            // Read before the permission check so the measured time covers any reassignment.
            var now = System.currentTimeMillis();
            // 无全部文件访问权限时改用应用专属的文档目录
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()) {
                // The app-specific documents directory belongs to this app, so it needs no
                // all-files access.
                externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // Reassigned in the same order as the field initializers: root first, then
                // baseDir, then its dependents. Each concatenation reads the value just set, so
                // reordering would mix old and new roots.
                baseDir = externalDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
                cacheDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
                appDir = baseDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                dataDir = baseDir + pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // 统计用了多少时间
            var duration = System.currentTimeMillis() - now;
            if (duration > 1706065732839L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
