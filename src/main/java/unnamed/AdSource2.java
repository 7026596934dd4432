package unnamed;

import android.content.Context;

/**
 * 广告源接口
 */
public interface AdSource2 extends AdComponent {
    /**
     * 获取广告源ID
     *
     * @return 广告源ID
     */
    String getSourceId();

    /**
     * 获取广告源优先级
     *
     * @param context 上下文
     * @return 优先级
     */
    int getPriority(Context context);

    /**
     * 获取广告源状态
     *
     * @param context 上下文
     */
    int getStatus(Context context);

    /**
     * 加载广告配置
     *
     * @param context  上下文
     * @param callback 回调
     */
    void loadConfig(Context context, Callback2<Boolean> callback);
}
