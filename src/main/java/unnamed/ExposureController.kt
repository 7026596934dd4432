/*
 * Holds the current exposure strategy and swaps it on request. Every strategy it builds gets the
 * same runnable. When that runnable runs, it passes the manager's non-null ll1l11l() result to
 * lIii1i.
 */
package unnamed

import com.bytedance.applog.exposure.ViewExposureManager
import com.bytedance.bdtracker.p0

/**
 * 曝光控制器，负责管理曝光策略
 */
class ExposureController(private val exposureManager: ViewExposureManager) {

    private val exposureRunnable = Runnable {
        exposureManager.ll1l11l()?.let { activity ->
            exposureManager.lIii1i(activity)
        }
    }

    // 当前使用的策略实例
    @JvmField
    var strategy: ExposureStrategy = DefaultExposureStrategy(exposureRunnable)

    // 按类型切换策略，非节流类型均使用默认策略
    fun updateStrategy(type: p0?) {
        // A null type takes the else branch, so it also yields a fresh default strategy.
        strategy = when (type) {
            p0.THROTTLE -> ThrottledExposureStrategy(exposureRunnable)
            else -> DefaultExposureStrategy(exposureRunnable)
        }
    }

}
