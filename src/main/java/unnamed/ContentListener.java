package unnamed;

/**
 * 内容监听器
 */
public interface ContentListener {

    /**
     * 加载信息流数据失败回调
     *
     * @param errInfo 失败信息
     */
    void loadDataError(String errInfo);

    /**
     * 广告曝光回调
     *
     * @param contentId 内容Id
     */
    void onAdImpression(String contentId);

    /**
     * 广告点击回调
     */
    void onAdClick();

    /**
     * 内容曝光回调
     *
     * @param contentId 内容ID
     */
    void onContentImpression(String contentId);

    /**
     * 内容点击回调
     */
    void onContentClick();

}
