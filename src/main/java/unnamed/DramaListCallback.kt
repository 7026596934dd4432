/*
 * Callback contract a drama list loader reports through: suggestion items for search text, two
 * recommendation lists, search history strings and search results.
 */
package unnamed

/**
 * 剧集列表加载回调
 */
interface DramaListCallback {
    /**
     * 根据搜索内容主动返回的提示剧集
     */
    fun searchDramaTipCallback(searchResultDramaList: List<DramaItem>)

    fun guestYouLikeDramaListCallback(guestYouLikeDramaList: List<DramaItem>)

    fun allSeeDramaListCallback(allSeeDramaList: List<DramaItem>)

    fun searchRecordListCallback(searchRecordList: List<String>)

    fun searchDramaResultCallback(searchRecordList: List<DramaItem>)
}
