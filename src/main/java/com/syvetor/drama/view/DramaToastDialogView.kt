package com.syvetor.drama.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.DimenUtils

/** A toast drawn as a dialog over the page: shown for [showToast]'s show time, then faded out. */
class DramaToastDialogView(context: Context) : Dialog(context) {

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        val padding = DimenUtils.getPixelSize(R.dimen.gz_dp_12)
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = DimenUtils.getPixelSize(R.dimen.gz_dp_8).toFloat()
        }
    }

    init {
        setContentView(textView)
        setCancelable(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setGravity(Gravity.CENTER)
        }
    }

    fun showToast(text: String, showMillis: Long, fadeMillis: Long) {
        textView.text = text
        textView.alpha = 1f
        show()
        textView.postDelayed({
            textView.animate().alpha(0f).setDuration(fadeMillis).withEndAction {
                if (isShowing) dismiss()
            }.start()
        }, showMillis)
    }
}
