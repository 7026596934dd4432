package unnamed

import android.app.Activity

/** Logs a line about a screen, tagged with the screen's class name. */
object ActivityLogger {
    @JvmStatic
    fun log(activity: Activity, message: String) {
        Logger3.info(activity.javaClass.simpleName, message)
    }
}
