/*
 * Chooses a loader from two inputs: the request's platform name (an empty string when the request
 * is null) and the position config's ad type (-1 when the config is null). Only a name equal to
 * the decoded constant together with type 1 produces a PlatformAdLoader. Every other pair returns
 * null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器创建器
 * 根据广告来源和广告类型创建相应的广告加载器实例
 */
public class AdLoaderCreator {


    /**
     * 创建广告加载器
     * 根据广告请求中的平台名称和广告位配置中的广告类型创建相应的广告加载器
     *
     * @param context        上下文
     * @param adRequest      广告请求
     * @param positionConfig 广告位配置
     * @param listener       广告加载监听器
     * @param callback       广告回调
     * @param configId       广告配置ID
     * @return 广告加载器，不支持时返回null
     */
    public static AdLoader createLoader(Context context, BaseAdLoader2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 listener, AdViewState callback, String configId) {

        long _stTime = System.currentTimeMillis();
        try {

            // 获取广告来源类型（从广告请求中获取平台名称）
            String platformName = adRequest != null ? adRequest.getPlatformName() : "";
            // 获取广告类型（从广告位配置项中获取）
            int adType = positionConfig != null ? positionConfig.getAdType() : -1;

            // Starting at null means any platform and type pair not matched below falls through to
            // a null return, which callers must handle.
            AdLoader adLoader = null;
            // platformName is never null here, because a null request was mapped to an empty
            // string, so this equals call cannot throw.
            if (platformName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // With the matching name, any type other than 1 still returns null; for example
                // type 2 gives no loader.
                if (adType == 1) {
                    adLoader = new PlatformAdLoader(context, adRequest, positionConfig, listener, callback, configId);
                }
            }
            return adLoader;
        } finally {
            // This finally block runs on return and on exception alike, and prints the elapsed
            // time only when it exceeds the fixed threshold.
            long _endTime = System.currentTimeMillis();
            if (_endTime - _stTime > 1706065732613L) {
                System.out.println((_endTime - _stTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
