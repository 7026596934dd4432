/*
 * Resolves the app's channel id and caches it in the public static channelId. getChannelId first
 * asks ApkUtils, then falls back to scanning the installed APK zip for an entry whose name starts
 * with a decoded prefix and takes the second piece of that name. If the result is not an integer,
 * debug builds try a ConfigStore2 value, and otherwise the default id is used. setChannelId writes
 * to default SharedPreferences, which getChannelId never reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    public static String channelId;
    /**
     * The same preference key is used by saveChannelIdToPrefs and loadSavedChannelId, so both
     * address one stored int.
     */
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String channelEntryName;
    private static int defaultChannelId = ConfigConstants.DEFAULT_CHANNEL_ID;

    public static void setChannelId(Context context, int channelId) {
        // -1 is treated as "no channel" and replaced by the default id before saving.
        if (channelId == -1) {
            saveChannelIdToPrefs(context, defaultChannelId);
        } else {
            saveChannelIdToPrefs(context, channelId);
        }
    }

    public static String getChannelId(Context context) {
        // Any non-empty cached value is returned without re-checking, including one assigned
        // directly to the public field.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }

        channelId = ApkUtils.getApkChannel(context);

        if (TextUtils.isEmpty(channelId)) {
            // The APK scan runs at most once per process in the normal case, and
            // readChannelFromApk always leaves channelEntryName non-null, so the split below never
            // sees null. For example, if the split gives ["x", "123"], channelId becomes "123";
            // with fewer than two pieces it becomes "".
            if (channelEntryName == null) {
                readChannelFromApk(context);
            }

            String[] channelFileNames = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelId = "";
            if (channelFileNames.length >= 2) {
                channelId = channelFileNames[1];
            }
        }

        try {
            // The parse only checks the format; the number is thrown away and the string is kept.
            Integer.parseInt(channelId);
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                // In debug builds a stored override replaces the non-numeric value and is not
                // checked as a number itself.
                channelId = ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channelId)) {
                channelId = String.valueOf(defaultChannelId);
            }
        }

        return channelId;
    }

    private static void saveChannelIdToPrefs(Context context, int channelId) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(channelPrefKey, channelId);
        editor.apply();
    }

    /**
     * The lock covers the scan, but getChannelId tests channelEntryName outside it, so two threads
     * can both start a scan.
     */
    private static synchronized void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String startWith = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile apkZipFile = null;
        try {
            apkZipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = apkZipFile.entries();
            // A later matching entry overwrites an earlier one, so the last match wins. An entry
            // containing the decoded marker ends the scan through the thrown exception, keeping
            // any match found before it.
            while (entries.hasMoreElements()) {
                ZipEntry entryName = (ZipEntry) entries.nextElement();
                String entryFileName = entryName.getName();
                if (entryFileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (entryFileName.startsWith(startWith)) {
                    channelEntryName = entryFileName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (apkZipFile != null) {
                try {
                    apkZipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Falls back to "" so a failed or empty scan is not repeated and the caller's split is
            // safe.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    /**
     * Returns the saved int, or the default id when the key was never written.
     */
    private static int loadSavedChannelId(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt(channelPrefKey, defaultChannelId);
    }
}
