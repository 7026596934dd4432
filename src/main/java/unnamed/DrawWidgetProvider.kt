package unnamed

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

/** Builds the Pangle draw (immersive video feed) widget; the handler's custom items go with it. */
class DrawWidgetProvider {

    fun createDrawWidget(enableRefresh: Boolean, progressBarStyle: Int, handler: DrawWidgetHandler): DrawWidget {
        val widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
        )
        return DrawWidget(widget, handler)
    }

    /** The built widget: its fragment and the controls handed to the host. */
    class DrawWidget(private val widget: IDPWidget?, private val handler: DrawWidgetHandler) {
        val fragment: Fragment?
            get() = widget?.fragment

        fun refresh() {
            widget?.refresh()
        }

        fun release() {
            widget?.destroy()
            handler.onRelease()
        }

        fun pause() {
            fragment?.userVisibleHint = false
        }

        fun resume() {
            fragment?.userVisibleHint = true
        }
    }
}
