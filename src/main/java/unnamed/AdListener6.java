package unnamed;

/**
 * 广告事件监听器
 */
public interface AdListener6 {
    /** 当广告成功加载并准备好展示时调用 */
    void onAdReady();

    /** 请求广告时回调 */
    void onAdRequested();

    /** 广告加载超时时回调 */
    void onAdTimeout();

    /**
     * 广告加载失败时回调
     *
     * @param errorDetails 错误信息
     */
    void onAdFailed(String errorDetails);

    /** 广告展示时回调 */
    void onAdDisplayed();

    /** 广告被关闭时调用 */
    void onAdClosed();

    /** 广告收到点击时的回调 */
    void onAdClicked();

    /** 广告成功加载时回调 */
    void onAdLoaded();

    /** 广告播放完毕后回调 */
    void onAdFinished();

    /** 视频广告被跳过时回调 */
    void onSkippedVideo();
}
