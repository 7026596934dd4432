package unnamed

import android.view.View
import android.view.ViewGroup

/** Draws the items of a draw-video widget and hears its events; the widget's controls come back as a DrawWidgetCallback. */
interface DrawWidgetHandler {

    /** One video of the widget. */
    class DrawWidgetInfo

    /** The controls of a shown widget. */
    interface DrawWidgetCallback {
        fun refresh()

        fun release()

        fun pause()

        fun resume()
    }

    fun createView(parent: ViewGroup): View

    fun onPrepare(params: Map<String, Any>)

    fun onBindView(
        view: View,
        imageUrl: MutableList<String>,
        mediaWidth: Int,
        mediaHeight: Int,
        video: DrawWidgetInfo,
        params: Map<String, Any>
    )

    fun onEvent(params: Map<String, Any>)

    fun onComplete(params: Map<String, Any>?)

    fun onError(resultCode: Int, params: Map<String, Any>?)

    fun onRelease()
}
