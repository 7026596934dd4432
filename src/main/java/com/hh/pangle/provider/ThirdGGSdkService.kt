/*
 * Exposes a third-party content SDK (news tabs, draw-style video widgets and short dramas) to the
 * app as one routed provider, and hands almost every call to the PangleContentADHelper singleton.
 * Set-up runs in two steps: registerComponent records this component's version with
 * ComponentManager, and initContent starts the Pangle helper and AdSdk, but only when the feature
 * flag in AppPrefs is on. The news entry points first change the caller's ContentPos channel list,
 * then turn it into a ContentConfig, send a tracking event and build the widget. Drama and tube
 * calls are passed through, with only light reordering or filtering of their arguments.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig
import unnamed.AdContentParams
import unnamed.AdSdk
import unnamed.AppConfig
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.ContentPos
import unnamed.DebugConfig
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DrawWidgetHandler
import unnamed.EventTracker3
import unnamed.ScriptInfo
import unnamed.SpaceDecorationHelper
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * ARouter resolves this provider by this path string, so callers that look it up depend on the
 * exact value.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DrawService, IThirdGGSdkService.DramaKSService,
    IThirdGGSdkService.DramaService {


    companion object {
        /**
         * Passed as the version value in registerComponent; it is not used anywhere else here.
         */
        private const val componentId = 1000006
    }

    override fun init(context: Context?) {
    }


    override fun registerComponent() {
        val componentRegistry = ComponentManager.Companion
        // The key comes from the same manager instance, so the version is stored under whatever
        // key that manager reports for itself.
        componentRegistry.getInstance().setComponentVersion(componentRegistry.getInstance().getComponentKey(), componentId)
    }

    override fun initContent(context: Context?) {
        // When the feature is disabled, both SDKs stay uninitialised and the call returns without
        // any signal to the caller.
        if (!AppPrefs.getInstance().isFeatureEnabled()) {
            return
        }
        if (context != null) {
            // The helper gets the caller's context, but AdSdk is given the application object,
            // with debug mode taken from DebugConfig.
            PangleContentADHelper.getInstance().initPangleContent(context)
            val config = AdContentParams.builder()
                .debug(DebugConfig.isDebug())
                .build()
            AdSdk.initialize(AppHelper.getApplication(), config)
        }
    }

    /**
     * Reads contentPos at call time, so any channel-list change made just before the call ends up
     * in the config. A null contentPos yields null position, name, channel and session fields,
     * while the product id is always set.
     */
    private fun buildContentConfig(contentPos: ContentPos?): ContentConfig {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = contentPos?.contentPosId
        contentConfig.contentPosName = contentPos?.contentPosName
        contentConfig.prdId = AppConfig.PRODUCT_ID // 产品ID
        contentConfig.channelIds = contentPos?.channelIds
        contentConfig.sessionId = contentPos?.sessionId
        return contentConfig
    }

    /**
     * 首次初始化
     * 不需要传频道ID
     */
    override fun firstInit(
        context: Context?,
        contentPos: ContentPos?,
        v: ((Fragment) -> Unit)?
    ) {
        // A missing context or callback makes the call a silent no-op, with no event sent and no
        // widget built.
        if (context != null && v != null) {
            if (contentPos != null) {
                // Empties the caller's own channel list, which matches the "no channel ID" rule
                // above; the caller keeps seeing the emptied list afterwards.
                contentPos.channelIds = ArrayList()
            }
            val contentConfig = buildContentConfig(contentPos)
            // The event carries the same config object that the widget receives, so both record
            // identical position data.
            EventTracker3.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(contentConfig)
                .send()
            PangleContentADHelper.getInstance().buildNewsTabsWidget(
                context,
                contentConfig,
                v
            )
        }
    }

    /**
     * 按指定频道展示新闻页
     */
    override fun showNewsTab(
        context: Context?,
        tab: String?,
        contentPos: ContentPos?,
        v: ((Fragment) -> Unit)?
    ) {
        // Unlike firstInit, a tab is also required here.
        if (context != null && tab != null && v != null) {
            if (contentPos != null) {
                // Replaces any earlier channels with just the tab, so tab "a" gives channelIds
                // ["a"]. If contentPos is null, the config's channelIds stay null, but the tab
                // still reaches the widget through its own argument.
                val channelId = ArrayList<String>()
                channelId.add(tab)
                contentPos.channelIds = channelId
            }
            val contentConfig = buildContentConfig(contentPos)

            EventTracker3.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(contentConfig)
                .send()
            PangleContentADHelper.getInstance().buildNewsOneTabWidget(context, tab, contentConfig, v)
        }
    }

    override fun decorateFragment(fragment: Fragment, startLine: Boolean, lineWidth: Int) {
        // The decoration is built and then refreshed immediately, so the spacing is applied during
        // this call.
        SpaceDecorationHelper.create(fragment, startLine, lineWidth).refresh()
    }

    override fun showDrawWidget(
        context: Context?,
        hideLogo: Boolean,
        index: Int,
        handler: DrawWidgetHandler,
        callback: ((Fragment, DrawWidgetHandler.DrawWidgetCallback) -> Unit)?
    ) {
        // The handler is not null-checked because its type is non-nullable; only the context and
        // callback can be missing.
        if (context == null || callback == null) {
            return
        }

        PangleContentADHelper.getInstance()
            .buildDrawWidget(
                context,
                hideLogo,
                index,
                handler,
                callback
            )
    }

    override fun getProviderName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getProviderTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getPersonRec(): Boolean {
        // The value is read from the SDK on every call and is not cached here.
        return DPUpdate.getPersonRec()
    }

    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

    override fun getVersionCode(): Int {
        return 3010003
    }

    override fun preloadDrama(context: Context?, id: Long) {
    }

    override fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.TubePageInteractListener
    ): GZKsContentPage.PageWrapper {
        // All arguments are forwarded unchanged, and the helper's page wrapper is returned as is.
        return PangleContentADHelper.getInstance().createTubePage(context, posId, freeEpisodeCount, unlockEpisodeCount, listener)
    }

    override fun createKsContentPage(
        context: Context?,
        id: Long,
        page: Int,
        pageCount: Int,
        callback: GZKsContentPage.TubePageInteractListener
    ): GZKsContentPage.PageWrapper {
        // Calls the same helper method as createTubePage, with id, page and pageCount placed in
        // the posId and two episode-count positions.
        return PangleContentADHelper.getInstance().createTubePage(context, id, page, pageCount, callback)
    }

    override fun createKsPage(
        tube: TubeInfo?,
        pageCallback: GZKsContentPage.PageListener?,
        pageConfig: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper {
        return PangleContentADHelper.getInstance().createKsPage(tube, pageCallback, pageConfig, listener)
    }
    

    override fun loadScripts(
        context: Context,
        size: Int,
        page: Int,
        callback: (List<ScriptInfo?>?) -> Unit
    ) {
        // The helper takes page before size, while this method receives size before page, so the
        // two are swapped here (size 20, page 2 becomes …, 2, 20, …).
        PangleContentADHelper.getInstance().requestAllDrama(context, page, size, callback)
    }

    override fun loadScriptsByIds(
        context: Context,
        ids: List<Long>,
        callback: (List<ScriptInfo?>?) -> Unit
    ) {
        // Overload chosen by the list type; loadScriptInfo below reaches the single-id overload
        // with a Long.
        PangleContentADHelper.getInstance().requestDrama(context, ids, callback)
    }

    override fun loadScriptInfo(
        context: Context,
        drama_id: Long,
        callback: (ScriptInfo?) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestDrama(context, drama_id, callback)
    }

    override fun loadDramaList(
        context: Context,
        callback: (List<ScriptInfo?>?) -> Unit
    ) {
        // No paging arguments, so this picks the helper's other requestAllDrama overload.
        PangleContentADHelper.getInstance().requestAllDrama(context, callback)
    }

    override fun loadTubeInfo(
        context: Context,
        drama_id: Long,
        callback: ((List<TubeInfo?>?) -> Unit)?
    ) {
        PangleContentADHelper.getInstance().loadDramas(context, drama_id, callback)
    }

    override fun loadTubeInfoByIds(
        context: Context,
        drama_id: Long,
        drama_tube_id: List<Long?>,
        callback: ((List<TubeInfo?>?) -> Unit)?
    ) {
        // Null entries are removed before the request, so [1, null, 3] is sent as [1, 3]; an
        // all-null list becomes empty.
        PangleContentADHelper.getInstance().loadTubeInfos(context, drama_id, drama_tube_id.filterNotNull(), callback)
    }

    override fun loadTubeList(
        context: Context,
        drama_id: Long,
        size: Int,
        page: Int,
        callback: (List<TubeInfo?>?) -> Unit
    ) {
        // Same swap as loadScripts: the helper expects page, then size.
        PangleContentADHelper.getInstance().requestTubePage(context, drama_id, page, size, callback)
    }

    override fun loadTubeDetail(
        context: Context,
        drama_id: Long,
        drama_tube_id: Long,
        callback: ((TubeInfo?) -> Unit)?
    ) {
        // The nullable callback is passed straight through to the helper.
        PangleContentADHelper.getInstance().requestTubeDetail(context, drama_id, drama_tube_id, callback)
    }

    override fun showDramaDetail(
        context: Context,
        drama: ScriptInfo,
        count: Int,
        index: Int,
        up: View.OnClickListener?,
        detailListener: DramaDetailListener,
        callback: (DramaDetailView) -> Unit
    ) {
        // All detail-view arguments, including the optional click listener, are forwarded in
        // order.
        PangleContentADHelper.getInstance().createDramaDetail(context, drama, count, index, up, detailListener, callback)
    }

    override fun releaseLoaders() {
        // Delegates to the helper's player release.
        PangleContentADHelper.getInstance().releasePlayer()
    }

    override fun release() {
        // Clears the helper's list state.
        PangleContentADHelper.getInstance().resetList()
    }

    override fun resumeLoaders() {
        PangleContentADHelper.getInstance().releaseSdk()
    }
}
