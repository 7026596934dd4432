/*
 * Reads channel data from the app's own installed APK. Each public method finds the APK path
 * through the Context's ApplicationInfo and passes that File to ChannelConfigReader, which returns
 * either a NamedHeaders object or a string map. When the path cannot be resolved, the lookup
 * returns null, or the caller's fallback key in getApkValueOr.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkUtils {
    private ApkUtils() {}

    /**
     * 从APK文件读取信息
     */
    @Nullable
    public static NamedHeaders getApkInfo(@NonNull Context context) {
        String sourceDir = getApkSourcePath(context);
        // A null or empty sourceDir means the APK location is unknown, so no File is built and
        // ChannelConfigReader is not called.
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return ChannelConfigReader.readChannelInfo(new File(sourceDir));
    }

    /**
     * 获取当前APK源路径
     */
    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            if (ai == null) {
                return null;
            }
            return ai.sourceDir;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 从APK文件读取键值数据
     */
    @Nullable
    public static Map<String, String> getApkMetadata(@NonNull Context context) {
        String sourceDir = getApkSourcePath(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return ChannelConfigReader.readChannelMap(new File(sourceDir));
    }

    /**
     * 读取名称，无法读取时返回传入的 key
     */
    @Nullable
    public static String getApkValueOr(@NonNull Context context, @NonNull String key) {
        NamedHeaders channelInfo = getApkInfo(context);
        // The fallback key is returned only when no info could be read; when info exists, its name
        // is returned even if that name is null.
        return channelInfo == null ? key : channelInfo.getName();
    }

    /**
     * 读取名称，无法读取时返回 null
     */
    @Nullable
    public static String getApkChannel(@NonNull Context context) {
        // Passing null as the fallback makes a failed read return null.
        return getApkValueOr(context, null);
    }

    /**
     * 读取键对应的值
     */
    @Nullable
    public static String getApkMetaValue(@NonNull Context context, @NonNull String key) {
        Map<String, String> map = getApkMetadata(context);
        if (map == null) {
            return null;
        }
        return map.get(key);
    }
}
