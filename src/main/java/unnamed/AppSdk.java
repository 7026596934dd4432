package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.List;

/**
 * The app's context for the SDK code: the Application and the host's launch configuration, handed over once at
 * start by the Application (also reached under its other names AppContext / AppContextHolder / AppContextProvider).
 */
public final class AppSdk {

    private static Application application;
    private static LaunchConfig config = new LaunchConfig();
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static String sessionId = "";

    private AppSdk() {
    }

    /** Called by the Application before anything else runs. */
    public static void init(Application app, LaunchConfig launchConfig) {
        initializing = true;
        application = app;
        if (launchConfig != null) {
            config = launchConfig;
        }
        initialized = true;
        initializing = false;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static LaunchConfig getConfig() {
        return config;
    }

    private static final AdConfigHolder appSettings = new AdConfigHolder();

    /** Device id reported with app/device info (ReportHelper). */
    public static String getDeviceIdentity() {
        return DeviceUtils.getDeviceId(application);
    }

    /** Push token reported with app/device info; empty while no push channel has registered one. */
    public static String getPushToken() {
        return pushToken;
    }

    private static String pushToken = "";

    /** The ad SDK's app settings (ad core). */
    public static AdConfigHolder getAppSettings() {
        return appSettings;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isDebugMode() {
        return DebugConfig.isDebug();
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isBackground() {
        return !AppUtils.isAppForeground();
    }

    public static boolean isOnline() {
        return NetworkUtils.isConnected();
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String id) {
        sessionId = id == null ? "" : id;
    }

    /** Whether this process is the app's main process (named as the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        return true;
    }

    /** 设备广告标识（OAID 等）；MSA 取到后写入 */
    private static final com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean STORE =
            new com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean();

    public static com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean getStore() {
        return STORE;
    }
}
