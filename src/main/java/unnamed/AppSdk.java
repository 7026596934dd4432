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
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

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
    private static final Store store = new Store();

    private AppSdk() {
    }

    /** Called by the Application before anything else runs. */
    public static void init(Application app, LaunchConfig launchConfig) {
        initializing = true;
        application = app;
        app.registerActivityLifecycleCallbacks(ActivityWatcher.getInstance());
        ImageLoaderSetup.initLoader(app);
        if (launchConfig != null) {
            config = launchConfig;
        }
        AdSourceManager.getInstance(appSettings);
        AdConfigManager.getInstance().init();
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

    /** The ad SDK's app settings (ad core). */
    public static AdConfigHolder getAppSettings() {
        return appSettings;
    }

    public static AdConfigHolder getSdkConfig() {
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

    /** The device id the backend knows this install by. */
    public static String resolveChannel(Context context) {
        return DeviceInfo2.getDeviceId(context);
    }

    /** The install's channel (reported as the device code). */
    public static String getDeviceCode() {
        return ChannelUtils.getChannelId(application);
    }

    /** The Android id, reported with app/device info (ReportHelper, AdReporter2). */
    public static String getDeviceIdentity() {
        return ComponentManager.getInstance().getDeviceService().getDeviceIdentifier();
    }

    /** No push SDK in the app: no token. */
    public static String getPushToken() {
        return "";
    }

    /** 1 once the user agreed to the privacy terms, else 0. */
    public static int getPrivacyState() {
        return AppPrefs.getInstance().isAgreed() ? 1 : 0;
    }

    /** Reports an SDK event to analytics. */
    public static void reportJson(String event, JSONObject properties) {
        SensorsHelper.trackEvent(event, properties);
    }

    public static Store getStore() {
        return store;
    }

    /** Keeps the OAID the device id SDK found. */
    public static void putCache(String oaid) {
        store.oaid = oaid;
    }

    /** Keeps the device id the risk SDK gave. */
    public static void setStoreValue(String value) {
        store.localStore = value;
    }

    /** The ids the SDK collected for this install. */
    public static final class Store {
        private volatile String oaid = "";
        private volatile String localStore = "";

        public String getOaid() {
            return oaid;
        }

        public String getLocalStore() {
            return localStore;
        }

        public String getUid() {
            return ComponentManager.getInstance().getUserProvider().getUserId();
        }

        public String getAppId() {
            return config.appId;
        }

        public String getDisplayName() {
            return application == null ? "" : String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        }
    }
}
