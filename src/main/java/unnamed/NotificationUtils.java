/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. areNotificationsEnabled3 picks a method by API level: below 19 it answers true,
 * from 19 to 23 it calls an AppOpsManager check through reflection, and from 24 on it asks
 * NotificationManagerCompat. openNotificationSettings builds a settings Intent whose action, data
 * and extras depend on isSpecificModel and the API level, then starts it from the given context.
 * The reflected method and field names are held in two static strings built once when the class
 * loads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Name of the AppOpsManager method looked up with parameters (int, int, String); its result is
     * cast to an Integer mode.
     */
    private static final String checkOpMethodName  = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Name of a declared AppOpsManager field whose Integer value is the operation code passed as
     * the first argument to that method.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * On 19 to 23, the result is true only when the reflected check returns MODE_ALLOWED. Any
     * reflection or invocation failure is caught, its stack trace printed, and false is returned
     * from the end of the method. Example: on API 21, a mode other than MODE_ALLOWED gives false.
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled3(Context context) {
        long start = System.currentTimeMillis();
        int currentApiVersion = Build.VERSION.SDK_INT;

        if (currentApiVersion < 19) {
            // Android 4.3及以下系统默认返回已开启
            long end = System.currentTimeMillis();
            if (end - start > 1706065732632L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (currentApiVersion < 24) {
            // Android 4.4到6.0，利用反射查询AppOpsManager
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The uid and package name become the second and third arguments of the reflected
            // call, matching the (int, int, String) lookup.
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName,new Class[]{int.class,
                        int.class, String.class});
                Field opField = appOpsClass.getDeclaredField(opFieldName);

                // The value is read as a static field, so the object passed to get is ignored. The
                // boxed Integer is unboxed into the op code.
                int opValue = (Integer) opField.get(Integer.class);
                int mode = (Integer) checkOpNoThrowMethod.invoke(mAppOps, opValue, uid, pkg);
                boolean result = mode == AppOpsManager.MODE_ALLOWED;

                long end = System.currentTimeMillis();
                if (end - start > 1706065732632L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Android 7.0及以上，使用NotificationManagerCompat
            boolean result = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long end = System.currentTimeMillis();
            if (end - start > 1706065732633L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // If any error or exception occurs, return false
        long end = System.currentTimeMillis();
        if (end - start > 1706065732633L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * The model check wins over API level. O and above, then 22 to 25, set an action plus
     * package-name and uid extras. 21 and below use an action with a package Uri, and API 21
     * itself lands there because the test is > 21. FLAG_ACTIVITY_NEW_TASK lets the call start from
     * a non-Activity context.
     */
    public static void openNotificationSettings(Context context) {
        long start = System.currentTimeMillis();
        int apiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (apiVersion >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
        } else if (apiVersion > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }

        context.startActivity(intent);

        long end = System.currentTimeMillis();
        if (end - start > 1706065732633L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * True only when Build.MODEL exactly equals one fixed decoded name; the comparison is
     * case-sensitive.
     */
    public static boolean isSpecificModel() {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{},new byte[]{}).equals(Build.MODEL);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732633L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
