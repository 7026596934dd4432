/*
 * Once withdrawability is known, sets up and shows the award success dialog. It adjusts the
 * profile's vipActive and isNewUser and sets three shared flags from the withdraw guide variant.
 * It passes both to the dialog's close and confirm callbacks, which share one
 * DramaBalanceAnimCallback. Before showing the dialog it posts PlayStateEvent(0) and logs the
 * popup name. Finally it asks OperateModeUtil for the operate mode with an
 * AwardSuccessBalanceCallback that receives the same flags.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BaseDialog
import unnamed.DramaAnalytics
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.v60
import unnamed.z00

internal class AwardMovieTicketCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: BaseDialog?,
    private val activity: DramaPlayActivity
) : v60<Boolean?, z00> {

    override fun invoke(withdrawable: Boolean?): z00 {
        // This is the default that the guide-variant branches below may override to false.
        movieTicketBalanceBean.vipActive = UserUtil.guideState == 2
        // Flags handed to the dialog callbacks, chosen by the withdraw guide variant
        val guidingVideo = Ref.BooleanRef()
        // Each Ref starts false, and the same instances go to all three callbacks below, so a
        // change made by one is seen by the others.
        val newUser = Ref.BooleanRef()
        val isPkScene = Ref.BooleanRef()
        // A null argument throws on !!. Both the PK-scene and new-user flags need a withdrawable
        // balance.
        if (withdrawable!!) {
            if (UserUtil.isCode1(withdrawGuideTest)
                || UserUtil.isCode2(withdrawGuideTest)
                || UserUtil.isCode3(withdrawGuideTest)
            ) {
                isPkScene.element = true
            }

            // For example, code2 with withdrawable true sets isPkScene and newUser true, vipActive
            // false and isNewUser true.
            if (UserUtil.isCode2(withdrawGuideTest)) {
                newUser.element = true
                movieTicketBalanceBean.vipActive = false
                movieTicketBalanceBean.isNewUser = true
            }
        }
        // This is checked whether or not the balance is withdrawable. Codes 4, 9 and 10 set
        // guidingVideo and force the new-user profile state.
        if (UserUtil.isCode4(withdrawGuideTest)
            || UserUtil.isCode9(withdrawGuideTest)
            || UserUtil.isCode10(withdrawGuideTest)
        ) {
            guidingVideo.element = true
            movieTicketBalanceBean.vipActive = false
            movieTicketBalanceBean.isNewUser = true
        }
        // A null dialog throws here. The profile is pushed into the dialog before its handlers are
        // set and it is shown, so it displays the adjusted values.
        successMovieTicketDramaDialog!!.refreshWithdrawInfo(movieTicketBalanceBean)
        val animCallback = DramaBalanceAnimCallback(activity, movieTicketBalanceBean)

        successMovieTicketDramaDialog.setCloseRunnable(
            AwardSuccessOperateModeCallback(activity, newUser, guidingVideo, isPkScene, animCallback)
        )
        successMovieTicketDramaDialog.setISeeRunnable(
            AwardSuccessTryOutCallback(activity, newUser, guidingVideo, isPkScene, animCallback)
        )
        // This is posted before show(). The flow's later end points post PlayStateEvent(1).
        EventBus.getDefault().post(PlayStateEvent(0))
        DramaAnalytics.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        successMovieTicketDramaDialog.show()

        // This runs after show() and shares the flags that were fixed above.
        val util = OperateModeUtil.getInstance()
        util.getOperateMode(AwardSuccessBalanceCallback(activity, movieTicketBalanceBean, newUser, guidingVideo, isPkScene))
        return Unit
    }
}
