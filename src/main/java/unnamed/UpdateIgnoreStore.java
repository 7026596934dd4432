/*
 * Keeps the version codes the user chose to ignore in private SharedPreferences as a single string
 * in List.toString form, such as "[3, 5]". addIgnoredVersion reads the list, appends a code and
 * writes it back, and getIgnoredVersions parses that string into a list. Every call reads the
 * context from ActivityTracker, so that context must already be available.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更新忽略存储管理
 * 用于管理用户忽略的版本号
 */
public class UpdateIgnoreStore {
    
    private static final String PREFERENCE_NAME = "update_preference";
    
    /**
     * 获取SharedPreferences
     * 
     * @return SharedPreferences实例
     */
    private static SharedPreferences getPreferences() {
        // Looked up on every call. If ActivityTracker returns a null context, the next line
        // throws.
        Context context = ActivityTracker.getInstance().getContext();
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * 添加忽略的版本号
     * 
     * @param versionCode 要忽略的版本号
     */
    public static void addIgnoredVersion(int versionCode) {
        List<String> ignoredVersions = getIgnoredVersions();
        // Checking the string form first keeps each code stored only once; adding the same code
        // twice writes nothing.
        if (!ignoredVersions.contains(String.valueOf(versionCode))) {
            ignoredVersions.add(String.valueOf(versionCode));
            // apply saves asynchronously. The stored text, for example "[3, 5]", is exactly what
            // getIgnoredVersions parses back.
            getPreferences().edit().putString("ignoreVersions", ignoredVersions.toString()).apply();
        }
    }
    
    /**
     * 获取所有忽略的版本号列表
     * 
     * @return 忽略的版本号列表
     */
    public static List<String> getIgnoredVersions() {
        String versionsStr = getPreferences().getString("ignoreVersions", "");
        List<String> versions = new ArrayList<>();
        
        // A missing or empty preference gives an empty, modifiable list, which addIgnoredVersion
        // can append to.
        if (TextUtils.isEmpty(versionsStr)) {
            return versions;
        }
        
        // 解析版本号字符串，去掉括号并按逗号分割
        String cleanStr = versionsStr.replace("[", "").replace("]", "");
        // For example, "[3, 5]" becomes "3, 5" and splits into "3" and "5". The pattern also
        // removes spaces around each comma.
        String[] versionArray = cleanStr.split("\\s*,\\s*");
        
        // 添加到列表中
        versions.addAll(Arrays.asList(versionArray));
        return versions;
    }
}
