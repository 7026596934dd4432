package unnamed

import android.os.Handler
import android.os.Looper

/** How ExposureController runs its view-exposure check when the views change. */
interface ExposureStrategy {
    fun onViewsChanged()
}

/** Checks at once, on every change. */
class DefaultExposureStrategy(private val check: Runnable) : ExposureStrategy {
    override fun onViewsChanged() = check.run()
}

/** Checks at most once per interval: changes within it share one delayed check. */
class ThrottledExposureStrategy(private val check: Runnable, private val intervalMs: Long = 500L) : ExposureStrategy {
    private val handler = Handler(Looper.getMainLooper())

    override fun onViewsChanged() {
        if (!handler.hasCallbacks(check)) handler.postDelayed(check, intervalMs)
    }
}
