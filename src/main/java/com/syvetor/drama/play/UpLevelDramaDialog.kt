/*
 * Shows a level-up dialog that compares the user's current level with the first withdraw condition
 * of a supplied withdraw info, then picks the description and button text from the result. The
 * caller sets the withdraw info through refreshWithdrawInfo and assigns the two callbacks before
 * showing the dialog. On each show, onStart fetches the level from DataCenter, fills the views and
 * records in gotoWithdrawPage whether the target is met. Tapping the close icon or tvISee stores
 * the matching callback, and callDismiss passes it that flag when the dialog closes.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.Callback3
import unnamed.StringDecoder
import unnamed.TextStyler2
import unnamed.UnitValue
import unnamed.UserInfo3

class UpLevelDramaDialog(
    var activity: Activity,
) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var ivClose: View? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null

    var closeRunnable: Callback3<in Boolean, UnitValue>? = null
    var iSeeRunnable: Callback3<in Boolean, UnitValue>? = null

    /**
     * Holds the callback chosen by the last button tap; callDismiss invokes it, so it must be
     * assigned before dismiss() runs.
     */
    private var runnable: Callback3<in Boolean, UnitValue>? = null
    private var tvLevel: TextView? = null
    private var withdrawInfo: UserInfo3.WithdrawInfo? = null

    /**
     * True only when the fetched level reaches the first condition's targetNum; it is the value
     * handed to the chosen callback on dismissal.
     */
    private var gotoWithdrawPage = false

    override fun callDismiss() {
        // Null-safe: if no button has set runnable, nothing is invoked and the base dismissal
        // still runs.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    override fun getLayoutResource() = R.layout.up_level_drama_dialog

    override fun init() {
        // The back key and outside taps do not dismiss, so closing goes through the two click
        // listeners or a direct dismiss call.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextStyler2.applyGradient(tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        // This text is replaced in onStart once a first withdraw condition is found.
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // Assigned before dismiss() so that callDismiss passes the flag to closeRunnable
            // rather than iSeeRunnable.
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Reset on every show so a previous result does not carry over; it stays false if
        // withdrawInfo is null or has no conditions.
        gotoWithdrawPage = false
        DataCenter.getInstance().fetchUserExpAndLevel { exp, level ->
            tvLevel?.text = "$level"
        }

        // Skipped entirely when refreshWithdrawInfo has not been called, so the target views keep
        // their layout values.
        withdrawInfo?.let {
            tvTargetQian?.text = "${it.amount}"
            // Compare the user's level with the first withdraw condition
            DataCenter.getInstance().fetchUserExpAndLevel { exp, level ->
                it.withdrawConditions?.takeIf {
                    // A null or empty condition list stops here, so get(0) is reached only when at
                    // least one entry exists.
                    it.isNotEmpty()
                }?.get(0)?.let { withdrawCondition ->
                    tvTargetLevel?.let { view ->
                        view.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawCondition.targetNum
                    }
                    // Example: with targetNum 5, a level of 5 sets the flag to true, while a level
                    // of 3 takes the else branch and shows 5 - 3 = 2 before the amount.
                    if (level >= withdrawCondition.targetNum) {
                        tvDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.amount}"
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        gotoWithdrawPage = true
                    } else {
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        gotoWithdrawPage = false
                        tvDesc?.text =
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${withdrawCondition.targetNum - level}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.amount}"
                    }
                }
            }

        }

    }

    /**
     * This only stores the info; the views update on the next onStart, so call it before showing
     * the dialog.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo3.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
