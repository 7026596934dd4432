package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 广告核心在 hub 上的两个角色：广告缓存（配置池 AdLoaderPool.getConfigService() 里广告位仍有效的广告，eCPM 高的在前）
 * 与广告 SDK 的版本（AdSdk）。
 */
public class AdHubProvider implements ISyhService, ComponentManager.AdProvider {

    @Override
    public List<ValidCache> getValidCaches(String placementId, int limit) {
        List<ValidCache> caches = new ArrayList<>();
        Set<CachedAdLoader> loaders = AdLoaderPool.getConfigService().getFilteredItems(placementId, true);
        if (loaders != null) {
            for (CachedAdLoader cached : loaders) {
                caches.add(new ValidCache(cached.loader.getCacheKey(), cached.loader.getEcpm()));
            }
        }
        Collections.sort(caches);
        return caches.size() > limit ? caches.subList(0, limit) : caches;
    }

    /** 平台 SDK 由各自的初始化器启动（AdSourceManager），这里不另起 */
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
        return AdSdk.getSdkVersionCode();
    }

    @Override
    public String getSDKVersionName() {
        return AdSdk.getVersionName();
    }
}
