/*
 * Sets up the Baidu ad SDK for this platform and logs the device OAID. doLoad checks the app id
 * from the config, gives WebView a data directory suffix outside the main process on Android P and
 * later, and initializes the SDK only in this package's processes. It then marks the loader as
 * loading and starts the OAID helper, whose callback goes to logOaid. onActivity sets the SDK
 * permission switches from the activity's permission state, only on Android M and later and only
 * while enabled is true, and then clears enabled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.List;

public class BaiduAdInitializer extends BaseAdLoader2 {
    // 存储是否获取过应用列表的 key
    private static final String appListKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Returned by getPlatformName.
     */
    private static final String channelName = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * 检查权限并设置百青藤 SDK 的权限开关
     * @param activity 用于检查权限的 activity
     */
    @TargetApi(23)
    private void requestPhonePermissions(Activity activity) {
        // Each switch below is turned on when its check returns anything other than
        // PERMISSION_GRANTED.
        if (activity.checkSelfPermission(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) != PackageManager.PERMISSION_GRANTED){
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        //存储权限
        if (activity.checkSelfPermission(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // 任一定位权限未授予
        if (activity.checkSelfPermission(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        //权限列表只需要执行一次权限请求即可
        PrefsStore prefsStore = new PrefsStore(activity, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // The key is written before the switch is set, so on every later call it reads true and
        // the app-list switch is not set again.
        if(!prefsStore.getBooleanWithDefault(appListKey, false)){
            prefsStore.putBoolean(appListKey, true);
            //提供app列表
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

    private String getCurrentProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initBaiduAds(final Context context, AdConfigHolder config) {
        // The config's cache key serves as the SDK app id; doLoad has already returned early when
        // it is empty.
        String appId = config.loadCacheKey();
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setAppName(config.getFallbackTitleValue())
                .setAppsid(appId).build(context.getApplicationContext());
        bdAdConfig.init();
        // Unlike in requestPhonePermissions, the device ID switch is turned on here without any
        // permission check.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    @Override
    public void doLoad(final Context context, AdConfigHolder config) {
        // With no app id only an error is logged, so SDK init, markLoading and the OAID lookup are
        // all skipped.
        if (TextUtils.isEmpty(config.loadCacheKey())) {
            Logger3.error(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }
        // 非主进程需为 WebView 设置独立的数据目录后缀
        String currentProcessName = PackageUtils.getCurrentProcessName(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later one WebView data directory cannot be shared by several processes
            // of an app, so a process named for example com.app:ad, which differs from the package
            // com.app, gets that name as its suffix.
            if (!context.getPackageName().equals(currentProcessName)) {
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        }
        // 仅在本应用的进程中初始化
        if (null != currentProcessName && currentProcessName.startsWith(context.getPackageName())) {
            initBaiduAds(context, config);
            markLoading();
        }
        // 获取设备的OAID
        try {
            // Runs in every process that gets this far, whether or not the SDK was initialized
            // above; the callback hands the supplier to logOaid.
            int errorCode = MdidSdkHelper.InitSdk(AppSdk.getApplication(), true, (boolean isSupport, IdSupplier _supplier) -> {
                logOaid(isSupport, _supplier);
            });
            try {Logger3.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + errorCode);} catch (Throwable e) {
                e.printStackTrace();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private static void logOaid(boolean isSupport, IdSupplier _supplier) {
        // The supplier may arrive null, in which case nothing is logged.
        if (null != _supplier) {
            String oaid = _supplier.getOAID();
            Logger3.warn(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + oaid);
        }
    }

    @Override
    public String getPlatformName() {
        return channelName;
    }

    @Override
    public boolean isAvailable(int platformIndex) {
        // 仅支持类型 6 和 5
        return platformIndex == 6 || platformIndex == 5;
    }

    @Override
    public boolean isReady(int index) {
        // Reports ready for every index.
        return true;
    }

    @Override
    public void onActivity(Activity activity) {
        super.onActivity(activity);
        // enabled is cleared after this call on either branch, so the switches are set at most
        // once until enabled becomes true again; below API 23 this method never sets them.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPhonePermissions(activity);
        }
        enabled = false;
    }
}
