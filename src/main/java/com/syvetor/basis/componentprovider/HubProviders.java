package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import unnamed.AppSdk;
import unnamed.LaunchConfig;

/**
 * The providers the hub hands out for the start. The ad, user, event, task, report, data, plugin and resource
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

    /** No account module registered: no user signed in. */
    static class UserProviderStandIn implements ComponentManager.UserProvider {
        @Override
        public void refreshUserInfo() {
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public String getHuanxinId() {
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
    }
}
