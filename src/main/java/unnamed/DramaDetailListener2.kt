/*
 * Listener contract for a drama detail screen: closing it, requesting detail data, and receiving
 * the result.
 */
package unnamed

/**
 * 功能：剧详情接口
 */
interface DramaDetailListener2 {
    //关闭监听
    fun closeOnClick()

    //请求访问数据
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaItem): DramaDetailListener

    //请求数据结果
    fun requestDramaDetailResult(dramaItem: DramaItem?)

    /**
     * Receives a non-null DramaDetailView, where requestDramaDetailResult receives a nullable
     * DramaItem.
     */
    fun requestDramaDetailResultDpWidget(dramaItem: DramaDetailView)
}
