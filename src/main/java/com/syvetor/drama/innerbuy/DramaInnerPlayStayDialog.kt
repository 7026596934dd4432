/*
 * Shows a cancellable purchase prompt with an offer price, an expiry time and button text, and
 * passes taps to Runnables the caller assigns. Each setter stores its value and updates its view
 * only if init has already bound it; init then reapplies the stored price and expiry. The confirm
 * button text comes from buttonDesc in onStart, which runs after init has set a default.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaInnerPlayStayDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var sureTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    var onCloseCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onShowCallback: Runnable? = null

    /**
     * Kept so a price set before init still reaches the view when init binds openNowPriceTv.
     */
    private var openNowPrice: String = ""

    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.setText(price)
    }

    private var expireTime: String = ""

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // When expireTime equals this decoded constant the description is cleared; any other value
        // gets decoded description text.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.setText("")
        } else {
            titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        expireTimeTv?.setText(expireTime)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        // Default text, kept only when expireTime is still empty at init time.
        expireTimeTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        // An empty expireTime leaves the default above and keeps the layout's description text.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.setText(expireTime)
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.setText("")
            } else {
                titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

        }
        // Applied even when empty, so a price that was never set clears the layout's text.
        openNowPriceTv?.setText(openNowPrice)

        findViewById<TextView>(R.id.title_tv)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.free_drama_num_tv)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.free_drama_num_tv_desc)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.open_now_text_tv)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.sure_tv)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        findViewById<TextView>(R.id.cancel_tv)?.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // Dismisses first, then runs onCloseCallback.
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Unlike close and cancel, this does not dismiss; hiding the dialog is left to
        // onPayCallback.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Dismisses, then runs onLookGGUseCallback.
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener {
            dismiss()
            onLookGGUseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        // Sets the dialog window's navigation bar to black on every start.
        window?.let {
            BarUtils.setNavBarColor(
                it, ContextCompat.getColor(
                    it.context, R.color.color_000000
                )
            )
        }
        // Overwrites the text set in init, so setButtonDesc only shows once onStart runs again.
        sureTv?.setText(buttonDesc)

    }

    private var buttonDesc: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Only stores the value; nothing is redrawn until the next onStart.
     */
    fun setButtonDesc(buttonDesc: String) {
        this.buttonDesc = buttonDesc
    }

    override fun show() {
        super.show()
        // Runs after super.show, so the callback sees the dialog already shown.
        onShowCallback?.run()

    }
}
