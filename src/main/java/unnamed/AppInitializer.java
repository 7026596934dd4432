/*
 * Runs the application's startup through one shared instance. preInit sets up storage, the
 * UMConfigure pre-initialization, debug-only logging and lifecycle tracking. init stores the
 * launch configuration, prepares the main page and ad, data and analytics providers, and registers
 * SDK version properties. When AppPrefs reports agreement, init also runs the full start sequence
 * in onAppStart. Otherwise start runs that sequence later, and returns at once if the static
 * initialized flag is already set. onAppStart writes launchConfig, so init must run before start.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {

    private final Application application;
    /**
     * Holds the same object as SingletonHolder.instance, so getInstance and the holder never
     * disagree.
     */
    private static final AppInitializer instance = SingletonHolder.getInstance();
    /**
     * Null until init stores it. openMainPage and onUserLogin both write mainActivityClass into
     * it, so neither may run before init.
     */
    private LaunchConfig launchConfig;

    /**
     * Static, so the flag is shared across the process rather than per instance. It is set both by
     * start and by the agreed branch of init.
     */
    private static boolean initialized = false;

    public void start() {
        // Prevents a second run of the start sequence after init's agreed branch or an earlier
        // start already ran it.
        if (initialized) return;

        initialized = true;

        // The flag is saved before onAppStart, so it is recorded even if a later step throws.
        AppPrefs.getInstance().saveTrueFlag();
        onAppStart();
        SensorsDataAPI.sharedInstance().enableDataCollect();

        // The distinct id is the prefix, a decoded string, then the device id; onAppStart builds
        // the same value from the same parts.
        String key = DeviceInfo2.getDeviceId(AppHelper.getApplication());
        SensorsDataAPI.sharedInstance()
                .identify(ConfigConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Expected once per launch with a non-null config. The config is kept for the ad provider
     * calls in openMainPage and onUserLogin.
     */
    public void init(LaunchConfig launchConfig) {

        this.launchConfig = launchConfig;

        ComponentManager.ComponentRegistry.getInstance()
                .getEventProvider()
                .openApp();

        DensityUtil.init(application);
        SensorsHelper.initSensors(application);

        // Inside the block, the user refresh is handed to executeDelayed first, then
        // SharedPrefs.clearAllPrefs runs.
        DelayedRunner.execute(() -> {
            DelayedRunner.executeDelayed(() ->
                    ComponentManager.ComponentRegistry
                            .getInstance()
                            .getUserProvider()
                            .refreshUserInfo());
            SharedPrefs.clearAllPrefs();
        });

        // Relies on launchConfig being assigned above, because openMainPage sets mainActivityClass
        // on it.
        openMainPage();

        // If either put throws JSONException, the catch drops the partly filled object and no
        // super properties are registered.
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentManager.ComponentRegistry.getInstance()
                            .getAdProvider().getSDKVersionCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentManager.ComponentRegistry.getInstance()
                            .getAdProvider().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
        }

        // Without agreement, the flag stays false, so a later start can still run onAppStart.
        if (AppPrefs.getInstance().isAgreed()) {
            initialized = true;
            onAppStart();
        }

        // Runs on every init, whether or not onAppStart ran.
        releaseResources();
    }

    private AppInitializer() {
        this.application = AppHelper.getApplication();
    }

    /**
     * Order matters here: onUserLogin needs launchConfig and runs before initUmengCore, and the
     * task and plugin providers start only after login reporting and analytics identification.
     */
    private void onAppStart() {
        new CrashReportListener().initialize(application);
        AnalyticsTracker.getInstance().initialize(false);
        EventReporter3.getInstance(application).reportDeviceInfo();
        DeviceIdManager.getInstance().init(application, AppSdk.getAppSettings());
        DeviceIdManager2.getInstance(application).requestDeviceId(application, null);
        onUserLogin();
        initUmengCore();
        // Login is reported only with a non-empty token and when AppPrefs says it was not yet
        // reported; nothing in this method marks it as reported.
        if (!TextUtils.isEmpty(ComponentManager.ComponentRegistry.getInstance()
                .getUserProvider()
                .getToken())
                && !AppPrefs.getInstance().isLoginReported()) {

            ComponentManager.ComponentRegistry.getInstance()
                    .getEventProvider()
                    .reportLogin();
        }
        ComponentManager.ComponentRegistry.getInstance()
                .getEventProvider()
                .openApp();
        ComponentManager.ComponentRegistry.getInstance()
                .getTaskProvider()
                .start();

        String distinctId = DeviceInfo2.getDeviceId(AppHelper.getApplication());

        SensorsDataAPI.sharedInstance()
                .identify(ConfigConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + distinctId);
        // Any exception while building the profile discards the whole object, so no profile
        // properties are set.
        try {
            JSONObject jsonObject = new JSONObject();
            // For an id ending in "F", the last character becomes 'f'. For an empty id, only the
            // manufacturer entry is added.
            if (!TextUtils.isEmpty(distinctId)) {
                char lastChar = Character.toLowerCase(distinctId.charAt(distinctId.length() - 1));

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CodeUtils.charCheckValue(lastChar));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CodeUtils.groupIndexOf(distinctId));
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsHelper.profileSet2(jsonObject, true);
        } catch (Exception ignored) {
        }
        ComponentManager.ComponentRegistry.getInstance()
                .getPluginProvider()
                .init(application);
    }

    /**
     * Called from preInit. It only pre-initializes UMConfigure; the full UMConfigure.init call
     * happens later in initUmengCore.
     */
    private void initUmeng() {
        // UMENG
        UMConfigure.setLogEnabled(DebugConfig.isDebug());

        // The key comes from the app manifest's meta-data.
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelId = String.valueOf(ChannelUtils.getChannelId(application));
        UMConfigure.preInit(application, umengKey, channelId);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initUmengCore() {
        String channelId = String.valueOf(ChannelUtils.getChannelId(AppHelper.getApplication()));
        String versionCode = Integer.toString(
                PackageUtils.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName())
        );
        String versionName = PackageUtils.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // Debug builds use the build number stored in AppPrefs, others the constant. The same
        // string feeds UMCrash's version info, its callback and FileLogger.
        String applicationKey = Integer.toString(
                DebugConfig.isDebug() ? AppPrefs.getInstance().getDebugBuildNumber() : ConfigConstants.BUILD_NUMBER
        );
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        UMConfigure.init(
                AppHelper.getApplication(),
                umengKey,
                channelId,
                1,
                ConfigConstants.PUSH_SECRET
        );

        UMCrash.setAppVersion(versionName, applicationKey, versionCode);
        UMCrash.registerUMCrashCallback(() -> StringDecoder.decode(new byte[]{}, new byte[]{}) + applicationKey);
        FileLogger.getInstance()
                .reportLog(
                        channelId,
                        versionName,
                        applicationKey);
    }

    /**
     * Tracks the user id, then enables and initializes the ad provider with launchConfig and
     * initializes the report provider. It ends by refreshing the data provider.
     */
    private void onUserLogin() {
        String userId = ComponentManager.ComponentRegistry.getInstance()
                .getUserProvider()
                .getUserId();

        // With no user id, the channel id is tracked in its place.
        if (TextUtils.isEmpty(userId)) {
            userId = ChannelUtils.getChannelId(AppHelper.getApplication());
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);

            SensorsDataAPI.sharedInstance()
                    .track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reverses the restricted state that openMainPage set to true.
        ComponentManager.ComponentRegistry.getInstance()
                .getAdProvider()
                .setRestricted(application, false);

        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.ComponentRegistry.getInstance()
                .getAdProvider()
                .init(
                        application, launchConfig
                );

        ComponentManager.ComponentRegistry.getInstance()
                .getReportProvider()
                .init(AppHelper.getApplication());

        refreshData();
    }

    /**
     * Builds a logger with no thread info, zero method count and a method offset of 7.
     */
    private void initNetwork() {
        LoggerFactory logFactory = LoggerFactory.newBuilder()
                .setShowThreadInfo(false)
                .setMethodCount(0)
                .setMethodOffset(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        LogWriter.addAdapter(new RemoteLogger(logFactory) {
            @Override
            public boolean matches(int checkArg1, @Nullable String tag) {
                // Accepts every log only in debug builds, so release builds write nothing through
                // this adapter.
                return DebugConfig.isDebug();
            }
        });
    }

    /**
     * Restricts the ad provider, runs StartupTask, then pre-initializes ads with launchConfig. The
     * test device id is set only in debug builds, and the data provider is initialized last.
     */
    private void openMainPage() {
        ComponentManager.ComponentRegistry.getInstance()
                .getAdProvider()
                .setRestricted(application, true);

        StartupTask task = new StartupTask();
        task.execute();

        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.ComponentRegistry.getInstance()
                .getAdProvider()
                .preInit(application, launchConfig);

        if (DebugConfig.isDebug()) {
            ComponentManager.ComponentRegistry.getInstance()
                    .getAdProvider()
                    .setTestDeviceId(DeviceInfo2.getDeviceId(application));
        }
        ComponentManager.ComponentRegistry.getInstance()
                .getDataProvider()
                .init(application);
    }

    private void releaseResources() {
        ComponentManager.ComponentRegistry.getInstance()
                .getResourceProvider()
                .release();
    }

    /**
     * Public, and also called at the end of onUserLogin.
     */
    public void refreshData() {
        ComponentManager.ComponentRegistry.getInstance()
                .getDataProvider()
                .refresh();
    }

    /**
     * Sets up storage, analytics pre-initialization, logging and lifecycle tracking; no step here
     * reads launchConfig.
     */
    public void preInit() {
        MmkvProvider2.getInstance().init();
        initUmeng();
        initNetwork();
        AppLifecycleTracker2.getInstance().registerLifecycle(application);
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * The nested holder class creates the single instance when the holder class initializes.
     */
    private static class SingletonHolder {
        private static final AppInitializer instance = new AppInitializer();

        private SingletonHolder() {
        }

        public static AppInitializer getInstance() {
            return instance;
        }
    }

}
