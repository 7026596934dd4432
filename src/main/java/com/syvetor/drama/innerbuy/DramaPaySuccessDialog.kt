/*
 * Shows a cancellable confirmation dialog after payment, where the close icon and the confirm
 * button both dismiss it. closeRunnable runs from the callDismiss override and also after a back
 * press.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaPaySuccessDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var closeRunnable: Runnable? = null
    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base dismissal logic has finished.
        closeRunnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val sureTv = findViewById<TextView>(R.id.sure_tv)
        // Confirm text comes from a decoded constant, not the layout.
        sureTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sureTv?.setOnClickListener{
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Also runs after back press, on top of the call in callDismiss.
        closeRunnable?.run()
    }

}
