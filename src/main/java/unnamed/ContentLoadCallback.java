package unnamed;

import java.util.List;

/**
 * 内容加载回调
 */
public interface ContentLoadCallback {

    /**
     * 内容加载成功
     */
    void onLoadedContent(String requestId, List<ContentInfo> list);

    /**
     * 内容加载失败
     *
     * @param errorMessage 错误信息
     */
    void onLoadedContentError(String errorMessage);
}
