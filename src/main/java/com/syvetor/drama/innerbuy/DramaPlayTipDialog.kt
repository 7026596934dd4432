/*
 * Shows a tip dialog that cannot be cancelled and whose body text carries two coloured link
 * ranges, each opening a DramaRouterPath destination when tapped. The Cancel and Agree buttons
 * both call dismiss() and then store either cancelRunnable or agreeRunnable in runnable.
 * callDismiss runs whatever runnable holds when it is called. Callers set the two Runnables
 * through the setters before the user presses a button.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil

import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {
    private var cancelRunnable: Runnable? = null
    private var agreeRunnable: Runnable? = null
    /**
     * The Runnable that callDismiss runs. It stays null until a button is pressed, so dismissing
     * before that runs nothing.
     */
    private var runnable: Runnable? = null


    // Each link range runs from the length of one text prefix to the length of a longer one
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        // The spans below index into this text, so each start and end must lie within its length,
        // or setSpan throws IndexOutOfBoundsException.
        val content = SpannableString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        val vipStart = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        val vipEnd = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length

        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at vipStart joins the link and text
        // inserted at vipEnd does not.
        content.setSpan(
            VipProtocolSpan(),
            vipStart,
            vipEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        content.setSpan(
                DramaStringUtil.NoUnderlineSpan(),
                vipStart, vipEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour it
        // can parse.
        content.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))),
            vipStart,
            vipEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The second link is built the same way as the first: a click span, a NoUnderlineSpan and
        // a colour span over one range.
        val subscribeStart = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        val subscribeEnd = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length

        content.setSpan(
            SubscribeProtocolSpan(),
            subscribeStart,
            subscribeEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        content.setSpan(
                DramaStringUtil.NoUnderlineSpan(),
                subscribeStart, subscribeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        content.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))),
            subscribeStart,
            subscribeEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return content
    }

    /**
     * Declared as a nested class, not an inner one, so the span holds no reference to the dialog.
     */
    class VipProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawWithoutGuide()
        }
    }

    /**
     * Handles taps on the second range. It opens a different route from VipProtocolSpan.
     */
    class SubscribeProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.navigateToWithDrawGuideOff()
        }
    }


    /**
     * The stored Runnable runs only after the base class has finished its own dismissal.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int = R.layout.hh_drama_play_tip_dialog

    override fun init() {
        // Back presses and outside taps do not close the dialog, so only the two buttons lead to
        // callDismiss.
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        tvContent?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        tvCancel?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        tvAgree?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        tvContent?.apply {
            // This spanned text replaces the plain text set above.
            text = getVipAndSubscribeProtocolSpanB()
            // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
            // stops a tapped link from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        tvCancel?.apply {
            setOnClickListener {
                dismiss()
                // runnable is assigned after dismiss() returns, so callDismiss sees this value
                // only if it runs after this listener has finished.
                runnable = cancelRunnable
            }
        }

        tvAgree?.apply {
            setOnClickListener {
                dismiss()
                runnable = agreeRunnable
            }
        }

    }

    fun getCancelRunnable(): Runnable? = cancelRunnable

    fun setCancelRunnable(cancelRunnable: Runnable?) {
        this.cancelRunnable = cancelRunnable
    }

    fun getAgreeRunnable(): Runnable? = agreeRunnable

    fun setAgreeRunnable(agreeRunnable: Runnable?) {
        this.agreeRunnable = agreeRunnable
    }
}
