/*
 * Handles the two on-screen locations passed from a reward dialog by resolving the operate mode
 * first and branching inside its callback, recording the popup dialog separately in every branch.
 * Mode 5 logs a click, opens the withdraw screen and posts PlayStateEvent(1). For any other mode,
 * the first flag shows the floating web window through showWindow with the drama id, and the
 * second calls show with the activity. The fallback logs a click only if the third flag is set and
 * hands the two locations to the wrapped dialog function.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.PlayStateEvent
import unnamed.StringDecoder

/*
 * @description：提现ab测试
 */
class AwardSuccessTryOutCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable:
        (@ParameterName(name = "ivMoveTickectLocation") IntArray?, @ParameterName(name = "ivRedPocketLocation") IntArray?) -> Unit,
) :
    Function2<@ParameterName(name = "ivMoveTickectLocation") IntArray?, @ParameterName(name = "ivRedPocketLocation") IntArray?, Unit> {
    override fun invoke(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
    ) {
        OperateModeUtil.instance.getOperateMode {
            when (it) {
                // Mode 5 takes precedence over all three flags.
                5 -> {
                    DramaAnalytics.trackPopupDialog(dramaPlayActivity.dramaItem,
                        dramaPlayActivity.moduleName, dramaPlayActivity.moduleOrder,
                        dramaPlayActivity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        dramaPlayActivity.dramaItem)
                    // If no activity is found for the context, navigation is skipped while the
                    // event on the next line is still posted.
                    val activity = ActivityUtils.getActivityByContext(dramaPlayActivity)
                    activity?.let { DramaRouterPath.instance.jumpToWithDraw(it) }
                    EventBus.getDefault().post(PlayStateEvent(1))
                }
                else -> {
                    // The flag branches are exclusive and checked in order: when the first and
                    // second flags are both true, only the first runs.
                    if (isWithdrawGuideTest2.element) {
                        DramaAnalytics.trackPopupDialog(dramaPlayActivity.dramaItem,
                            dramaPlayActivity.moduleName, dramaPlayActivity.moduleOrder,
                            dramaPlayActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem)
                        // Unlike the mode-5 path, neither this branch nor the next posts a
                        // PlayStateEvent.
                        DramaCommonWebView.getFloatWindow().showWindow(2, 1, dramaPlayActivity.dramaId)
                    } else if (isWithdrawGuideTest4.element) {
                        DramaAnalytics.trackPopupDialog(dramaPlayActivity.dramaItem,
                            dramaPlayActivity.moduleName, dramaPlayActivity.moduleOrder,
                            dramaPlayActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem)
                        // Passes the activity itself rather than the drama id used by the branch
                        // above.
                        DramaCommonWebView.getFloatWindow().show(dramaPlayActivity)
                    } else {
                        DramaAnalytics.trackPopupDialog(dramaPlayActivity.dramaItem,
                            dramaPlayActivity.moduleName, dramaPlayActivity.moduleOrder,
                            dramaPlayActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // The third flag only controls the click log; the dialog function below
                        // runs either way.
                        if (isWithdrawGuideTest123.element) {
                            DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem)
                        }
                        // The locations received by invoke are forwarded as they are, including
                        // null.
                        successMovieTicketDramaDialogRunnable.invoke(
                            ivMoveTickectLocation,
                            ivRedPocketLocation)
                    }
                }
            }
        }
    }
}
