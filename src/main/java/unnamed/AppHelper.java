/*
 * Static helpers built on the application context from getApplication: opening this app's settings
 * screen, firing share and open-file intents, showing permission dialogs, reading device and
 * installed-app data, and keeping a persisted generated identifier. The lock-screen, auto-start,
 * float-window and background-pop queries all go through checkOpPermission. In debug builds that
 * method can force an answer from ConfigStore2 values, and otherwise it falls back to
 * PackageUtils.isAppInstalled. showDialog delegates to showDialogWithFinish, whose positive button
 * ends in openAppSettings. Every dialog button reports its click to SensorsDataAutoTrackHelper
 * after its own action runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * AppHelper 工具类
 */
public class AppHelper {

    /**
     * Private constructor, since the class is used only through its static methods.
     */
    private AppHelper() {
    }

    /**
     * 跳转到应用信息界面
     */
    public static void openAppSettings() {
        // The activity is started from the application context, not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required; Android rejects such a start without it.
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The data URI is a decoded prefix with this app's package name appended, which points the
        // settings screen at this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isLockScreenShowAllowed() {
        return AppHelper.checkOpPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The context argument is ignored; the check always runs against the application context.
     */
    public static boolean isAutoStartAllowed(final Context context) {
        return AppHelper.checkOpPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Slot 0 holds the device id and slot 1 the MAC from DeviceConfig. Both stay null when the
     * context is null. If the first call succeeds and the second throws, only slot 0 is filled.
     */
    public static String[] getDeviceIds(Context mContext) {
        String[] devIDS = new String[2];
        if (mContext != null)
            try {
                devIDS[0] = DeviceConfig.getDeviceId(mContext);
                devIDS[1] = DeviceConfig.getMac(mContext);
            } catch (Exception e) {
                //ignore
            }

        return devIDS;
    }

    /**
     * Same dialog as showDialogWithFinish with isFinishActivity false, so the calling activity
     * stays open after either button.
     */
    public static void showDialog(Context mContext, final String text) {
        showDialogWithFinish(mContext, text, false);
    }


    /**
     * 获取Application
     *
     */
    public static Application getApplication() {
        // Every helper here that takes no context depends on AppSdk having an application
        // available.
        return AppSdk.getApplication();
    }


    /**
     * FileIntentUtils fills the intent's data for the file before PackageUtils starts it; the path
     * is wrapped in a File without checking that it exists.
     */
    public static void openFile(String filePath, Context context) {
        Intent actionIntent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File targetFile = new File(filePath);
        FileIntentUtils.setIntentDataForFile(context, actionIntent, StringDecoder.decode(new byte[]{},new byte[]{}), targetFile, false);
        PackageUtils.startIntent(context, actionIntent);
    }

    /**
     * 授权弹窗
     */
    public static void showRationaleDialog(final Activity activity,
                                           String text,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // The builder needs a live activity. Positive passes true and negative passes false to
        // request.again. The dialog stays cancelable by default, so dismissing it with back calls
        // neither.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{},new byte[]{}))
                .setMessage(text)
                .setPositiveButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * 获取或创建一个唯一ID
     */
    public static String getOrCreateUniqueId() {
        // An empty or missing stored value triggers generation and a write with apply(), which
        // saves asynchronously. Later calls return the stored id until the cache prefs are
        // cleared.
        SharedPrefs sharedPrefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        String identity = sharedPrefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        if (TextUtils.isEmpty(identity)) {
            identity = generateTimestampId();
            sharedPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), identity);
            sharedPrefs.apply();
        }
        return identity;
    }

    /**
     * 通过选择器发送内容
     */
    public static void shareText(String content, String title) {
        // Title and content travel as extras of the inner intent. The chooser gets a null title
        // and needs NEW_TASK because it is started from the application context.
        Intent shareIntent = new Intent();
        shareIntent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
        shareIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), title);
        shareIntent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), content);
        shareIntent.setType(StringDecoder.decode(new byte[]{},new byte[]{}));
        Intent chooser = Intent.createChooser(shareIntent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.getApplication().startActivity(chooser);
    }

    public static boolean isFloatWindowAllowed() {
        return AppHelper.checkOpPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * setCancelable(false) forces the user to pick a button. Both buttons dismiss and, when
     * isFinishActivity is set, finish the activity resolved from the context, skipping this if
     * none resolves. Only the positive button then opens the settings screen.
     */
    public static void showDialogWithFinish(final Context context,
                                            String text,
                                            final boolean isFinishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.setMessage(text);

        builder.setNegativeButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (isFinishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });

        builder.setPositiveButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Settings is launched through the application context, so it still opens after
                // the activity above has been finished.
                AppHelper.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 获取应用列表
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        // Maps package name to visible label for non-system packages; a null context yields an
        // empty map.
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo pInfo = packageInfo.get(i);
                //过滤非用户app
                if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                String packageName = pInfo.packageName;
                CharSequence cs = packageManager.getApplicationLabel(packageInfo.get(i).applicationInfo);
                // 名称与包名相同时不记录
                if (!cs.equals(packageName)) {
                    // Package names are unique within the installed list, so no entry is
                    // overwritten.
                    map.put(packageName, String.valueOf(cs));
                }
            }
        }
        return map;
    }

    /**
     * Release builds go straight to PackageUtils.isAppInstalled(context, key). In debug builds the
     * key picks a ConfigStore2 value that can force true or false first. A null key throws on
     * hashCode in debug builds only.
     */
    public static boolean checkOpPermission(Context context, String key) {
        if (DebugConfig.isDebugEnabled()) {
            int index = -1;
            // Two-step match as in a string switch: the hash narrows to one candidate, and equals
            // confirms it, so a key that only collides on hash keeps index -1.
            switch (key.hashCode()) {
                case -973170826:
                    if (key.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (key.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (key.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (key.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String result;
            switch (index) {
                case 0:
                    result = ConfigStore2.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
                case 1:
                    result = ConfigStore2.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
                case 2:
                    result = ConfigStore2.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
                case 3:
                    result = ConfigStore2.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    break;
                default:
                    // Keys not matched above get an empty result.
                    result = "";
                    break;
            }
            // A result equal to the first decoded value forces true, one equal to the second
            // forces false, and any other value defers to the installed-package check below.
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(result)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(result)) {
                return false;
            }
        }
        return PackageUtils.isAppInstalled(context, key);
    }

    /**
     * 生成由时间戳和5位随机数组成的id
     */
    private static String generateTimestampId() {
        // The current millis are followed by five random digits, each 0 to 9; for example
        // 1234567890123 with draws 4,0,8,2,1 gives 123456789012340821.
        StringBuilder buf = new StringBuilder();
        buf.append(String.valueOf(System.currentTimeMillis()));
        // A fresh Random per call, so two calls in the same millisecond can still produce equal
        // ids.
        Random rand = new Random();
        for (int i = 0; i < 5; i++) {
            buf.append(rand.nextInt(10));
        }
        return buf.toString();
    }


    /**
     * Uses the same debug-override-then-installed route as the other permission queries.
     */
    public static boolean isBackgroundPopAllowed() {
        return checkOpPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
