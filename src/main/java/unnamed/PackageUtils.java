/*
 * Static helpers built on PackageManager and Intent that query packages (installed state, version,
 * label, icon, launch intent), start activities, build APK install intents and work out the
 * current process name. Most starters funnel into startActivitySafely, which turns any start
 * failure into false; installApk chains createInstallIntent into it, and getCurrentProcessName
 * falls back through several sources, ending at invokeStaticStringMethod. The only shared state is
 * the firstInstallTime cache, filled lazily by getFirstInstallTime. Each method records a start
 * time and, before every return, prints the elapsed milliseconds only when they exceed a fixed
 * constant; that check never changes the value returned.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so it is used without creating instances.
 */
public class PackageUtils {
    /**
     * Cache for getFirstInstallTime, where 0 means not loaded yet; a failed lookup leaves it at 0,
     * so the next call queries PackageManager again instead of keeping the failure.
     */
    private static long firstInstallTime = 0;

    
    public static String getExternalStorageDirectory() {
        // The start time is read again before every return below, and elapsed is printed only
        // above the constant, so normal calls print nothing.
        long startTime = System.currentTimeMillis();
        // The storage state is compared case-insensitively with a decoded string; on a match the
        // storage root path is returned, otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String result = Environment.getExternalStorageDirectory().toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    
    /**
     * Returns the icon PackageManager reports for one activity component, or null for null
     * arguments, a failed lookup, or running out of memory while the drawable is created.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable result;
        try {
            result = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (OutOfMemoryError e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Central launcher used by startActionWithFlags, openAppDetails, openStorePage, installApk and
     * startIntent: any exception from startActivity, including a NullPointerException for a null
     * context, is caught and reported as false, and true means the call returned normally.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    
    /**
     * Unlike startActionWithFlags, this calls startActivity directly, so an action no activity
     * handles throws to the caller instead of being swallowed.
     */
    public static void startActionInNewTask(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity, for
        // example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Only checks whether some activity would accept the decoded action with the parsed URI;
     * resolveActivity returns null when none matches, and nothing is started.
     */
    public static boolean canHandleUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean result = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    public static void launchIfPermissionGranted(Context context) {
        long startTime = System.currentTimeMillis();
        // With the permission granted the decoded action is started in a new task; otherwise a
        // request can only be shown when the context is an Activity.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent launchIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);

        } else {

            if (context instanceof Activity) {
                // Request code 1001 is the value the activity receives back in
                // onRequestPermissionsResult; a non-Activity context skips the request and the
                // method does nothing.
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                } , 1001);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Tries sources in order and returns the first non-empty name: Application.getProcessName on
     * API 28 and up, the first line of the proc file for this pid, the ActivityManager entry whose
     * pid matches, and reflection only when the running-process list is null.
     */
    public static String getCurrentProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        // Below API 28 Application.getProcessName does not exist, and an empty result on newer
        // versions still falls through to the file read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String result = Application.getProcessName();
            if (!TextUtils.isEmpty(result)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732873L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        
        // Read the process name from the proc file of this pid
        String cmdlineName = null;
        try {
            // The path is the decoded prefix, the numeric pid and the decoded suffix joined; for
            // pid 1234 the middle part is "1234".
            String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(path)));
            // trim() drops leading and trailing characters at or below U+0020, which includes NUL;
            // an empty file makes readLine return null, and the resulting exception is caught
            // below, leaving cmdlineName null.
            cmdlineName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cmdlineName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cmdlineName;
        }
        
        int myPid = android.os.Process.myPid();
        // The service name is decoded and the result cast to ActivityManager, so it must name the
        // activity service for the cast to succeed.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A non-null list with no matching pid returns null here; only a null list reaches the
        // reflection fallback further down.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == myPid) {
                    String result = info.processName;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732873L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        
        // Last resort, reached only when getRunningAppProcesses returned null;
        // invokeStaticStringMethod returns null on any failure.
        String result = invokeStaticStringMethod();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Reads the icon resource id from the package's ApplicationInfo; 0 is returned for null
     * arguments, lookup failures and out-of-memory, and ApplicationInfo.icon is itself 0 when no
     * icon is set, so callers treat 0 as no icon.
     */
    public static int getAppIconResId(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        if (context == null || pkgName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result;
        try {
            result = context.getPackageManager().getApplicationInfo(pkgName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } catch (OutOfMemoryError e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Resolves the package's launcher intent and starts it; any exception from lookup or start,
     * including a failing start for a package with no launcher entry, yields false.
     */
    public static boolean launchPackage(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        boolean launched;
        try {
            PackageManager pm = context.getPackageManager();

            Intent it = pm.getLaunchIntentForPackage(pkgName);
            context.startActivity(it);
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launched;
    }

    
    /**
     * Presence test: getPackageInfo throws NameNotFoundException for an unknown name, the empty
     * catch keeps info null, and null maps to false; null arguments also give false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long startTime = System.currentTimeMillis();
        if (context == null || pkgName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {

        }
        boolean end = info != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return end;
    }

    
    /**
     * Builds an explicit intent for the component and asks PackageManager for matching activities;
     * true only for a non-empty result, false for null arguments, no match or an exception.
     */
    public static boolean canResolveComponent(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        if (context == null || component == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean resolved = false;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                resolved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resolved) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    
    /**
     * Returns this app's first install time, querying PackageManager once and caching a non-zero
     * result in firstInstallTime so later calls skip the lookup.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        if (firstInstallTime != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            long installTime = packageInfo.firstInstallTime;
            // Logs the install and last update times together through Logger3.debugChunked, with
            // decoded tag and separator strings around the two numbers.
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read from the field rather than the local, so a failed lookup returns 0, the same value
        // as not cached.
        long result = firstInstallTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Lists installed packages and keeps those without FLAG_SYSTEM; null context returns null,
     * while a device with only system packages gives an empty list.
     */
    public static List<String> getUserPackageNames(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        List<String> names = new ArrayList<>();
        for (PackageInfo info : packages) {
            // Bit test on the flags: with FLAG_SYSTEM set the AND is non-zero and the package is
            // skipped; with it clear the AND is 0 and the name is kept, so updated system apps,
            // which still carry the flag, are excluded too.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;
    }

    
    /**
     * Returns the label loaded through PackageManager as a String, or "" rather than null when an
     * argument or the loaded label is null.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        
        CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
        if (label != null) {
            appName = label.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * Returns the launcher intent for the package, or null for null arguments or when
     * PackageManager has none for it.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    
    /**
     * Two lookups: the ApplicationInfo by name, then its icon; an unknown package, another
     * exception or out-of-memory all give null.
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // loadIcon returns the default icon when the application declares none, so a found
            // package does not yield null here.
            drawable = appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (OutOfMemoryError e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    
    /**
     * setFlags replaces any existing flags rather than adding; the start goes through
     * startActivitySafely, whose boolean result is dropped, so a failed start is silent.
     */
    public static void startActionWithFlags(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Loads a class by decoded name and calls its declared no-argument method with a null
     * receiver, so that method must be static; a non-String return becomes null.
     */
    public static String invokeStaticStringMethod() {
        long startTime = System.currentTimeMillis();
        String result;
        try {

            // initialize=false skips static initialisers at load, but invoking a static method
            // triggers class initialisation anyway, so they still run before the call.
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows calling a method that is not public.
            method.setAccessible(true);
            Object obj = method.invoke(null);
            result = (obj instanceof String) ? (String) obj : null;
        } catch (Throwable ignore) {
            result = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    
    /**
     * Opens a screen for this app's own package: first with the decoded action and the first URI
     * prefix, then, only if nothing resolves, with a second prefix; if neither resolves nothing
     * starts.
     */
    public static void openAppDetails(Context context) {
        long startTime = System.currentTimeMillis();
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // Checking resolveActivity before starting avoids relying on the exception path, and the
        // check decides whether the second URI is tried.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {

            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns the package's versionName, or "" when the lookup throws; PackageInfo.versionName can
     * itself be null when the package does not declare one, and that null is returned as is.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    
    /**
     * Starts the decoded action with the parsed URI in a new task; true only when startActivity
     * returns without throwing, false for a null URL or a failed start.
     */
    public static boolean openUri(Context context, String actionUrl) {
        long startTime = System.currentTimeMillis();
        if (actionUrl == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean bool = false;
        Uri uri = Uri.parse(actionUrl);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                bool = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    
    /**
     * Loads the application's icon through PackageManager; null only for null arguments.
     */
    public static Drawable getAppIconDrawable(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable result = applicationInfo.loadIcon(context.getPackageManager());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * Returns the int versionCode field, or 0 when the lookup throws, so 0 cannot be told apart
     * from a failure.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    
    public static Intent createInstallIntent(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        // Flags are set before the checks, so even the early-return intent carries the read-grant
        // and new-task flags.
        Intent install = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving installer read the content URI built
        // below.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null context or a path that is missing or not a regular file returns the intent
        // without data or type.
        if(context == null || !apkFile.exists() || !apkFile.isFile())
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732873L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return install;
        }

        Uri uri;
        // Use a FileProvider content uri when both the target and the running SDK are N or newer
        if ((context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            // With both the target and running SDK at N or newer, passing a file URI in an intent
            // throws FileUriExposedException, so a content URI is used; the authority is the
            // package name plus a decoded suffix and must match a declared FileProvider or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // setDataAndType sets both at once; calling setData and then setType separately would
        // clear the data.
        install.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return install;
    }

    
    /**
     * Same two-step resolution as openAppDetails, but for the given package and with its own
     * decoded action and URI prefixes; nothing starts when neither URI resolves.
     */
    public static void openStorePage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {

            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns the label PackageManager gives the package, or "" when the lookup or label
     * conversion throws.
     */
    public static String getAppName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    
    /**
     * Builds the install intent and starts it from the application context, which works because
     * createInstallIntent already sets FLAG_ACTIVITY_NEW_TASK; the result is
     * startActivitySafely's.
     */
    public static boolean installApk(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        Intent install = createInstallIntent(context, apkFile);
        boolean b = startActivitySafely(context.getApplicationContext(), install);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732873L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * String-based overload that delegates to getAppName, unlike the ApplicationInfo overload,
     * which loads the label directly; both return "" on failure.
     */
    public static String getAppLabel(Context context, String packageName) {
        return getAppName(context, packageName);
    }

    /**
     * Alias for isPackageInstalled, with the same null and not-found handling.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Alias for launchPackage, returning false on any failure.
     */
    public static boolean launchApp(Context context, String packageName) {
        return launchPackage(context, packageName);
    }

    /**
     * Alias for startActivitySafely.
     */
    public static boolean startIntent(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    /**
     * True when PackageManager can parse the file at the path as a package archive; there is no
     * null handling, and exceptions from the call reach the caller.
     */
    public static boolean isArchiveValid(Context context, String archivePath) {
        return context.getPackageManager().getPackageArchiveInfo(archivePath, 0) != null;
    }
}
