/*
 * Wraps one ad placement request as an AdHandle. The constructor turns the request's container,
 * view factory and clickable flag into an AdViewState and hands it to an AdController, along with
 * the placement id and a listener adapter. Load and show requests are passed to ReadyGate under
 * the placement id, then checked against the registry's ad config and AdFrequencyController before
 * they reach the controller. Controller events come back through AdListenerAdapter. It forwards
 * them to the request's optional listener, releases the ReadyGate key when a load fails or
 * succeeds, and sets ReadyGate's ready flag for reward-video ads. The adInfo getter builds a fresh
 * snapshot from the controller's current loader on every read.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.ad.loader.AdLoader
import com.talratra.guang.adcore.global.AdSourceType

class AdSlotContainer(adRequest: AdRequest2) :
    AdHandle(adRequest) {

    /**
     * Bridges AdController callbacks to adRequest.listener. Every forward uses a safe call, so a
     * request without a listener silently drops the events. It holds slotContainer so that
     * timeout, finish and close events can update the reward-video flag through that container's
     * adInfo.
     */
    class AdListenerAdapter(
        private val adRequest: AdRequest2,
        private val slotContainer: AdSlotContainer
    ) :
        AdEventListener5 {
        override fun onAdRequested() {
            adRequest.listener?.onRequested()
        }

        /**
         * Not forwarded: the caller learns of a failure only through onAdFailed, which also
         * releases the placement key.
         */
        override fun onFailed(q: Item?) {
        }

        override fun onAdFailed(errorMsg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    adRequest.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The key is released before the listener runs, so a listener that schedules another
            // request from inside this callback finds the key already released.
            ReadyGate.getInstance().releaseKey(adRequest.placementId)
            adRequest.listener?.onFailed(errorMsg)
        }

        override fun onPrepared(q: Item?) {
            adRequest.listener?.onPrepared()
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    adRequest.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Same release as on failure, so the placement id is freed in ReadyGate whether the
            // load succeeds or fails.
            ReadyGate.getInstance().releaseKey(adRequest.placementId)
            adRequest.listener?.onLoaded()
        }

        override fun onAdTimeout() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    adRequest.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // For reward-video ads this sets ReadyGate's ready flag to true. Any other or missing
            // source type leaves the flag unchanged.
            slotContainer.markRewardVideoOpened()
            adRequest.listener?.onTimeout()
        }

        /**
         * Only clears the reward-video flag and is not forwarded to the listener. onAdClosed below
         * clears the flag and also forwards the event.
         */
        override fun onAdFinished() {
            slotContainer.markRewardVideoClosed()
        }

        override fun onAdReady() {
            adRequest.listener?.onReady()
        }

        override fun onAdDisplayed() {
            adRequest.listener?.onDisplayed()
        }

        override fun onAdClicked() {
            adRequest.listener?.onClicked()
        }

        override fun onAdClosed() {
            slotContainer.markRewardVideoClosed()
            adRequest.listener?.onFinished()
        }

        override fun onSkippedVideo() {
            adRequest.listener?.onSkipped()
        }

        override fun onClosed(q: Item?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    adRequest.placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (if (q == null) ""
                    else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + q)
            // The ChannelInfo is built only when a listener exists. With a null q, name is
            // assigned null and setCode is never called, but the listener still receives a
            // ChannelInfo.
            adRequest.listener?.let { listener ->
                val channelInfo = ChannelInfo()
                channelInfo.name = q?.name
                q?.let { channelInfo.setCode(it.count) }
                listener.onClosed(channelInfo)
            }
        }
    }

    /**
     * Created once in init and used for every load, show, lifecycle call and adInfo read. It owns
     * the loader that isAdReady and adInfo query.
     */
    private val adController: AdController

    /**
     * Builds the view state for the controller. The container is set only when the request has
     * one, and the view-building listener is installed only when the request has a factory.
     */
    init {
        val textWrapper = TextWrapper(adRequest.placementId)
        val adViewState = AdViewState()
        adRequest.container?.let { adViewState.setContainer(it) }
        // 由 factory 构建 NativeAdLayout
        adRequest.factory?.let { factory ->
            adViewState.setListener { position, context, container, adView ->
                createAdView(factory, position, context, container, adView)
            }
        }
        // Any Throwable from setClicked is swallowed, so construction still reaches the controller
        // even when that call fails.
        try {
            adViewState.setClicked(adRequest.isClickable)
        } catch (e:Throwable){

        }
        // Passing this lets the adapter reach markRewardVideoOpened and markRewardVideoClosed.
        // Those methods read adInfo, which dereferences adController, so they depend on this
        // assignment having completed.
        adController = AdController(
            adRequest.context,
            textWrapper,
            adViewState,
            AdListenerAdapter(adRequest, this)
        )
    }

       /**
        * Runs as the block given to ReadyGate.runWhenFree for this placement. The registry's ad
        * config is consulted first and AdFrequencyController second. Only when neither branch is
        * taken does the controller load. Each early exit reports through DelayedRunner.post with
        * its own notify helper.
        */
       private fun loadAdWhenReady(adImpl: AdSlotContainer) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
        if (ComponentManager.ComponentRegistry.getRegistry().getAdConfig()
                .isAdEnabled(adImpl.getAdRequest().placementId)
        ) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val forbiddenMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
            DelayedRunner.post { notifyAdLoadFailed(adImpl) }
        } else if (AdFrequencyController.getInstance()
                .canShowAd(adImpl.getAdRequest().placementId)
        ) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val limitMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
            DelayedRunner.post { notifyAdLoadError(adImpl) }
        } else {
            adImpl.adController.load()
        }
    }

       /**
        * Same two checks in the same order as loadAdWhenReady, with different notify helpers. It
        * ends in adController.reset() instead of load().
        */
       private fun showAdWhenReady(adImpl: AdSlotContainer) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
        if (ComponentManager.ComponentRegistry.getRegistry().getAdConfig()
                .isAdEnabled(adImpl.getAdRequest().placementId)
        ) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val forbiddenMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
            DelayedRunner.post { notifyAdShowError(adImpl) }
        } else if (AdFrequencyController.getInstance()
                .canShowAd(adImpl.getAdRequest().placementId)
        ) {
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
           val limitMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        adImpl.getAdRequest().placementId
            DelayedRunner.post { notifyAdShowFailed(adImpl) }
        } else {
            adImpl.adController.reset()
        }
    }

       /**
        * The four notify helpers differ only in the decoded message they pass to onFailed. Each
        * does nothing when the request has no listener.
        */
       private fun notifyAdLoadError(adImpl: AdSlotContainer) {
        adImpl.getAdRequest().listener?.onFailed(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

       private fun notifyAdLoadFailed(adImpl: AdSlotContainer) {
        adImpl.getAdRequest().listener?.onFailed(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

       private fun notifyAdShowError(adImpl: AdSlotContainer) {
        adImpl.getAdRequest().listener?.onFailed(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

       private fun notifyAdShowFailed(adImpl: AdSlotContainer) {
        adImpl.getAdRequest().listener?.onFailed(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

       /**
        * position and adView are ignored. Each call builds a new NativeAdLayout from the given
        * context, container and factory.
        */
       private fun createAdView(
        factory: NativeAdFactory,
        position: Int,
        context: Context,
        container: ViewGroup,
        adView: BaseAdView<*>?
    ): NativeAdLayout {
        return NativeAdViewBuilder(context, container, factory).build()
    }

       /**
        * Same construction as createAdView. loadAd installs this one on its per-show view state,
        * while init installs createAdView.
        */
       private fun createFallbackAdView(
        factory: NativeAdFactory,
        position: Int,
        context: Context,
        container: ViewGroup,
        adView: BaseAdView<*>?
    ): NativeAdLayout {
        return NativeAdViewBuilder(context, container, factory).build()
    }

    override fun pauseAd() {
        adController.pause()
    }

    override fun cancelAd() {
        adController.resume()
    }

    override fun resumeAd() {
        adController.release()
    }

    /**
     * this is captured as adImpl and given to ReadyGate keyed by the placement id.
     * AdListenerAdapter releases that key when the resulting load fails or succeeds.
     */
    override fun scheduleLoadAd() {
        val adImpl = this
        ReadyGate
            .getInstance()
            .runWhenFree(getAdRequest()
                .placementId
            ) {
                loadAdWhenReady(
                    adImpl
                )
            }
    }

    /**
     * Uses the same placement key as scheduleLoadAd, so load and show requests for one placement
     * go through the same ReadyGate entry.
     */
    override fun scheduleShowAd() {
        val adImpl = this
        ReadyGate
            .getInstance()
            .runWhenFree(
                getAdRequest().placementId
            ) {
                showAdWhenReady(
                    adImpl
                )
            }
    }

    /**
     * Reads adInfo, which builds a new AdInfo2 from the current loader. When the controller has no
     * loader, the getter never assigns adSourceType.
     */
    private fun markRewardVideoOpened() {
        val adInfo: AdInfo2 = this.adInfo
        val adSourceType: AInfoAdSourceType? = adInfo.adSourceType
        if (adSourceType != null) {
            if (adSourceType == AInfoAdSourceType.REWARD_VIDEO) {
                ReadyGate
                    .getInstance()
                    .setReady(true)
            }
        }
    }

    /**
     * Counterpart of markRewardVideoOpened: for reward-video ads it sets ReadyGate's ready flag
     * back to false. Any other or missing source type leaves the flag as is.
     */
    private fun markRewardVideoClosed() {
        val adInfo: AdInfo2 = this.adInfo
        val adSourceType: AInfoAdSourceType? = adInfo.adSourceType
        if (adSourceType != null) {
            if (adSourceType == AInfoAdSourceType.REWARD_VIDEO) {
                ReadyGate
                    .getInstance()
                    .setReady(false)
            }
        }
    }

    override fun attachAd(activity: Activity?) {
       StringDecoder.decode(byteArrayOf(), byteArrayOf())
       val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    getAdRequest().placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The reward-video flag is cleared before the controller is called, so ReadyGate is not
        // left marked ready while this handle changes activity.
        markRewardVideoClosed()
        adController.dismiss(activity)
    }

    override fun detachAd(activity: Activity?) {
       StringDecoder.decode(byteArrayOf(), byteArrayOf())
       val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    getAdRequest().placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        markRewardVideoClosed()
        adController.bindActivity(activity)
    }

    override fun loadAd(activity: Activity?, adRequest: AdRequest2) {
       StringDecoder.decode(byteArrayOf(), byteArrayOf())
       val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    getAdRequest().placementId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Unlike init, this builds a fresh AdViewState from the adRequest argument rather than
        // from the constructor's request. It installs createFallbackAdView as the view builder and
        // hands the state to show.
        markRewardVideoClosed()
        val adViewState = AdViewState()
        adRequest.container?.let { adViewState.setContainer(it) }
        // 由 factory 构建 NativeAdLayout
        adRequest.factory?.let { factory ->
            adViewState.setListener { position, context, container, adView ->
                createFallbackAdView(factory, position, context, container, adView)
            }
        }
        try {
            adViewState.setClicked(adRequest.isClickable)
        } catch (e:Throwable){

        }
        adController.show(activity, adViewState)
    }

    /**
     * Every read allocates a new AdInfo2, so changes to the returned object are not kept. Callers
     * see the loader's state at the moment of the read.
     */
    override val adInfo: AdInfo2
        get() {
            val adInfo = AdInfo2()
            val adLoader: AdLoader? = adController.adLoader
            if (adLoader != null) {
                // getPlatformName is called only when the loader has a source. Otherwise
                // setPlatformName receives null.
                val baseLoader: BaseAdLoader2? = adLoader.source
                adInfo.setPlatformName(
                    baseLoader?.getPlatformName()
                )
                adInfo.adUnitId = adLoader.adUnitId
                adInfo.sourceName = adLoader.sourceName
                adInfo.elapsed = adLoader.reportElapsed()
                adInfo.price = adLoader.price
            }
            val adReport: AdLoader? = adController.adLoader
            if (adReport != null) {
                adInfo.identifier = adReport.identifier
                val sourceType: AdSourceType? = adReport.sourceType
                if (sourceType != null) {
                    // Maps the loader's enum onto AInfoAdSourceType by matching name, so
                    // FULL_VIDEO becomes AInfoAdSourceType.FULL_VIDEO. The when is used as an
                    // expression, so it must cover every constant, and a new AdSourceType constant
                    // will not compile until it is mapped here.
                    adInfo.adSourceType = when (sourceType) {
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    }
                }
            }
            return adInfo
        }

    override fun isAdReady(): Boolean {
        // Returns false when the controller has no loader. Otherwise it returns the loader's own
        // isReady value.
        return adController.adLoader?.isReady ?: false
    }

    override fun destroyAd() {
        // Destruction is delegated to the controller. This container keeps its adController
        // reference afterwards.
        adController.run {
            destroy()
        }
    }
}
