/*
 * Helpers around the app's notification settings: opening a settings screen, checking whether
 * notifications or one channel are enabled, and invoking a method on a system service by
 * reflection. The settings intent is chosen by isSpecialDevice and the SDK level, and a
 * library-built app details intent is tried if the first launch throws. isChannelEnabled builds on
 * areNotificationsEnabled2. That method uses NotificationManagerCompat from API 24 upward, and
 * below that an AppOpsManager check found by reflection through the two decoded name constants.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissions {
    /**
     * Names resolved by reflection on AppOpsManager. If either fails to resolve,
     * areNotificationsEnabled2 reports false.
     */
    private static final String opCheckMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openAppSettings(final Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecialDevice()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isSpecialDevice() {
        // Calling equals on the decoded constant avoids a null pointer error if Build.MODEL is
        // null. The match is exact and case-sensitive.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            // result is used only on the reflection path below.
            boolean result = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            } else {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class appOpsClass = null;
                try {
                    // Looks up the op check method and the op constant by reflection
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkMethod = appOpsClass.getMethod(opCheckMethodName, Integer.TYPE, Integer.TYPE, String.class);
                    Field opField = appOpsClass.getDeclaredField(opFieldName);
                    // For a static field the argument to get is ignored, so this reads the
                    // constant's value.
                    int value = (int) opField.get(Integer.class);
                    // Only MODE_ALLOWED counts as enabled. Every other mode, and any reflection
                    // failure, yields false.
                    result = ((int) checkMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }
        }
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        if (!areNotificationsEnabled2(context)) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A channel that does not exist is counted as enabled. Only IMPORTANCE_NONE counts
                // as disabled. Below API 26 only the app-level check applies.
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel == null) {
                    return true;
                }
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Invokes a no-argument method on a system service by reflection.
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // API 16 and lower use a different method name from later versions. A missing service
            // returns early, and any reflection failure is printed and ignored.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
