/*
 * Wraps the DPSdk content SDK in a process-wide singleton and routes drama, draw-widget and news
 * requests through it once it has started. Initialization starts either from initPangleContent,
 * after the shared sdkConfig initializes, or lazily from ensureSdkReady when a request arrives
 * before the SDK is ready. The sdkInitialized and initializing flags are the shared state: initSdk
 * sets initializing, and onSdkStarted, called back by DPSdk.start, records the result and clears
 * it. Requests that need the SDK repost themselves every 200 ms until it is ready, then delegate
 * to DramaLoader, DrawWidgetProvider or NewsFragmentFactory, while the KS page and tube methods go
 * straight to DramaKSLoader.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import kotlin.LazyThreadSafetyMode
import unnamed.ActivityDurationTracker
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.DebugConfig
import unnamed.DelayedRunner
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DrawWidgetHandler
import unnamed.DrawWidgetProvider
import unnamed.NewsFragmentFactory
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.TubeInfo

class PangleContentADHelper private constructor(){
    /**
     * Holds the result of the most recent DPSdk.start callback; once true, ensureSdkReady runs
     * requests at once without touching the SDK again.
     */
    private var sdkInitialized = false
    /**
     * True from the start of initSdk until onSdkStarted has run or init has thrown; while set, any
     * further initSdk call fails immediately instead of starting the SDK a second time.
     */
    private var initializing = false
    private val newsTabsFactory = NewsFragmentFactory()
    private val drawWidgetProvider = DrawWidgetProvider()
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()
    /**
     * Lets the ActivityDurationTracker be registered with the application only on the first
     * initSdk that gets past DPSdk.start, so later inits do not add duplicate lifecycle callbacks.
     */
    private var firstInit = true


    /**
     * Passes initSdk with no callbacks as the step to run once sdkConfig initializes, so the
     * outcome of a start from here shows only in sdkInitialized.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.getInstance().sdkConfig.initialize(context) {
            initSdk(context, null, null)
        }
    }

    private fun initSdk(
        context: Context,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // A second caller during an init in progress is failed rather than queued, which is what
        // drives the request methods into their 200 ms retry loop.
        if (initializing) {
			failure?.invoke()
			return
		}
		
        try {
            initializing = true
            val config = DPSdkConfig.Builder()
                .debug(DebugConfig.isDebug())
            StringDecoder.decode(byteArrayOf(-44, -81, -113, -46, -92, -89, 104, -48, -102, -102, -43, -116, -68, -45, -82, -127, 100, 115, 125), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // When the feature flag is on, the app id depends on whether settings contain a key;
            // the key-present branch and the flag-off branch pass identical bytes to the decoder,
            // so only flag on with the key absent yields a different id.
            val appId = if (AppPrefs.getInstance().isFeatureEnabled()) {
                if (ComponentManager.getInstance().settings.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    StringDecoder.decode(byteArrayOf(85, 68, 106, 70, 92, 83, 104, 68, 83, 66, 69, 93, 91, 82, 103, 8, 25, 93, 69, 89, 95), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(85, 68, 106, 70, 92, 83, 104, 68, 83, 66, 69, 93, 91, 82, 22, 82, 68, 88, 88), byteArrayOf())
                }
			} else {
				StringDecoder.decode(byteArrayOf(85, 68, 106, 70, 92, 83, 104, 68, 83, 66, 69, 93, 91, 82, 103, 8, 25, 93, 69, 89, 95), byteArrayOf())
			}
            StringDecoder.decode(byteArrayOf(-44, -81, -113, -46, -92, -89, 104, -48, -102, -102, -43, -116, -68, -45, -82, -127, 100, 115, 125), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appId

            // The application context is passed rather than the caller's, which may be an
            // Activity; start reports back asynchronously, so initializing stays true after this
            // method returns.
            DPSdk.init(context.applicationContext, appId, config.build())
            DPSdk.start { isStart, msg -> onSdkStarted(success, failure, isStart, msg) }
            if (firstInit){
                firstInit = false
                AppHelper.getApplication().registerActivityLifecycleCallbacks(ActivityDurationTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Clearing initializing lets the next request retry; if the throw came before the
            // tracker registration, firstInit stays true so a later successful init still
            // registers it.
            initializing = false
            failure?.invoke()
        }
    }

    private fun onSdkStarted(
        success: (() -> Unit)?,
        failure: (() -> Unit)?,
        isStart: Boolean,
        msg: String?
    ) {
        // A false start result also resets sdkInitialized, so requests keep retrying.
        sdkInitialized = isStart
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (sdkInitialized) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            success?.invoke()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            failure?.invoke()
        }
        // initializing is cleared only after success or failure has run, so a callback that called
        // initSdk synchronously would still be rejected; the request methods avoid this by posting
        // their retry.
        initializing = false
    }

    // SDK 已就绪则执行 onReady，否则尝试初始化，未就绪时执行 onFailure
    private fun ensureSdkReady(
        context: Context,
        onReady: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (sdkInitialized) {
            onReady()
            return
        }

        // With sdkConfig available a real init is tried and its outcome goes to onReady or
        // onFailure; otherwise config initialization is started again and the caller fails at
        // once, so each 200 ms retry calls initPangleContent again until config becomes available.
        if (ComponentManager.getInstance().sdkConfig.isAvailable) {
            initSdk(context, onReady, onFailure)
        } else {
            initPangleContent(context)
            onFailure()
        }
    }

    fun createTubePage(
        context: Context?,
        tubeId: Long,
        page:Int,
        pageSize:Int,
        pageListener: GZKsContentPage.TubePageInteractListener): GZKsContentPage.PageWrapper {
        // Unlike the drama, draw-widget and news methods, the KS page and tube methods do not call
        // ensureSdkReady.
        return dramaKsLoader.createTubePage(context,tubeId,page,pageSize,pageListener)
    }

    fun createKsPage(
        tubeInfo: TubeInfo?,
        dialogDismissListener: GZKsContentPage.PageListener?,
        outEntranceClickListener: GZKsContentPage.VideoListener?,
        backDialog: GZKsContentPage.InteractListener?): GZKsContentPage.PageWrapper {
        return dramaKsLoader.openCachedContentPage(tubeInfo,dialogDismissListener,outEntranceClickListener,backDialog)
    }

    fun requestDrama(
        context: Context,
        dramaIds: List<Long>,
        callBack: (List<ScriptInfo>) -> Unit,
    ){
        ensureSdkReady(context, {
            dramaLoader.requestDramaIds(dramaIds,callBack)
        }){
            // Retries have no limit: while another init is in flight each retry fails at once in
            // initSdk, so a start taking 1 s causes about five reposts before dramaLoader is
            // called.
            DelayedRunner.postDelayed({ requestDrama(context,dramaIds,callBack) }, 200)
        }
    }

    fun openContentPage(
        context: Context,
        tubeId: Long,
        tubeInfo: TubeInfo?,
        dialogDismissListener: GZKsContentPage.PageListener?,
        outEntranceClickListener: GZKsContentPage.VideoListener?,
        backDialog: GZKsContentPage.InteractListener?): GZKsContentPage.PageWrapper {
        return dramaKsLoader.openContentPage(context,tubeId,tubeInfo,dialogDismissListener,outEntranceClickListener,backDialog)
    }

    fun loadTubeInfos(context: Context,tubeId: Long,ids: List<Long>, callback: ((List<TubeInfo>) -> Unit)?) {
        dramaKsLoader.requestTubesByIds(context,tubeId,ids,callback)
    }

    fun loadDramas(context: Context,tubeId:Long,callBack: ((List<TubeInfo>) -> Unit)?) {
        dramaKsLoader.loadDramas(context,tubeId,callBack)
    }

    fun releasePlayer(){
        dramaKsLoader.pausePlayer()
    }
    fun resetList(){
        dramaKsLoader.clearListeners()
    }

    fun requestTubeDetail(context: Context,tubeId: Long,clickPosition:Long,callBack: ((TubeInfo?) -> Unit)?) {
        dramaKsLoader.requestKSDrama(context,tubeId,clickPosition,callBack)
    }
    fun requestTubePage(context:Context,tubeId: Long,page: Int,pageSize:Int,callBack: ((List<TubeInfo>) -> Unit)?){
        dramaKsLoader.requestTubes(context,tubeId,page,pageSize,callBack)
    }

    fun requestAllDrama(
        context: Context,
        callBack: (List<ScriptInfo>) -> Unit,
    ){
        ensureSdkReady(context, {
            dramaLoader.requestAllDramaFromStart(callBack)
        }){
            DelayedRunner.postDelayed({ requestAllDrama(context,callBack) }, 200)
        }
    }

    fun requestAllDrama(
        context: Context,
        page: Int,
        count: Int,
        callBack: (List<ScriptInfo>) -> Unit
    ){
        // Same retry pattern as the other overload; page and count are captured so each retry asks
        // for the same page.
        ensureSdkReady(context, {
            dramaLoader.requestAllDrama2(page,count,callBack)
        }){
            DelayedRunner.postDelayed({ requestAllDrama(context,page,count,callBack) }, 200)
        }
    }

    fun requestDrama(
        context: Context,
        dramaId: Long,
        callBack: (ScriptInfo?) -> Unit,
    ){
        ensureSdkReady(context, {
            dramaLoader.requestDrama2(dramaId,callBack)
        }){
            DelayedRunner.postDelayed({ requestDrama(context,dramaId,callBack) }, 200)
        }
    }

    fun createDramaDetail(
        context: Context,
        gzdpDrama: ScriptInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: DramaDetailListener,
        callBack: (DramaDetailView) -> Unit){
        // The detail widget is created only inside the ready branch, so callBack is never invoked
        // before the SDK has started.
        ensureSdkReady(context, {
            val detailView =
                dramaLoader
                    .createDramaDetailWidget(
                        gzdpDrama,
                        bottomOffset,
                        scriptTipsTopMargin,
                        closeOnClickListener,
                        igzdpDramaListener)
            callBack(detailView)
        }){
            DelayedRunner.postDelayed({ createDramaDetail(context,gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener,callBack) }, 200)
        }
    }

    /**
     * enableRefresh has a default but is followed by parameters without one, so a caller can only
     * skip it by passing the later arguments by name.
     */
    fun buildDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: DrawWidgetHandler,
        callBack: (Fragment, DrawWidgetHandler.DrawWidgetCallback) -> Unit
    ){
        ensureSdkReady(context, {
            val drawWidget = drawWidgetProvider.createDrawWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            // Exposes refresh, release, pause and resume of the created widget to the caller
            // without handing over the widget itself.
            val widgetCallback = object : DrawWidgetHandler.DrawWidgetCallback {
                override fun refresh() {
                    drawWidget.refresh()
                }

                override fun release() {
                    drawWidget.release()
                }

                override fun pause() {
                    drawWidget.pause()
                }

                override fun resume() {
                    drawWidget.resume()
                }
            }
            // If the widget has no fragment, an empty Fragment is delivered instead, so callBack
            // always receives a non-null Fragment.
            callBack(drawWidget.fragment ?: Fragment(), widgetCallback)
        }){
            DelayedRunner.postDelayed({ buildDrawWidget(context,enableRefresh, progressBarStyle,quizDrawWidgetHandler,callBack) }, 200)
        }

    }

    fun buildNewsOneTabWidget(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ){
        // Platform, type and style are written into the caller's ContentConfig object before the
        // readiness check, so they are set again on every retry and the caller sees the changed
        // object.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, {
            callBack.invoke(newsTabsFactory.createNewsOneTab2(channelCategory,contentConfig))
        }){
            DelayedRunner.postDelayed({ buildNewsOneTabWidget(context,channelCategory,contentConfig,callBack) }, 200)
        }
    }

    fun buildNewsTabsWidget(
        context: Context,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ){
        // Same config overwrite as the single-tab builder, applied before the news tabs are
        // created.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, {
            callBack.invoke(newsTabsFactory.createNewsTabs2(contentConfig))
        }){
            DelayedRunner.postDelayed({ buildNewsTabsWidget(context,contentConfig,callBack) }, 200)
        }
    }


    fun releaseSdk(){
        dramaKsLoader.resumePlayer()
    }
    companion object {
        /**
         * The SYNCHRONIZED lazy lets concurrent first calls to getInstance share one instance, so
         * the flags and loaders are shared across the process.
         */
        private val instanceLazy: Lazy<PangleContentADHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleContentADHelper()
        }
        fun getInstance(): PangleContentADHelper = instanceLazy.value
    }
}
