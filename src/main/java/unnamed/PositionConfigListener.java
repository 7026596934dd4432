/*
 * A callback pair for a position config lookup: success delivers the config bean, and failure
 * delivers an error code and a message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置结果的回调
 */
public interface PositionConfigListener {
    void onSuccess(PositionConfigBean positionConfigBean);

    void onError(int errorCode, String errorMsg);
}
