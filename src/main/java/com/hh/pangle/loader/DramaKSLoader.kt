package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.DeviceInfo2
import unnamed.KsContentItem
import unnamed.StringDecoder
import unnamed.TubeInfo

class DramaKSLoader {

    private var tubePage: KsTubePage? = null

    private var scene: KsScene? = null
    private var tubeParam: KSTubeParam? = null

    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    private fun obtainTubePage(context: Context?, posId: Long): KsTubePage? {
        if (tubePage == null) {
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(scene,
                KSTubeParam.obtain()
                            .setFreeEpisodeCount(0)
                            .setUnlockEpisodeCount(0)
                            .setShowTitleBar(false)
                            .setUserId(DeviceInfo2.getDeviceId(context))
                            .setUserName("")
                            .setDisableUnLockTipDialog(true)
                            .setDisableAutoOpenPlayPage(true))
        }
        return tubePage
    }

    fun requestTubes(
        context: Context,
        posId: Long,
        pageNum: Int,
        pageSize: Int,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val tubePage = obtainTubePage(context, posId)
        if (tubePage != null) {
            tubePage.requestTube(pageNum, pageSize, object : KSTubeLoadListener {
                override fun onError(code: Int, msg: String) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    callback?.invoke(mutableListOf())
                }

                override fun onSuccess(tubeResult: KSTubeResult) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                    tubeResult.tubeList?.run {
                        val dramas = mapNotNull { toChannelDrama(it) }
                        callback?.invoke(dramas)
                    } ?: run {
                        callback?.invoke(mutableListOf())
                    }
                }

            })
        }
    }

    fun requestTubesByIds(
        context: Context,
        posId: Long,
        ids: List<Long>,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val tubePage = obtainTubePage(context, posId)
        if (tubePage != null) {
            tubePage.requestTube(ids, object : KSTubeLoadListener {
                override fun onError(code: Int, msg: String) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                }

                override fun onSuccess(tubeResult: KSTubeResult) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                    tubeResult.tubeList?.run {
                        callback?.invoke(mapNotNull { toChannelDrama(it) })
                    }
                }

            })
        }
    }

    // Pages through the tube list 30 at a time until an empty page arrives
    private fun requestAllKSDrama(context: Context, posID: Long, page: Int, allGZdpDramas: MutableList<TubeInfo>, callBack: ((List<TubeInfo>) -> Unit)?) {
        requestTubes(context, posID, page, 30) { dramas ->
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack?.invoke(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(dramas)
                requestAllKSDrama(context, posID, page + 1, allGZdpDramas, callBack)
            }
        }
    }

    fun loadDramas(context: Context, posId: Long, callback: ((List<TubeInfo>) -> Unit)?) {
        requestAllKSDrama(context, posId, 1, mutableListOf(), callback)
    }

    fun createTubePage(context: Context?,
                       posId: Long,
                       freeEpisodeCount: Int,
                       unlockEpisodeCount: Int,
                       listener: GZKsContentPage.TubePageInteractListener): GZKsContentPage.PageWrapper {
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfo2.getDeviceId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        page?.setPageInteractListener(PageInteractAdapter(listener, this))
        return TubePageWrapper(page)
    }

    fun requestKSDrama(
        context: Context,
        posId: Long,
        tubeId: Long,
        callBack: ((TubeInfo?) -> Unit)?
    ) {
        requestTubesByIds(
            context,
            posId,
            mutableListOf(tubeId)) { tubes ->
            if (tubes.isNotEmpty()) {
                callBack?.invoke(tubes[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    fun openContentPage(
        context: Context,
        posId: Long,
        dramaItem: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper {
        val tubePage = obtainTubePage(context, posId)
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        val contentPage = tubePage?.loadTubeContentPage(dramaItem?.tubeDetailParam)
        contentPage?.apply {
            setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(toDramaItem(item))
                }
                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(toDramaItem(item))
                }
                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(toDramaItem(item))
                }
                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(toDramaItem(item))
                }

            })
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDramaItem(item))
                }
                override fun onVideoPlayError(item: KsContentPage.ContentItem?, code: Int, extra: Int) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDramaItem(item), code, extra)
                }
                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDramaItem(item))
                }
                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDramaItem(item))
                }
                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDramaItem(item))
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    fun openCachedContentPage(
        dramaItem: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper {
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        val contentPage = tubePage?.loadTubeContentPage(dramaItem?.tubeDetailParam)

        contentPage?.apply {
            setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(toDramaItem(item))
                }
                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(toDramaItem(item))
                }
                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(toDramaItem(item))
                }
                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(toDramaItem(item))
                }

            })
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDramaItem(item))
                }

                override fun onVideoPlayError(item: KsContentPage.ContentItem?, code: Int, extra: Int) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDramaItem(item), code, extra)
                }
                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDramaItem(item))
                }
                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDramaItem(item))
                }
                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDramaItem(item))
                }
            })
        }
        return CachedContentPageWrapper(contentPage)
    }

    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    fun clearListeners() {
        this.pageListener = null
        this.videoListener = null
        this.interactListener = null
    }


    companion object {
        // Returns null when the item or its tube data is missing
        fun toDramaItem(item: KsContentPage.ContentItem?): KsContentItem? {
            if (item != null) {
                val tubeData: KSTubeData? = item.tubeData
                if (tubeData != null) {
                    val dramaItem = KsContentItem()
                    dramaItem.id = item.id
                    dramaItem.position = item.position
                    dramaItem.videoDuration = item.videoDuration

                    val tubeInfo = KsContentItem.KsTubeInfo().apply {
                        authorId = tubeData.authorId
                        authorName = tubeData.authorName
                        tubeId = tubeData.tubeId
                        tubeName = tubeData.tubeName
                        episodeNumber = tubeData.episodeNumber
                        totalEpisodeCount = tubeData.totalEpisodeCount
                        playCount = tubeData.playCount
                        coverUrl = tubeData.coverUrl
                        isFinished = tubeData.isFinished
                        isLocked = tubeData.isLocked
                        freeEpisodeCount = tubeData.freeEpisodeCount
                        unlockEpisodeCount = tubeData.unlockEpisodeCount
                    }

                    dramaItem.tubeInfo = tubeInfo
                    // The episode the item plays (the play page reads it): its number in the tube, locked or free
                    dramaItem.episode = KsContentItem.Episode().apply {
                        episodeNo = tubeData.episodeNumber
                        playIndex = item.position
                        isFree = !tubeData.isLocked
                        photoId = item.id?.toLongOrNull() ?: 0L
                        episodeKey = item.id
                    }
                    dramaItem.rawItem = item
                    return dramaItem
                }
            }
            return null
        }

        fun toChannelDrama(channelData: KSTubeChannelData?): TubeInfo? {
            if (channelData == null) return null
            val result = TubeInfo()
            result.authorId = channelData.authorId
            result.authorName = channelData.authorName
            result.tubeId = channelData.tubeId
            result.tubeName = channelData.tubeName
            result.totalEpisodeCount = channelData.totalEpisodeCount
            result.playCount = channelData.playCount
            result.coverUrl = channelData.coverUrl
            result.finished = channelData.isFinished
            result.freeEpisodeCount = channelData.freeEpisodeCount
            result.unlockEpisodeCount = channelData.unlockEpisodeCount
            result.tubeDetailParam = channelData
            return result
        }
    }
}
