package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONObject

/** A floating H5 window carried over the app's pages: shown, moved with the current page, tracked and hidden. */
interface PopupController {

    fun show(activity: Activity)

    fun showForPage(activity: Activity, pageName: String)

    fun hide()

    fun attachTo(activity: Activity)

    fun detachFrom(activity: Activity)

    fun setPageTag(tag: String)

    fun recordExposure(view: Int, seq: Int, order: String)

    fun clearExposure()

    fun shouldShow(activity: Activity): Boolean

    fun isShowing(): Boolean

    fun setEventName(eventName: String)

    fun trackView(activity: Activity, obj: JSONObject?)

    /** Shows the window again over a page it has already been shown on. */
    fun showExpandIfNeed(activity: Activity) {
        if (shouldShow(activity)) {
            show(activity)
        }
    }

    /** The H5 page reports its state: the window's page tag. */
    fun updateState(state: String) = setPageTag(state)

    fun showWindow(view: Int, seq: Int, order: String) = recordExposure(view, seq, order)

    /** Finishes the open pages of the given class (simple name). */
    fun finishActivity(simpleName: String) {
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass.simpleName == simpleName) {
                activity.finish()
            }
        }
    }
}
