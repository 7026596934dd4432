/*
 * Handles the two on-screen locations passed from a reward dialog by first asking OperateModeUtil
 * for the current operate mode and deciding everything inside that callback. Each outcome logs the
 * popup through DramaAnalytics. Mode 5 then logs a click, opens the withdraw screen and posts
 * PlayStateEvent(1); for any other mode the three shared flags are checked in order. The first two
 * flags log a click and post the event; when neither is set, a click is logged only if the third
 * flag is set, and the locations go to the wrapped movie-ticket dialog function.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.PlayStateEvent
import unnamed.StringDecoder

/*
 * @description：提现运营模式回调
 */
class AwardSuccessOperateModeCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable:
        (@ParameterName(name = "ivMoveTickectLocation") IntArray?, @ParameterName(name = "ivRedPocketLocation") IntArray?) -> Unit
) :
    Function2<@ParameterName(name = "ivMoveTickectLocation") IntArray?, @ParameterName(
        name = "ivRedPocketLocation"
    ) IntArray?, Unit> {
    /**
     * Both locations may be null and are passed through unchanged; only the fall-through branch
     * uses them.
     */
    override fun invoke(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?
    ) {
        OperateModeUtil.instance.getOperateMode {
            // Runs before the mode switch, so the dialog event is recorded for every mode and flag
            // combination.
            DramaAnalytics.trackPopupDialog(dramaPlayActivity.dramaItem,
                dramaPlayActivity.moduleName, dramaPlayActivity.moduleOrder,
                dramaPlayActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            when (it) {
                5 -> {
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        dramaPlayActivity.dramaItem)
                    // The activity lookup can yield null; then the jump is skipped, but the
                    // play-state event below is still posted.
                    ActivityUtils.getActivityByContext(dramaPlayActivity)?.let { activity1 ->
                        DramaRouterPath.instance.jumpToWithDraw(
                            activity1
                        )
                    }
                    EventBus.getDefault().post(PlayStateEvent(1))
                }
                else -> {
                    if (isWithdrawGuideTest2.element) {
                        DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem)
                        EventBus.getDefault().post(PlayStateEvent(1))
                    } else if (isWithdrawGuideTest4.element) {
                        DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem)
                        EventBus.getDefault().post(PlayStateEvent(1))
                    } else {
                        if (isWithdrawGuideTest123.element) {
                            DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                dramaPlayActivity.dramaItem)
                        }
                        // Reached whenever the first two flags are false, whether or not the third
                        // flag is set.
                        successMovieTicketDramaDialogRunnable.invoke(
                            ivMoveTickectLocation,
                            ivRedPocketLocation
                        )
                    }
                }
            }
        }
    }
}
