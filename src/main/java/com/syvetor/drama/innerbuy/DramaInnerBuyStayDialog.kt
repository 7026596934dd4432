/*
 * Shows a cancelable dialog with a price and an expiry, filling its labels from StringDecoder and
 * passing button taps to four optional Runnable callbacks. The setters store the price and expiry
 * in fields and also update the views if they are already bound. init binds the views and applies
 * the stored values again, so the setters work whether they are called before or after init. Close
 * and cancel dismiss the dialog and then run their callback, while pay only runs onPayCallback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import unnamed.StringDecoder

class DramaInnerBuyStayDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Kept in fields so init can apply values that were set before the views existed.
     */
    private var openNowPrice:String="" // 现价
    private var expireTime:String="" //过期时间

    var onCloseCallback:Runnable?=null
    var onLeaveCallback:Runnable?=null
    var onPayCallback:Runnable?=null
    var onShowCallback:Runnable?=null

    /**
     * These stay null until init binds them, and the setters use safe calls, so an update before
     * init only changes the fields.
     */
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    private var freeDramaNumTv: TextView? = null

    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.text = price
    }

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // When the expiry equals the decoded marker string, the title description is cleared;
        // otherwise it gets a decoded text.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.title_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.sure_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_text_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_desc)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expireTimeTv = findViewById<TextView>(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        freeDramaNumTv = findViewById<TextView>(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        titleDescTv = findViewById<TextView>(R.id.title_desc_tv)

        openNowPriceTv = findViewById<TextView>(R.id.open_now_price_tv)

        // An empty expiry keeps the decoded default in expireTimeTv and leaves titleDescTv unset.
        if (!TextUtils.isEmpty(expireTime)){
            expireTimeTv?.text = expireTime
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice

        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }
        // Pay does not dismiss the dialog; closing is left to whoever handles onPayCallback.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }
        findViewById<TextView>(R.id.cancel_tv)?.let {
            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            it.setOnClickListener {
                // Dismiss runs before the callback, so the callback sees the dialog already
                // dismissing.
                dismiss()
                onLeaveCallback?.run()
            }
        }
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    /**
     * Back press runs neither onCloseCallback nor onLeaveCallback.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun show() {
        super.show()
        // Runs only after super.show returns.
        onShowCallback?.run()
    }
}
