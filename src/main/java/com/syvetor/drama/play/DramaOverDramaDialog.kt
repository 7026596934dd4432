/*
 * A non-cancelable dialog whose two buttons each pick a caller-supplied action, dismiss, and leave
 * callDismiss to run that action. Callers set openRunnable and closeRunnable, then call
 * show(drama).
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int = R.layout.gz_drama_over_drama_dialog
    private var title: TextView? = null
    // Action picked by the pressed button, run once the dialog is dismissed
    private var runnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var openRunnable: Runnable? = null

    /**
     * The base dismissal work runs first, then the chosen action; runnable stays null if no button
     * was pressed.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close it, so only the two buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        title = findViewById(R.id.tv_title)
        title?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        // openRunnable is read at click time, before dismiss(), so callDismiss sees the chosen
        // action.
        findViewById<View>(R.id.iv_open)?.setOnClickListener { view ->
            this@DramaOverDramaDialog.runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            this@DramaOverDramaDialog.runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    // The drama that just ended (the play page shows the dialog with it)
    var drama: DramaItem? = null

    fun show(drama: DramaItem) {
        this.drama = drama
        show()
    }
}
