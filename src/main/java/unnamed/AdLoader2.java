package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告加载接口
 */
public interface AdLoader2 extends ApplicationProvider {

    /**
     * 广告初始化
     *
     * @param context Context
     * @param appId   参数为供应商应用 Id
     */
    void initAds(Context context, String appId);

    void loadRewardAd(Activity context, String templateId, String payload, LoadCallback2 callback);

    /**
     * 显示开屏广告
     *
     * @param context      Context
     * @param enabledSkip  是否显示跳过按钮
     * @param adCallback   广告回调
     */
    void showSplashAd(final Activity context, final boolean enabledSkip, final AdCallback adCallback);
}
