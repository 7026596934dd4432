/*
 * Last link in the success-dialog chain, run with whether the balance is withdrawable. It picks a
 * first-red-pocket case, a red pocket tip case or a plain case, then binds and wires the success
 * dialog and shows it. After that it runs the matching balance animation and popup tracking. The
 * confirm and dismiss callbacks share one BooleanRef flag with this method, and the balance is
 * refreshed through the presenter at the end.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BaseDialog
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile

class RewardResultHandler(private val userStatisticalData: UserInfo3.UserStatistics,
                          private val withdrawGuideTest: Int,
                          private val movieTicketBalanceBean: UserProfile,
                          private val text: String,
                          private val successMovieTicketDramaDialog: BaseDialog,
                          private val activity: DramaPlayActivity,
                          private val episode: DramaItem.Episode,
                          private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit
) : Callback3<Boolean, Unit> {
    override fun invoke(isWithdraw: Boolean) {
        // A BooleanRef gives the confirm and dismiss callbacks the same mutable flag object that
        // is set just below.
        val isNewUserFirstRedPocketAmount = Ref.BooleanRef()
        // The first-red-pocket case needs all three of these: at most one ticket addition so far
        // (0 or 1 passes, 2 does not), a withdrawable balance, and a guide test code that isCode3
        // accepts. It also marks the bean as a new user.
        if (userStatisticalData.totalAddTicketTimes <= 1 && isWithdraw) {
            if (UserUtil.instance.isCode3(withdrawGuideTest)) {
                isNewUserFirstRedPocketAmount.element = true
                movieTicketBalanceBean.isNewUser = true
            }
        }

        // The tip flag stays false unless checkLotteryWithdraw accepts the dialog text. Even then
        // it needs the current guide version to pass isCode5, isCode7 or isCode9, and the bean's
        // nickname must equal a decoded constant.
        var showNewUserRedPocketTip = false
        if (DataCenter.instance.checkLotteryWithdraw(text)) {
            val guideTest = DataCenter.instance.getWithdrawGuideVersion()
            showNewUserRedPocketTip = (UserUtil.instance.isCode5(guideTest)
                    || UserUtil.instance.isCode7(guideTest) || UserUtil.instance.isCode9(guideTest))
                    && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Binding, callback wiring and the PlayStateEvent(0) post all happen before show().
        successMovieTicketDramaDialog.bind(movieTicketBalanceBean)
        // The group tag is read once and reused by both callbacks and the popup-name tracking, so
        // all three see the same value.
        val isGuideTestTag = UserGroupTestManager.instance.matchesGroupTag()
        successMovieTicketDramaDialog.setOnConfirm(RewardDialogConfirmCallback(
            activity,
            isGuideTestTag,
            isNewUserFirstRedPocketAmount,
            episode,
            movieTicketBalanceBean,
            successMovieTicketDramaDialogRunnable
        ))
        successMovieTicketDramaDialog.setOnDismiss(RewardDismissCallback(
            isNewUserFirstRedPocketAmount,
            activity,
            isGuideTestTag,
            episode,
            movieTicketBalanceBean,
            successMovieTicketDramaDialogRunnable
        ))
        // State 0 is posted as the dialog opens, while the unlock paths elsewhere in this package
        // post state 1.
        EventBus.getDefault().post(PlayStateEvent(0))
        DramaAnalytics.trackPopupName(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            if (isGuideTestTag) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // The branches are checked in order, so the first-red-pocket case wins over the tip. Each
        // branch tracks its own decoded popup name, and only the first two can animate the balance
        // view into flAni.
        if (isNewUserFirstRedPocketAmount.element) {
            activity.dramaBalanceView.animateTransition(activity.flAni, null, null, movieTicketBalanceBean)
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else if (showNewUserRedPocketTip) {
            if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.dramaBalanceView.animateTransition(activity.flAni, null, null, movieTicketBalanceBean)
            }
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else {
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        (activity.getPresenter() as DramaPlayPresenter).requestMovieTicketBalance()
    }
}
