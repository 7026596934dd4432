/*
 * Handles a movie-ticket grant result string by running a guide animation at once, showing a
 * success dialog, or doing nothing. It builds one deferred action that takes optional icon screen
 * locations, reads the cached operate mode, and then consumes the ticket directly, opens an unlock
 * flow, or prepares and schedules the level-up withdraw dialog. A lottery-withdraw result under
 * guide version 6, 8 or 10 runs that action at once with null locations. Other cases hand the
 * action to the activity's success dialog. Several branches change the shared profile and the
 * activity's dialog fields before animating.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.GroupTextConfig
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile

class AddMovieTicketSuccessCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : Callback3<String?, Unit> {
    override operator fun invoke(s: String?) {
        // Returns only when all three hold: the result is not a lottery withdraw, it contains no
        // keyword, and the current ticket count is 0. If any one fails, processing continues.
        if (!DataCenter.getInstance()
                .checkLotteryWithdraw(s) && !DataCenter.getInstance().containsKeyword(s) && movieTicketBalanceBean.currMovieTicket == 0
        ) {
            return
        }
        // The deferred success action. Both location arrays are passed straight to
        // animateTransition and may be null, as they are on the lottery-withdraw path below.
        val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit> = { ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray? ->
            val cachedRealOperateMode = OperateModeUtil.getCachedRealOperateMode()
            cachedRealOperateMode.getOperateMode { operateMode: Int ->
                if (operateMode == 4 || operateMode == 5) {
                    DataCenter.getInstance()
                        .findCurrentMaxWithdrawInfo(movieTicketBalanceBean) { withdrawInfo: UserInfo3.WithdrawInfo? ->
                            if (withdrawInfo == null) {
                                // A nickname equal to the decoded string leads to the unlock flow
                                // with a loading indicator and no balance animation.
                                if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    val presenter = activity.presenter
                                    presenter.showUnLockShowKPA(
                                        activity,
                                        DramaAdapterCallback(
                                            activity,
                                            episode,
                                            movieTicketBalanceBean
                                        )
                                    )
                                } else {
                                    // When the guide should show, the profile is marked as shown,
                                    // tied to this episode and stored on the activity as the last
                                    // locked bean, and the ticket is not consumed here. Otherwise
                                    // it is consumed right after the animation.
                                    if (activity.withdrawGuideTest8ShowGuide()) {
                                        movieTicketBalanceBean.hasShownDialog = true
                                        movieTicketBalanceBean.rankDetail = episode
                                        activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                                        activity.dramaBalanceView.animateTransition(
                                            activity.flAni,
                                            ivMoveTickectLocation,
                                            ivRedPocketLocation,
                                            movieTicketBalanceBean
                                        )
                                    } else {
                                        activity.dramaBalanceView.animateTransition(
                                            activity.flAni,
                                            ivMoveTickectLocation,
                                            ivRedPocketLocation,
                                            movieTicketBalanceBean
                                        )
                                        EventBus.getDefault()
                                            .post(PlayStateEvent(1))
                                        activity.presenter.consumeMovieTicket(
                                            episode,
                                            movieTicketBalanceBean
                                        )
                                    }
                                }
                            } else {
                                // A withdraw tier exists. The level-up dialog's close and confirm
                                // actions are wired to this episode and profile before its
                                // withdraw info is refreshed.
                                activity.upLevelDramaDialog
                                    .closeRunnable = (
                                        GuideOrPresenterHandler(
                                            activity,
                                            movieTicketBalanceBean,
                                            episode
                                        )
                                    )
                                activity.upLevelDramaDialog
                                    .iSeeRunnable = (
                                        WithdrawGuideHandler(
                                            activity,
                                            episode,
                                            movieTicketBalanceBean
                                        )
                                    )
                                activity.upLevelDramaDialog.refreshWithdrawInfo(
                                    withdrawInfo
                                )
                                // Drops any already scheduled show of the level-up dialog before
                                // deciding whether to schedule a new one.
                                DelayedRunner.cancel(activity.upLevelDramaDialogRunnable)
                                if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                    // On a matching nickname, a separate page opens with the
                                    // resolved title, and the dialog is not rescheduled.
                                    CPOnSPage.start(activity,
                                        GroupTextConfig.resolveTitle(),
                                        PresenterStateAdapter(
                                            activity
                                        ))
                                } else {
                                    activity.dramaBalanceView.animateTransition(
                                        activity.flAni,
                                        ivMoveTickectLocation,
                                        ivRedPocketLocation,
                                        movieTicketBalanceBean
                                    )
                                    // Cancelling before reposting keeps an earlier queued show
                                    // from also firing. The dialog then runs 800 ms after the
                                    // animation starts.
                                    DelayedRunner.cancel(activity.upLevelDramaDialogRunnable)
                                    DelayedRunner.postDelayed(
                                        activity.upLevelDramaDialogRunnable,
                                        800
                                    )
                                }
                            }
                        }
                } else {
                    activity.dramaBalanceView.animateTransition(
                        activity.flAni,
                        ivMoveTickectLocation,
                        ivRedPocketLocation,
                        movieTicketBalanceBean
                    )
                    EventBus.getDefault().post(PlayStateEvent(1))
                    activity.presenter.consumeMovieTicket(episode, movieTicketBalanceBean)
                }
            }
        }
        // For a lottery-withdraw result with guide version 6, 8 or 10, the success dialog is
        // skipped. The balance animates without locations, the deferred action runs immediately
        // with null locations, and the method returns.
        if (DataCenter.getInstance().checkLotteryWithdraw(s)) {
            val code = DataCenter.getInstance().getWithdrawGuideVersion()
            if (UserUtil.isCode6(code) || UserUtil.isCode8(code) || UserUtil.isCode10(code)) {
                if (activity.withdrawGuideTest8ShowGuide()) {
                    movieTicketBalanceBean.hasSeenGuide = true
                    activity.dramaBalanceView.animateTransition(
                        activity.flAni, null, null,
                        movieTicketBalanceBean
                    )
                    successMovieTicketDramaDialogRunnable.invoke( null, null)
                } else {
                    // Without the guide, the ticket is consumed and play state 1 is posted before
                    // the profile is marked and the animation starts.
                    EventBus.getDefault().post(PlayStateEvent(1))
                    activity.presenter.consumeMovieTicket(episode, movieTicketBalanceBean)
                    movieTicketBalanceBean.hasSeenGuide = true
                    activity.dramaBalanceView.animateTransition(
                        activity.flAni, null, null,
                        movieTicketBalanceBean
                    )
                    successMovieTicketDramaDialogRunnable.invoke( null, null)
                }
                return
            }
        }
        // All remaining cases show the success dialog. The handler gets the deferred action and
        // the result string, with null replaced by an empty string.
        activity.successMovieTicketDramaDialog(
            DialogShownHandler(
                movieTicketBalanceBean,
                s ?: "",
                activity,
                episode,
                successMovieTicketDramaDialogRunnable
            )
        )
    }
}
