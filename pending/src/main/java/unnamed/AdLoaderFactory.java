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
}
