/*
 * Prepares and shows the success dialog after a red-pocket claim for the first drama. Both
 * listeners are attached before the show, which runs inside a task handed to the main service. The
 * go button opens the withdrawal float window or plays the drama, depending on isCanWithdraw.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceRefreshEvent
import unnamed.DelayedRunner
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 红包领取成功回调
 */
class RedPocketSuccessCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : Function2<DramaItem, String, Unit> {

    override fun invoke(firstDrama: DramaItem, typeName: String) {
        // The close listener is set before the dialog is shown, so closing always reaches the
        // reward callback for this drama.
        fragment.newUserRedPocketSuccessDialog.setCloseListener(StrongNetRewardCallback(firstDrama))
        fragment.newUserRedPocketSuccessDialog
            .setGoListener { _, _ ->
                if (isCanWithdraw) {
                    //跳转提现
                    DramaCommonWebView.getFloatWindow().showWindow(1, 1,
                        firstDrama.gzKsDrama.contentId.toString())
                }else{
                    //跳转第一个短剧
                    fragment.context?.let {
                        // When the fragment is detached, context is null and playback is skipped,
                        // but the withdraw-guide check below still runs.
                        DramaPlayActivity.startDrama(firstDrama.gzKsDrama.contentId.toString(),typeName+StringDecoder.decode(byteArrayOf(), byteArrayOf()),1,"",
                            it
                        )
                    }
                }
                UserUtil.isWithdrawGuideTestGroup(StrongNetPopupClickCallbackB(firstDrama))
            }
        val service: IMainService = ComponentManager.getInstance().getMainService()
        service.execute(Runnable {
            // The popup-show event is tracked only when the group check reports true; the dialog
            // is shown regardless.
            UserUtil.isWithdrawGuideTestGroup { isWithdraw ->
                if (isWithdraw) {
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
                }
            }
            fragment.newUserRedPocketSuccessDialog.show()
            // The balance refresh is posted 300 ms after show() is called, through the default
            // EventBus, to whatever subscribes to BalanceRefreshEvent.
            DelayedRunner.postDelayed({ EventBus.getDefault().post(BalanceRefreshEvent()) }, 300)
        })
    }
}
