package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Moves the floating window along with the pages: brought to a resumed page it has been shown on, let go on pause. */
class PopupLifecycleCallbacks(private val controller: PopupController) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (controller.shouldShow(activity)) {
            controller.show(activity)
            controller.attachTo(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        controller.detachFrom(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
