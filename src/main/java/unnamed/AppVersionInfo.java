/*
 * Reads the app's versionName from the PackageManager once and keeps it in a static field, then
 * splits it on a decoded pattern to get major, minor and patch numbers, each parsed lazily and
 * cached. getFullVersion joins major and minor with a decoded string. The static state has no
 * locking, so concurrent first calls may each compute the same values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionInfo {
    private static String versionName;
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;
    private static String fullVersion;

    /**
     * -1 means "not parsed yet"; if versionName has fewer than two parts the field stays -1, so
     * the split is redone on every call. A non-numeric part makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String vName = getVersionName(context);
            String[] arr = vName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (arr.length >= 2) {
                minorVersion = Integer.parseInt(arr[1]);
            }
        }
        return minorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String vName = getVersionName(context);
            String[] arr = vName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (arr.length >= 3) {
                patchVersion = Integer.parseInt(arr[2]);
            }
        }
        return patchVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String vName = getVersionName(context);
            String[] arr = vName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (arr.length != 0) {
                majorVersion = Integer.parseInt(arr[0]);
            }
        }
        return majorVersion;
    }

    public static String getFullVersion(Context context) {
        // Once built, the cached text never changes, even if major or minor was -1 at that time;
        // for example, major 2 and minor 5 give "2", the joiner, then "5".
        if (fullVersion == null || fullVersion.equals("")) {
            fullVersion = String.valueOf(getMajorVersion(context))
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + String.valueOf(getMinorVersion(context));
        }
        return fullVersion;
    }

    public static String getVersionName(Context context) {
        // If getPackageInfo fails, versionName stays null, so the lookup is retried next call and
        // callers get "" in the meantime.
        if (versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }
}
