package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告 SDK 的应用设置（AppSdk.getAppSettings()）：各广告平台初始化时读取的应用 id、渠道与开关，
 * 以及按平台登记的编号/名称（AdSourceManager.getConfig）。
 */
public class AdConfigHolder {

    /** 平台编号 */
    public int modifiers;
    /** 平台名称 */
    public String signature;

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<String>> tags = new HashMap<>();
    private volatile boolean initialized;
    private boolean testMode;
    private boolean enabled = true;
    private boolean hasExtras;
    private int positionId;
    private String stgId;
    private String channel;
    private String trackingTag;
    private String fallbackTitle;
    private int adType;
    private int intSetting;
    private boolean downloadConfirmEnabled;
    private JSONObject configJson;
    private Class<? extends JsonEventListener> activityClass;
    private Class<? extends Activity> targetActivity;

    public AdConfigHolder() {
    }

    public AdConfigHolder(int code, String name) {
        this.modifiers = code;
        this.signature = name;
    }

    /** 首次读取时从启动配置补全应用 id；返回是否已初始化 */
    public boolean ensureInitialized() {
        if (!initialized) {
            LaunchConfig config = AppSdk.getConfig();
            if (config != null && trackingTag == null) {
                trackingTag = config.appId;
            }
            initialized = true;
        }
        return initialized;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String loadTrackingTag() {
        ensureInitialized();
        return trackingTag;
    }

    public void setTrackingTag(String trackingTag) {
        this.trackingTag = trackingTag;
    }

    /** 平台的接入参数（应用 id、key、secret）：未登记时取后台下发并缓存的该平台配置（AdSourceConfigCache） */
    public List<String> getTagsFor(String appId) {
        List<String> list = tags.get(appId);
        AdSourceIDConfig source = list != null ? null : AdSourceConfigCache.getInstance().getConfig(appId.toUpperCase());
        if (source != null) {
            list = Arrays.asList(source.appId, source.appKey, source.appSecret);
        }
        return list != null ? list : new ArrayList<>();
    }

    public void putTags(String appId, List<String> list) {
        tags.put(appId, list);
    }

    public String getFallbackTitleValue() { return fallbackTitle; }
    public void setFallbackTitleValue(String fallbackTitle) { this.fallbackTitle = fallbackTitle; }
    public boolean isTestMode() { return testMode; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isHasExtras() { return hasExtras; }
    public void setHasExtras(boolean hasExtras) { this.hasExtras = hasExtras; }
    public int getPositionId() { return positionId; }
    public void setPositionId(int positionId) { this.positionId = positionId; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getIntSetting() { return intSetting; }
    public void setIntSetting(int intSetting) { this.intSetting = intSetting; }
    public boolean isDownloadConfirmEnabled() { return downloadConfirmEnabled; }
    public void setDownloadConfirmEnabled(boolean enabled) { this.downloadConfirmEnabled = enabled; }
    public JSONObject getConfigJson() { return configJson; }
    public void setConfigJson(JSONObject configJson) { this.configJson = configJson; }
    public Class<? extends JsonEventListener> getActivityClass() { return activityClass; }
    public void setActivityClass(Class<? extends JsonEventListener> cls) { this.activityClass = cls; }
    public Class<? extends Activity> getTargetActivity() { return targetActivity; }
    public void setTargetActivity(Class<? extends Activity> cls) { this.targetActivity = cls; }

    // 各广告平台的应用 id / key（AdSourceManager 与平台适配器读取），按读取方法名存取
    public String loadDefaultName() { return get("loadDefaultName"); }
    public String loadSplashName() { return get("loadSplashName"); }
    public String loadAppId() { return get("loadAppId"); }
    public String getWxAppId() { return get("getWxAppId"); }
    public String getCacheKey() { return get("getCacheKey"); }
    public String loadCacheKey() { return get("loadCacheKey"); }
    public String loadAppName() { return get("loadAppName"); }
    public String loadAppKey() { return get("loadAppKey"); }
    public String loadCategoryName() { return get("loadCategoryName"); }
    public String loadHeadline() { return get("loadHeadline"); }
    public String loadClickableName() { return get("loadClickableName"); }
    public String isFullScreen() { return get("isFullScreen"); }
    public String loadAdNameValue() { return get("loadAdNameValue"); }
    public String loadPreloadTag() { return get("loadPreloadTag"); }
    public String loadAppSecret() { return get("loadAppSecret"); }
    public String loadTagsKey() { return get("loadTagsKey"); }
    public String loadAdName() { return get("loadAdName"); }
    public String loadFallbackName() { return get("loadFallbackName"); }
    public String loadImageUrl() { return get("loadImageUrl"); }
    public String loadTrackingId() { return get("loadTrackingId"); }
    public String loadSummary() { return get("loadSummary"); }
    /** 百度联盟的 appsid：百度 SDK 初始化（BaiduAdInitializer）所用的应用 id */
    public String getServerTime() { return loadCacheKey(); }
    // 进程名、网络类型、会话 id、包名：由持有它们的类回答（DebugInfoProvider 读取）
    public String getProcessName() { return PackageUtils.getCurrentProcessName(AppSdk.getApplication()); }
    public String getNetworkType() { return NetworkTypeHelper.describeNetwork(AppSdk.getApplication()); }
    public String getSessionId() { return AppSdk.getSessionId(); }
    public String getPackageName() { return AppSdk.getApplication().getPackageName(); }
    public String getSlotId() { return get("getSlotId"); }

    // Members the config/login side reads from the app settings (ConfigManager, PrivacyPolicyManager, EnvironmentChecks).
    public interface RevokeListener { void onRevoked(); }
    private RequestHandler requestHandler;
    private RevokeListener category;
    private List<String> tagList;
    private int maxCountValue;
    private boolean loggedIn;
    private boolean locationAllowed;
    private boolean skipEnabledFlag;
    private boolean autoLoadEnabled = true;
    private boolean homePage;
    public void updateToken(String token) { put("updateToken", token); }
    public RequestHandler getRequestHandler() { return requestHandler; }
    public void setRequestHandler(RequestHandler requestHandler) { this.requestHandler = requestHandler; }
    public RevokeListener getCategory() { return category; }
    public void setCategory(RevokeListener category) { this.category = category; }
    public List<String> getTagList() { return tagList; }
    public void setTagList(List<String> tagList) { this.tagList = tagList; }
    public int getMaxCountValue() { return maxCountValue; }
    public void setMaxCountValue(int maxCountValue) { this.maxCountValue = maxCountValue; }
    public boolean isLoggedIn() { return loggedIn; }
    public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
    public boolean isLocationAllowed() { return locationAllowed; }
    public void setLocationAllowed(boolean locationAllowed) { this.locationAllowed = locationAllowed; }
    public boolean isSkipEnabledFlag() { return skipEnabledFlag; }
    public void setSkipEnabledFlag(boolean skipEnabledFlag) { this.skipEnabledFlag = skipEnabledFlag; }
    public boolean isAutoLoadEnabled() { return autoLoadEnabled; }
    public void setAutoLoadEnabled(boolean autoLoadEnabled) { this.autoLoadEnabled = autoLoadEnabled; }
    public boolean isHomePage() { return homePage; }
    public void setHomePage(boolean homePage) { this.homePage = homePage; }
    public String getLandingPage() { return get("getLandingPage"); }
    public String getRegion() { return get("getRegion"); }
    private boolean requestDisabled;
    private ResultCallback5 adListener;
    private boolean localLogEnabled;
    public boolean isLocalLogEnabled() { return localLogEnabled; }
    public void setLocalLogEnabled(boolean localLogEnabled) { this.localLogEnabled = localLogEnabled; }
    public ResultCallback5 getAdListener() { return adListener; }
    public void setAdListener(ResultCallback5 adListener) { this.adListener = adListener; }
    public String getAdNameOrDefault() { return loadAdName(); }
    public boolean isRequestDisabled() { return requestDisabled; }
    public void setRequestDisabled(boolean requestDisabled) { this.requestDisabled = requestDisabled; }
    /** 宿主应用的 app id（启动配置，AppSdk.getStore()） */
    public String getAppId() { return AppSdk.getStore().getAppId(); }
    private boolean configTag;
    /** 是否跟踪下载类广告点击后的安装（AppInstallCache） */
    public boolean getConfigTag() { return configTag; }
    public void setConfigTag(boolean configTag) { this.configTag = configTag; }
}
