/*
 * Hosts a content page from the third-party drama SDK and turns its page, video and interaction
 * callbacks into local state, analytics events, ad requests and calls on dramaPlayCallBack.
 * refreshDramaItem is the common entry point: it loads or updates dramaItem and then runs the
 * caller's action. A played episode is counted as watched by a runnable that BackgroundExecutor
 * posts with a delay. The delay is worked out on start, reduced on pause, and the runnable is
 * rerun or reposted on completion. A locked episode leaves its rewardCallback stored until
 * dramaRewardArrived or dramaRewardArrivedFail settles it. The fragment is registered on EventBus
 * from onViewCreated to onDestroyView, and a PlayStateEvent pauses or resumes the SDK loaders.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedRunner as BackgroundExecutor
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.DramaPlayViewCallback
import unnamed.KsContentItem
import unnamed.NoOpLifecycleCallbacks
import unnamed.PlayStateEvent
import unnamed.UserProfile

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<NoOpLifecycleCallbacks>(),
    DramaPlayViewCallback {

    /**
     * Set in lazyFetchData to whatever createKsPage returns, which may be null.
     */
    private var loadTubeContentPage: GZKsContentPage.PageWrapper? = null

    var sessionId = ""

    /**
     * These four fields are filled by the generated ARouter injector from the fragment's
     * arguments, and they keep these defaults when a key is absent.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * Milliseconds still left before the current episode counts as watched. It stays null until
     * the ratio callback in onVideoPlayStart sets it, and each pause reduces it.
     */
    var currentViewFinishEpisode: Long? = null

    /**
     * elapsedRealtime taken at the last start or resume. A pause subtracts the time played since
     * then.
     */
    private var startPlayTime: Long = 0

    private var endPlayTime: Long = 0

    var dramaItem: DramaItem? = null

    /**
     * The SDK callback waiting on a locked episode. showAdIfNeeded stores it, and
     * dramaRewardArrived uses it and then clears it.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    /**
     * Lets onVideoPlayCompleted track the continue entrance at most once. The refresh action in
     * onVideoPlayStart also sets it to true.
     */
    var callContinueEntrance = false

    var dramaPlayCallBack: DramaPlayActivity.MovieTicketActionListener? = null

    /**
     * The pending watched request for the current episode. It is cancelled on pause, on a new
     * start and in onDestroyView.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): NoOpLifecycleCallbacks {
        return NoOpLifecycleCallbacks()
    }

    /**
     * When userConfig is null, no page is created and the container stays empty.
     */
    override fun lazyFetchData() {
        val dramaData = DataCenter.getInstance().userConfig
        if (dramaData != null) {
            val ksProvider = ComponentManager.getThirdGGSdkService().dramaKSService

            val contentPage = ksProvider.createKsPage(
                dramaData,
                object : GZKsContentPage.PageListener {
                    // Once dramaItem is loaded or refreshed, it is published as the selected
                    // drama.
                    override fun onPageEnter(contentItem: KsContentItem?) {
                        refreshDramaItem(contentItem) {
                            DataCenter.getInstance().selectedDrama = dramaItem
                            DramaNotificationManagement.getInstance().observeUserState()
                        }
                    }

                    override fun onPageLeave(contentItem: KsContentItem?) {

                    }

                    override fun onPageResume(contentItem: KsContentItem?) {}

                    override fun onPagePause(contentItem: KsContentItem?) {

                    }
                },

                object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayError(
                        contentItem: KsContentItem?,
                        progressMs: Int,
                        totalDuration: Int
                    ) {

                    }

                    override fun onVideoPlayPaused(contentItem: KsContentItem?) {

                        // After a pause the runnable is only rescheduled by onVideoPlayCompleted
                        // or replaced on the next start. Resume does not repost it.
                        viewDramaFinishRunnable?.let {
                            BackgroundExecutor.cancel(
                                it
                            )
                        }

                        // Keep only the time still left until the episode counts as watched
                        currentViewFinishEpisode?.let {
                            // For example, a threshold of 30000 with 12000 ms played since
                            // startPlayTime leaves 18000.
                            currentViewFinishEpisode =
                                it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayCompleted(contentItem: KsContentItem?) {
                        // A negative remainder runs the watched request at once and returns, which
                        // also skips the continue-entrance tracking below. Otherwise it is
                        // reposted with the remaining delay: a remainder of 4000 fires four
                        // seconds later, and a remainder of 0 is posted with no delay.
                        if (viewDramaFinishRunnable != null && currentViewFinishEpisode != null) {
                            currentViewFinishEpisode?.let {
                                if (it < 0) {
                                    viewDramaFinishRunnable?.run()
                                    return
                                } else {
                                    BackgroundExecutor.postDelayed(viewDramaFinishRunnable, it)
                                }
                            }
                        }
                        // This fires only while continueEntrance is non-empty and the refresh
                        // action in onVideoPlayStart has not yet set the flag.
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaAnalytics.trackModuleEnter(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayStart(contentItem: KsContentItem?) {
                        // The start time is set before refreshDramaItem because the refresh may
                        // finish asynchronously.
                        startPlayTime = SystemClock.elapsedRealtime()
                        refreshDramaItem(contentItem) {
                            dramaItem?.also { dramaItem ->
                                if (dramaItem.localId != null) {
                                    DramaAnalytics.trackItemDetail(
                                        this@KSDramaPlayFragment.dramaItem,
                                        moduleName,
                                        moduleOrder,
                                        searchKeywords
                                    )
                                }
                            }
                            DramaNotificationManagement.getInstance().observeNotifyState()
                            // Cancels the previous episode's pending watched request so it cannot
                            // fire for this episode.
                            viewDramaFinishRunnable?.let {
                                BackgroundExecutor.cancel(it)
                            }
                            callContinueEntrance = true
                            dramaItem?.localKey = continueEntrance

                            dramaItem?.also { dramaModel ->
                                dramaModel.gzKsDrama?.also { ksItem ->
                                    ksItem.episode?.also { epiSode ->
                                        dramaPlayCallBack?.onEpisodeSelected(epiSode.episodeNo)

                                        val localId = dramaModel.localId
                                        // The type-1 request is sent only when the episode differs
                                        // from the last recorded one, so replaying the same
                                        // episode does not send it again. Both lambdas passed to
                                        // requestAd report onEpisodeRewarded.
                                        if (localId == null || localId != epiSode.episodeNo) {
                                            DataCenter.getInstance().requestAd(
                                                dramaModel,
                                                epiSode.photoId,
                                                epiSode.episodeNo,
                                                1,
                                                epiSode.episodeKey,
                                                "",
                                                2,
                                                { responseCode: Int ->
                                                    dramaPlayCallBack?.onEpisodeRewarded(
                                                        ksItem.episode.episodeNo
                                                    )


                                                }) {
                                                dramaPlayCallBack?.onEpisodeRewarded(
                                                    ksItem.episode.episodeNo
                                                )
                                            }
                                        }
                                        // localId is recorded after the comparison, so the next
                                        // start of this same episode skips the request.
                                        dramaModel.localId = epiSode.episodeNo
                                        DramaAnalytics.trackModuleEnter(
                                            dramaItem,
                                            moduleName,
                                            moduleOrder,
                                            searchKeywords
                                        )

                                        DataCenter.getInstance()
                                            .getViewFinishEpisodeRatio { viewFinishRatio: Double ->
                                                val viewFinishEpisodeMills =
                                                    (viewFinishRatio * ksItem.videoDuration).toLong()
                                                currentViewFinishEpisode = viewFinishEpisodeMills
                                                val viewFinishEpisodeSeconds =
                                                    viewFinishEpisodeMills / 1000
                                                // The old runnable is cancelled before it is
                                                // replaced, so at most one watched request is
                                                // pending.
                                                viewDramaFinishRunnable?.also { runnable ->
                                                    BackgroundExecutor.cancel(runnable)
                                                }
                                                // The runnable sends the type-2 request. Only its
                                                // first lambda tracks the view duration and calls
                                                // viewDrama1CallFinish.
                                                viewDramaFinishRunnable = Runnable {
                                                    DataCenter.getInstance()
                                                        .requestAd(
                                                            dramaModel,
                                                            epiSode.photoId,
                                                            epiSode.episodeNo,
                                                            2,
                                                            epiSode.episodeKey,
                                                            "",
                                                            2,
                                                            { responseCode: Int ->
                                                                DramaAnalytics.trackViewDuration(
                                                                    this@KSDramaPlayFragment.dramaItem,
                                                                    moduleName,
                                                                    moduleOrder,
                                                                    searchKeywords,
                                                                    viewFinishEpisodeSeconds
                                                                )
                                                                dramaPlayCallBack?.viewDrama1CallFinish(epiSode.episodeNo)

                                                            }) { }
                                                }
                                                BackgroundExecutor.postDelayed(
                                                    viewDramaFinishRunnable,
                                                    viewFinishEpisodeMills
                                                )
                                            }
                                    }
                                }
                            }
                        }


                    }

                    override fun onVideoPlayResume(contentItem: KsContentItem?) {
                        // Resetting the start time makes the next pause subtract only the time
                        // played since resume.
                        startPlayTime = SystemClock.elapsedRealtime()
                        dramaItem?.also { dramaModel ->
                            if (dramaModel.localId == contentItem?.episode?.playIndex) {
                                dramaPlayCallBack?.onDramaLoaded(dramaModel)
                            }
                        }

                    }
                },
                object : GZKsContentPage.InteractListener {
                    override fun showAdIfNeeded(
                        activity: Activity?,
                        contentItem: KsContentItem?,
                        rewardCallback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        // A null item gets no reply, so the SDK's rewardCallback is never invoked.
                        if (contentItem == null) return



                        refreshDramaItem(contentItem) {
                            dramaItem?.also { dramaModel ->
                                val epiSode = dramaModel.getEpisode(contentItem.episode.episodeNo)
                                // An episode that dramaItem already knows as unlocked is granted
                                // at once without storing the callback.
                                if (epiSode != null && !epiSode.locked) {
                                    rewardCallback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }

                            // The stored callback waits for dramaRewardArrived or
                            // dramaRewardArrivedFail. A later locked episode overwrites it.
                            this@KSDramaPlayFragment.rewardCallback = rewardCallback
                            dramaPlayCallBack?.onEpisodeLocked(
                                DramaItem.Episode.create(
                                    contentItem.episode.episodeNo,
                                    contentItem.episode.isFree
                                )
                            )
                        }
                    }

                    override fun canPlayWithoutAd(content: KsContentItem?): Boolean {
                        // A null item, episode or isFree counts as free, so playback goes ahead
                        // without an ad.
                        return content?.episode?.isFree ?: true
                    }

                }
            )
            loadTubeContentPage = contentPage

            // commitAllowingStateLoss lets the page fragment be attached even after the host's
            // state has been saved.
            if (contentPage != null) {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_container, contentPage.fragment)
                    .commitAllowingStateLoss()
            }
        }
    }


    /**
     * Does nothing when detached or when no callback is pending. It tracks the ticket balance
     * (with null when there is no user), records the episode in localId and sends the type-1
     * request. Its first lambda releases the SDK through the captured callback.
     */
    fun dramaRewardArrived(
        episode: DramaItem.Episode,
        user: UserProfile?
    ) {
        if (isDetached) return

        this.rewardCallback?.also {
            if (user == null) {
                DramaAnalytics.trackTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            } else {

                DramaAnalytics.trackTicketBalance(
                    user.userRank,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    user
                )
            }

            // With no dramaItem, gzKsDrama or episode, no request is sent, yet the stored callback
            // is still cleared below without being invoked.
            dramaItem?.also { dramaModel ->
                dramaModel.gzKsDrama?.also { ksItem ->

                    ksItem.episode?.also { epiSode ->
                        dramaModel.localId = epiSode.episodeNo

                        DataCenter.getInstance().requestAd(
                            dramaModel,
                            epiSode.photoId,
                            epiSode.episodeNo,
                            1,
                            epiSode.episodeKey,
                            "",
                            2,
                            { responseCode: Int ->
                                it.onRewardArrived()
                                dramaPlayCallBack?.onEpisodeRewarded(epiSode.episodeNo)

                            }) { i: String ->
                            dramaPlayCallBack?.onEpisodeRewarded(epiSode.episodeNo)
                        }

                    }


                }
            }

            // The field is cleared right away. The lambda above keeps its own reference `it`, so
            // clearing the field does not stop onRewardArrived.
            rewardCallback = null
        }

    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // Passes code 2 to the pending callback. The field is left set, so a later
        // dramaRewardArrived can still grant the reward.
        this.rewardCallback?.onRewardFail(2)
    }

    /**
     * On the first call dramaItem is fetched asynchronously, and action runs only in the detail
     * callback; a null contentItem at that point means action never runs. Once loaded, the item's
     * gzKsDrama is swapped for contentItem and action runs synchronously.
     */
    private fun refreshDramaItem(contentItem: KsContentItem?, action: () -> Unit) {

        if (dramaItem == null) {
            contentItem?.also { item ->
                DataCenter.getInstance().requestDramaDetailByItem(
                    item
                ) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaUpdated(it)
                    action.invoke()
                }
            }
        } else {
            dramaItem?.also { itil ->
                itil.gzKsDrama = contentItem

                dramaPlayCallBack?.onDramaUpdated(itil)
                action.invoke()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters here to pair with the registration in onViewCreated. The pending watched
        // request is cancelled so it cannot fire after the view is gone.
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.also {
            BackgroundExecutor.cancel(it)
        }
        ComponentManager.getThirdGGSdkService().release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lets videoStatusChange receive PlayStateEvent while the view exists.
        EventBus.getDefault().register(this)
    }

    private fun resumeVideo() {
        val ksProvider = ComponentManager.getThirdGGSdkService().dramaService
        ksProvider.resumeLoaders()
        DramaAnalytics.trackModuleEnter(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun pauseVideo() {
        val ksProvider = ComponentManager.getThirdGGSdkService().dramaService
        ksProvider.releaseLoaders()
        DramaAnalytics.trackModuleBrowse(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(stateEvent: PlayStateEvent) {
        BackgroundExecutor.execute {
            if (stateEvent.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }
}
