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
 * 广告核心在 hub 上的两个角色：广告缓存（会话池 AdLoaderPool.getSessionService() 里广告位还没用掉的广告，池自己的过滤
 * 去掉过期与 isInvalid 的，eCPM 高的在前；屏幕加载与 requestAdDefault 预加载都放进这个池）
 * 与广告 SDK 的版本（AdSdk）。
 */
public class AdHubProvider implements ISyhService, ComponentManager.AdProvider {

    @Override
    public List<ValidCache> getValidCaches(String placementId, int limit) {
        List<ValidCache> caches = new ArrayList<>();
        Set<CachedAdLoader> loaders = AdLoaderPool.getSessionService().getFilteredItems(placementId, true);
        if (loaders != null) {
            for (CachedAdLoader cached : loaders) {
                caches.add(new ValidCache(cached.loader.getCacheKey(), cached.loader.getEcpm()));
            }
        }
        Collections.sort(caches);
        return caches.size() > limit ? caches.subList(0, limit) : caches;
    }

    /** 同意隐私协议前受限：各平台源听到不同意（AdSourceManager.setAllEnabled -> report：个性化推荐、隐私策略），同意后放开 */
    @Override
    public void setRestricted(Application application, boolean restricted) {
        AdSourceManager.requireInstance().setAllEnabled(!restricted);
    }

    /** 预启动是 AppSdk.init（Application、平台源、配置管理器），进程入口 MainApplication 在 hub 之前已跑过 */
    @Override
    public void preInit(Application application, LaunchConfig launchConfig) {
    }

    /** 同意后启动各平台 SDK（AdSourceManager.startAll，已启动过的不再启动） */
    @Override
    public void init(Application application, LaunchConfig launchConfig) {
        AdSourceManager.requireInstance().startAll();
    }

    /** 树里没有收测试设备号的类 */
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
