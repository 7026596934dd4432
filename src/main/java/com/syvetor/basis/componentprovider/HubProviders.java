package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import android.content.Context;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppSdk;
import unnamed.LaunchConfig;
import unnamed.ResultCallback3;
import unnamed.SensorsHelper;

/**
 * The providers the hub hands out until a module registers its own. The ad, ad cache, billing (unpaid), event,
 * task, report, data, plugin and resource
 * providers are plain stand-ins that take the calls until the module that implements the role registers itself
 * through ComponentManager.ComponentRegistry's setters; the device and navigator ones do their work here.
 */
final class HubProviders {

    private HubProviders() {
    }

    /** No ad SDK registered: takes the calls, shows nothing. */
    static class AdProviderStandIn implements ComponentManager.AdProvider {
        @Override
        public void setRestricted(Application application, boolean restricted) {
        }

        @Override
        public void preInit(Application application, LaunchConfig launchConfig) {
        }

        @Override
        public void init(Application application, LaunchConfig launchConfig) {
        }

        @Override
        public void setTestDeviceId(String deviceId) {
        }

        @Override
        public int getSDKVersionCode() {
            return 0;
        }

        @Override
        public String getSDKVersionName() {
            return "";
        }
    }

    static class EventProviderStandIn implements ComponentManager.EventProvider {
        @Override
        public void openApp() {
        }

        @Override
        public void reportLogin() {
        }
    }

    static class TaskProviderStandIn implements ComponentManager.TaskProvider {
        @Override
        public void start() {
        }
    }

    static class InitProviderStandIn implements ComponentManager.ReportProvider, ComponentManager.PluginProvider {
        @Override
        public void init(Application application) {
        }
    }

    static class DataProviderStandIn implements ComponentManager.DataProvider {
        @Override
        public void init(Application application) {
        }

        @Override
        public void refresh() {
        }
    }

    static class ResourceProviderStandIn implements ComponentManager.ResourceProvider {
        @Override
        public void release() {
        }
    }

    /** No home page other than the main activity is configured. */
    static class NavigatorImpl implements ComponentManager.Navigator {
        @Override
        public String getHomeActivityName() {
            return null;
        }
    }

    /** No ad component registered: never blocked, shows and hides nothing. */
    static class AdComponentStandIn implements ComponentManager.AdComponent {
        @Override
        public boolean isBlocked() {
            return false;
        }

        @Override
        public void showAd() {
        }

        @Override
        public void hideAd() {
        }
    }

    /** The device's own identifiers (Android id, OS release); no MSA/MDID SDK, so no OAID. */
    static class DeviceServiceImpl implements ComponentManager.DeviceService, ComponentManager.MdidService {
        @Override
        public String getDeviceIdentifier() {
            String id = Settings.Secure.getString(AppSdk.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        @Override
        public String getDeviceVersion() {
            return Build.VERSION.RELEASE;
        }

        @Override
        public String encodeId(String id) {
            return id;
        }

        @Override
        public MdidInfoBean getMdidInfo() {
            return new MdidInfoBean();
        }
    }

    /** No remote flag fetched: callers fall back to their stored value. */
    static class FlagProviderImpl implements ComponentManager.FlagProvider {
        @Override
        public Boolean getRemoteFlag() {
            return null;
        }
    }

    static class ComponentStandIn implements ComponentManager.Component {
        @Override
        public String getValue() {
            return "";
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public long getTimeout() {
            return 0;
        }
    }

    /** The app's id from the host's launch configuration. */
    static class AppInfoImpl implements ComponentManager.AppInfo, ComponentManager.Config {
        @Override
        public String getParamValue() {
            return AppSdk.getConfig().appId;
        }

        @Override
        public String getId() {
            return AppSdk.getConfig().appId;
        }
    }

    /** No server config fetched: no override, no fallback code. */
    static class ConfigProviderStandIn implements ComponentManager.ConfigProvider {
        @Override
        public Boolean getEnableOverride() {
            return null;
        }

        @Override
        public int getFallbackCode() {
            return -1;
        }
    }

    static class SyncListenerStandIn implements ComponentManager.SyncListener {
        @Override
        public void onTimeout() {
        }

        @Override
        public void onSyncFinished(boolean success, boolean permanentFlag) {
        }
    }

    /** Events go to the analytics SDK. */
    static class SensorsStatistics implements ComponentManager.Statistics {
        @Override
        public void trackEvent(String eventId, JSONObject eventProps) {
            SensorsHelper.trackEvent(eventId, eventProps);
        }
    }

    /** Empties the app's cache directory, then calls back. */
    static class CacheDirCleaner implements ComponentManager.CacheProvider {
        @Override
        public void clearAllCache(Context context, Runnable done) {
            deleteContents(context.getCacheDir());
            if (done != null) {
                done.run();
            }
        }

        private static void deleteContents(File dir) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    /** Nothing outside the app holds the screen; listeners wait for an interception that never starts. */
    static class ExternalModuleImpl implements ComponentManager.ExternalModule {
        private final List<ResultCallback3<Boolean>> listeners = new CopyOnWriteArrayList<>();

        @Override
        public boolean isIntercepting() {
            return false;
        }

        @Override
        public void addInterceptListener(ResultCallback3<Boolean> listener) {
            listeners.add(listener);
        }

        @Override
        public void removeInterceptListener(ResultCallback3<Boolean> listener) {
            listeners.remove(listener);
        }
    }

    /** No billing registered: every purchase answers unpaid (the fail callback, no order). */
    static class InnerBuyStandIn implements ISyhInnerBuyService {
        @Override
        public void pay(Activity activity, PayRequest request, int payMode,
                        ResultCallback3<JSONObject> success, ResultCallback3<JSONObject> fail) {
            if (fail != null) {
                fail.onResult(null);
            }
        }
    }

    /** The content SDK may start at once. */
    static class SdkConfigImpl implements ComponentManager.SdkConfig {
        @Override
        public void initialize(Context context, Runnable onReady) {
            onReady.run();
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
