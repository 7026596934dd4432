/*
 * Fetches drama detail data and opens the drama detail view, passing results to an optional
 * listener that can be swapped or set to null at any time. A detail request goes through
 * DataCenter, writes two log entries and hands the result to the listener. Opening the detail view
 * first asks DataCenter about the withdraw state, then calls the component SDK's drama service
 * with spacing chosen from that answer. The listener is read only when each response arrives, so
 * if it is null the result is dropped without error. The lifecycle hooks do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DimenUtils
import unnamed.DownloadLogger
import unnamed.DramaDetailListener2
import unnamed.DramaItem
import unnamed.LifecycleCallbacks
import unnamed.StringDecoder

class CSJDramaPlayPresenter(
    var callback: DramaDetailListener2?
) : LifecycleCallbacks {


    /**
     * Each pixel dimension resource is converted to dp once, when the presenter is built, and
     * reused for every detail view.
     */
    private val spacingDp10 = SizeUtils.px2dp(DimenUtils.getDimensionValue(R.dimen.gz_dp_10))
    private val spacingDp20 = SizeUtils.px2dp(DimenUtils.getDimensionValue(R.dimen.gz_dp_20))
    private val spacingDp62 = SizeUtils.px2dp(DimenUtils.getDimensionValue(R.dimen.gz_dp_62))
    fun requestDramaDetail(dramaId: String) {
        DataCenter.getInstance()
            .requestDramaDetail(
                dramaId,
                { result ->
                    DownloadLogger.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // This second log entry ends with whether the listener is null at the moment
                    // the response arrives.
                    DownloadLogger.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (callback == null)
                    )
                    callback?.requestDramaDetailResult(result)
                },
            )
    }

    fun createDramaDetail(context:Context, dramaItem: DramaItem) {
        // The spacing is chosen inside this callback, so the detail view opens only after the
        // withdraw check answers.
        DataCenter.getInstance().checkLotteryAndLevelWithdraw() {withDrawAvailable, totalWithdrawTimes->
            val spacing = if (withDrawAvailable && totalWithdrawTimes == 2) {
                spacingDp62
            } else {
                spacingDp20
            }
            // The listener's drama listener is taken when the view opens, but widget data is
            // forwarded to whichever listener is set when it arrives.
            ComponentManager.getThirdGGSdkService().getDramaService().showDramaDetail(
                context,
                dramaItem.gzdpDrama,
                spacingDp10,
                spacing,
                null,
                callback?.requestDramaDetailOnIGZDPDramaListener(dramaItem),
                { dpWidgetData ->
                    callback?.requestDramaDetailResultDpWidget(dpWidgetData)
                },
            )
        }
    }


    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }


}
