package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.main.MainService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.Executor;

import unnamed.AuthInfo;
import unnamed.AdHandle;
import unnamed.AdRequest2;
import unnamed.LaunchConfig;
import unnamed.ResultCallback;
import unnamed.ResultCallback3;

/**
 * The provider hub: one registry that hands the app's services to its modules. Reached as
 * {@code ComponentManager.getInstance()}, {@code ComponentManager.instance}, {@code ComponentManager.instance()},
 * {@code ComponentManager.getProvider()}, {@code ComponentManager.Companion.getInstance()} and
 * {@code ComponentManager.ComponentRegistry.getInstance()/getRegistry()/getProvider()} - all the same registry.
 * The services are created by the program here (never looked up through ARouter); a service whose class lives in a
 * module is joined by its own creating line in its getter.
 */
public final class ComponentManager {

    public static final ComponentRegistry instance = new ComponentRegistry();

    public static final Companion Companion = new Companion();

    private ComponentManager() {
    }

    public static ComponentRegistry getInstance() {
        return instance;
    }

    public static ComponentRegistry instance() {
        return instance;
    }

    public static ComponentRegistry getProvider() {
        return instance;
    }

    public static IThirdGGSdkService getThirdGGSdkService() {
        return instance.getThirdGGSdkService();
    }

    /** The drama module's switches: no case (filing) number shown. */
    public static DramaComponent getDramaComponent() {
        return () -> () -> false;
    }

    // ---- the provider roles (callers reach them only through the registry's getters) ----

    public interface AdProvider {
        void setRestricted(Application application, boolean restricted);

        void preInit(Application application, LaunchConfig launchConfig);

        void init(Application application, LaunchConfig launchConfig);

        void setTestDeviceId(String deviceId);

        int getSDKVersionCode();

        String getSDKVersionName();
    }

    /** Makes the handle of one ad request (AdController2 asks for it; the ad core registers AdSlotContainer's). */
    public interface AdFactory {
        AdHandle createAdHandle(AdRequest2 request);
    }

    /** Ad switches per position (AdSlotContainer asks before loading/showing; true = the position is switched off). */
    public interface AdConfig {
        boolean isAdEnabled(String placementId);
    }

    public interface UserProvider {
        void refreshUserInfo();

        String getToken();

        String getUserId();

        String getHuanxinId();

        UserInfo getUserInfo();
    }

    public interface EventProvider {
        void openApp();

        void reportLogin();
    }

    public interface TaskProvider {
        void start();
    }

    public interface ReportProvider {
        void init(Application application);
    }

    public interface PluginProvider {
        void init(Application application);
    }

    public interface DataProvider {
        void init(Application application);

        void refresh();
    }

    /** Review-mode news feed (implemented by com.talratra.guang.content.base.ContentFeedApi). */
    public interface FeedApi {
        void fetchFeed(android.content.Context context, unnamed.FeedRequest request,
                       kotlin.jvm.functions.Function1<? super java.util.List<String>, kotlin.Unit> callback);

        void fetchNewsList(android.content.Context context, String contentPosId, String channel, boolean needRefresh, int style,
                           kotlin.jvm.functions.Function2<androidx.fragment.app.Fragment, Runnable, kotlin.Unit> callback);
    }

    public interface ResourceProvider {
        void release();
    }

    public interface Navigator {
        /** The class name of a configured home activity other than the main one, or null. */
        String getHomeActivityName();
    }

    public interface AdComponent {
        boolean isBlocked();

        void showAd();

        void hideAd();
    }

    public interface DeviceService {
        String getDeviceIdentifier();

        String getDeviceVersion();
    }

    public interface MdidService {
        String encodeId(String id);

        MdidInfoBean getMdidInfo();
    }

    public interface FlagProvider {
        /** The server's flag, or null while none was fetched. */
        Boolean getRemoteFlag();
    }

    public interface Component {
        String getValue();

        boolean isReady();

        long getTimeout();
    }

    public interface AppInfo {
        /** The app's value for the pages' query parameter. */
        String getParamValue();
    }

    public interface DramaComponent {
        DramaConfig getConfig();
    }

    public interface DramaConfig {
        boolean isCaseNumberEnabled();
    }

    public interface ComponentConfig {
        boolean useTabMaskEvent();
    }

    public interface ConfigProvider {
        /** The server's override of the ad switch, or null when none. */
        Boolean getEnableOverride();

        int getFallbackCode();
    }

    public interface Config {
        String getId();
    }

    public interface SyncListener {
        void onTimeout();

        void onSyncFinished(boolean success, boolean permanentFlag);
    }

    public interface StateProvider {
        void notifyStateChanged();
    }

    public interface Statistics {
        void trackEvent(String eventId, JSONObject eventProps);
    }

    public interface AuthService {
        void clearAuth();
    }

    public interface CacheProvider {
        void clearAllCache(Context context, Runnable done);
    }

    public interface Manager {
        ExternalModule getExternalModule();
    }

    /** A module outside the app that may hold the screen for a while (an interstitial flow). */
    public interface ExternalModule {
        boolean isIntercepting();

        void addInterceptListener(ResultCallback3<Boolean> listener);

        void removeInterceptListener(ResultCallback3<Boolean> listener);
    }

    /** The signed-in user as the ad and auth code sees it. */
    public interface UserAuthService {
        AuthInfo getUserInfo();

        String getUserId();
    }

    public interface LoginProvider {
        AccountProvider getAccountProvider();
    }

    public interface AccountProvider {
        /** Signs in (WeChat) and answers with the account. */
        void login(Context context, ResultCallback callback);

        String getToken();

        /** The id of the account bound to this device, or empty. */
        String getBoundId();

        /** The signed-in user's profile (cached unless forced); no account module: none. */
        default void requestUserInfo(unnamed.UserInfoListener listener, boolean force) {
            listener.onError("");
        }

        /** Binds the signed-in account to this device user. */
        void bindAccount(unnamed.AccountInfo accountInfo, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onSuccess,
                         kotlin.jvm.functions.Function1<com.android.volley.VolleyError, kotlin.Unit> onError);

        /** Answers with the bind info of this device user (ignoreCache: ask the server again). */
        void fetchBindInfo(unnamed.BindInfoCallback callback, boolean ignoreCache);
    }

    /** The content SDK's own start: runs the callback once the SDK may start. */
    public interface SdkConfig {
        void initialize(Context context, Runnable onReady);

        boolean isAvailable();
    }

    /** Kotlin-style companion: {@code ComponentManager.Companion.getInstance()}. */
    public static final class Companion {

        private Companion() {
        }

        public ComponentRegistry getInstance() {
            return instance;
        }
    }

    public static final class ComponentRegistry {

        private IMainBusinessService mainBusinessService;
        private final MainService mainService = new MainService();
        private ISyhService syhService = (placementId, limit) -> java.util.Collections.emptyList();
        private ISyhInnerBuyService syhInnerBuyService = new HubProviders.InnerBuyStandIn();
        private IPushService pushService = new IPushService() { };
        private IThirdGGSdkService thirdGGSdkService;
        private AdProvider adProvider = new HubProviders.AdProviderStandIn();
        private UserProvider userProvider;
        private EventProvider eventProvider = new HubProviders.EventProviderStandIn();
        private TaskProvider taskProvider = new HubProviders.TaskProviderStandIn();
        private ReportProvider reportProvider = new HubProviders.InitProviderStandIn();
        private PluginProvider pluginProvider = new HubProviders.InitProviderStandIn();
        private DataProvider dataProvider = new HubProviders.DataProviderStandIn();
        private ResourceProvider resourceProvider = new HubProviders.ResourceProviderStandIn();
        private Navigator navigator = new HubProviders.NavigatorImpl();
        private AdComponent adComponent = new HubProviders.AdComponentStandIn();
        private AdFactory adFactory;
        private final HubProviders.DeviceServiceImpl deviceService = new HubProviders.DeviceServiceImpl();
        private FlagProvider flagProvider = new HubProviders.FlagProviderImpl();
        private Component component = new HubProviders.ComponentStandIn();
        private AppInfo appInfo = new HubProviders.AppInfoImpl();
        private ComponentConfig componentConfig = () -> false;
        private ConfigProvider configProvider = new HubProviders.ConfigProviderStandIn();
        private Config config = new HubProviders.AppInfoImpl();
        private SyncListener syncListener = new HubProviders.SyncListenerStandIn();
        private StateProvider stateProvider = () -> { };
        private Statistics statistics = new HubProviders.SensorsStatistics();
        private AuthService authService = () -> { };
        private CacheProvider cacheProvider = new HubProviders.CacheDirCleaner();
        private final HubProviders.ExternalModuleImpl externalModule = new HubProviders.ExternalModuleImpl();
        private AccountProvider accountProvider;
        private UserAuthService userAuthService;
        private SdkConfig sdkConfig = new HubProviders.SdkConfigImpl();
        private final Set<String> settings = new java.util.HashSet<>();
        private final java.util.Map<String, Integer> componentVersions = new java.util.HashMap<>();

        ComponentRegistry() {
        }

        public static ComponentRegistry getInstance() {
            return instance;
        }

        public static ComponentRegistry getRegistry() {
            return instance;
        }

        public static ComponentRegistry getProvider() {
            return instance;
        }

        // ---- main ----

        /** The drama module's main business service (com.syvetor.drama.router.DramaMainBusinessService). */
        public IMainBusinessService getMainBusinessService() {
            return mainBusinessService;
        }

        public void setMainBusinessService(IMainBusinessService service) {
            this.mainBusinessService = service;
        }

        public IMainService getMainService() {
            return mainService;
        }

        /** The main-thread handler, as {@code ComponentManager.instance().mainHandler()}. */
        public Handler mainHandler() {
            return mainService.getHandler();
        }

        /** The main-thread runner, as {@code ComponentManager.instance.getCallback().post {...}}. */
        public IMainService getCallback() {
            return mainService;
        }

        // ---- ad SDK (syh) ----

        public ISyhService getSyhService() {
            return syhService;
        }

        public ISyhService getSyh() {
            return getSyhService();
        }

        public void setSyhService(ISyhService service) {
            this.syhService = service;
        }

        public ISyhInnerBuyService getSyhInnerBuyService() {
            return syhInnerBuyService;
        }

        public void setSyhInnerBuyService(ISyhInnerBuyService service) {
            this.syhInnerBuyService = service;
        }

        // ---- push ----

        public IPushService getPushService() {
            return pushService;
        }

        public void setPushService(IPushService service) {
            this.pushService = service;
        }

        // ---- third-party content SDK ----

        /** Implemented by com.hh.pangle.provider.ThirdGGSdkService. */
        public IThirdGGSdkService getThirdGGSdkService() {
            return thirdGGSdkService;
        }

        public void setThirdGGSdkService(IThirdGGSdkService service) {
            this.thirdGGSdkService = service;
        }

        // ---- start-up providers ----

        public AdProvider getAdProvider() {
            return adProvider;
        }

        public void setAdProvider(AdProvider provider) {
            this.adProvider = provider;
        }

        public UserProvider getUserProvider() {
            return userProvider;
        }

        public void setUserProvider(UserProvider provider) {
            this.userProvider = provider;
        }

        public EventProvider getEventProvider() {
            return eventProvider;
        }

        public void setEventProvider(EventProvider provider) {
            this.eventProvider = provider;
        }

        public TaskProvider getTaskProvider() {
            return taskProvider;
        }

        public void setTaskProvider(TaskProvider provider) {
            this.taskProvider = provider;
        }

        public ReportProvider getReportProvider() {
            return reportProvider;
        }

        public void setReportProvider(ReportProvider provider) {
            this.reportProvider = provider;
        }

        public PluginProvider getPluginProvider() {
            return pluginProvider;
        }

        public void setPluginProvider(PluginProvider provider) {
            this.pluginProvider = provider;
        }

        public DataProvider getDataProvider() {
            return dataProvider;
        }

        public void setDataProvider(DataProvider provider) {
            this.dataProvider = provider;
        }

        public ResourceProvider getResourceProvider() {
            return resourceProvider;
        }

        public void setResourceProvider(ResourceProvider provider) {
            this.resourceProvider = provider;
        }

        public Navigator getNavigator() {
            return navigator;
        }

        public void setNavigator(Navigator navigator) {
            this.navigator = navigator;
        }

        public AdComponent getAdComponent() {
            return adComponent;
        }

        private AdConfig adConfig = placementId -> false;

        public AdConfig getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
        }

        public AdFactory getAdFactory() {
            return adFactory;
        }

        public void setAdFactory(AdFactory adFactory) {
            this.adFactory = adFactory;
        }

        public void setAdComponent(AdComponent component) {
            this.adComponent = component;
        }

        // ---- device ----

        public DeviceService getDeviceService() {
            return deviceService;
        }

        public MdidService getMdidService() {
            return deviceService;
        }

        public FlagProvider getFlagProvider() {
            return flagProvider;
        }

        public void setFlagProvider(FlagProvider provider) {
            this.flagProvider = provider;
        }

        public Component getComponent() {
            return component;
        }

        public void setComponent(Component component) {
            this.component = component;
        }

        // ---- app, config and services ----

        public Executor getExecutor() {
            return mainService::execute;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        public ComponentConfig getComponentConfig() {
            return componentConfig;
        }

        public void setComponentConfig(ComponentConfig componentConfig) {
            this.componentConfig = componentConfig;
        }

        public ConfigProvider getConfigProvider() {
            return configProvider;
        }

        public void setConfigProvider(ConfigProvider configProvider) {
            this.configProvider = configProvider;
        }

        public Config getConfig() {
            return config;
        }

        public SyncListener getSyncListener() {
            return syncListener;
        }

        public void setSyncListener(SyncListener syncListener) {
            this.syncListener = syncListener;
        }

        public StateProvider getStateProvider() {
            return stateProvider;
        }

        public void setStateProvider(StateProvider stateProvider) {
            this.stateProvider = stateProvider;
        }

        public Statistics getStatistics() {
            return statistics;
        }

        public AuthService getAuthService() {
            return authService;
        }

        public void setAuthService(AuthService authService) {
            this.authService = authService;
        }

        public CacheProvider getCacheProvider() {
            return cacheProvider;
        }

        public Manager getManager() {
            return () -> externalModule;
        }

        // ---- user and account ----

        public UserInfo getUserInfo() {
            return userProvider.getUserInfo();
        }

        public AccountProvider getAccountProvider() {
            return accountProvider;
        }

        public AccountProvider getAccountService() {
            return accountProvider;
        }

        public UserAuthService getUserService() {
            return userAuthService;
        }

        public void setUserService(UserAuthService userAuthService) {
            this.userAuthService = userAuthService;
        }

        public void setAccountProvider(AccountProvider accountProvider) {
            this.accountProvider = accountProvider;
        }

        public LoginProvider getLoginProvider() {
            return () -> accountProvider;
        }

        // ---- content SDK ----

        public SdkConfig getSdkConfig() {
            return sdkConfig;
        }

        public void setSdkConfig(SdkConfig sdkConfig) {
            this.sdkConfig = sdkConfig;
        }

        /** The content switches the server turned on. */
        public Set<String> getSettings() {
            return settings;
        }

        /** The key under which a module records its version ({@link #setComponentVersion}). */
        public String getComponentKey() {
            return "";
        }

        public void setComponentVersion(String key, int version) {
            componentVersions.put(key, version);
        }

        private FeedApi feedApi;

        public FeedApi getFeedApi() {
            return feedApi;
        }

        public void setFeedApi(FeedApi feedApi) {
            this.feedApi = feedApi;
        }
    }
}
