/*
 * Declares callbacks for an ad's lifecycle, from request and load through show, impression, click,
 * skip, completion, reward and close. Each callback receives a data map, and onAdError also gets
 * an int code and a message.
 */
package unnamed;

import java.util.Map;

/**
 * 广告事件监听器
 */
public interface AdEventListener3 {

    public void onAdShow(Map<String, Object> data);

    public void onAdClick(Map<String, Object> data);

    public void onAdError(int code, String msg, Map<String, Object> data);

    public void onAdClose(Map<String, Object> data);

    public void onAdLoaded(Map<String, Object> data);

    /**
     * 跳过广告
     */
    public void onAdSkip(Map<String, Object> data);

    /**
     * 发奖
     */
    public void onAdReward(Map<String, Object> data);

    /**
     * 广告素材播放完成
     */
    public void onAdComplete(Map<String, Object> data);

    public void onAdRequest(Map<String, Object> data);

    /**
     * 广告曝光
     */
    public void onAdImpression(Map<String, Object> data);
}
