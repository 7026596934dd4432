package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂接口
 * 用于创建广告加载器实例
 */
public interface AdLoaderFactory {
    /**
     * 创建广告加载器
     *
     * @param context        上下文
     * @param adRequest      广告请求
     * @param positionConfig 广告位配置
     * @param listener       广告监听器
     * @param callback       广告回调
     * @param configId       广告配置ID
     * @return 广告加载器实例
     */
    public AdLoader createLoader(Context context, BaseAdLoader2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 listener, AdViewState callback, String configId);

    /**
     * 按广告源名称找到登记的平台适配器（KuaishouSourceInitializer 等用 AdSourceManager.putConfig 登记的
     * MethodInfo.ownerClass）并实例化；没有登记或实例化失败时为 null。
     */
    static BaseAdLoader2 create(String sourceName) {
        MethodInfo info = AdSourceManager.getConfig(sourceName);
        if (info == null || info.ownerClass == null || !BaseAdLoader2.class.isAssignableFrom(info.ownerClass)) {
            return null;
        }
        try {
            return (BaseAdLoader2) info.ownerClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
