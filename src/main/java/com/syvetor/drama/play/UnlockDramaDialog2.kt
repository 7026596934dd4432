/*
 * Shows a non-cancelable unlock dialog whose three buttons each pick one of three caller-supplied
 * callbacks and then dismiss it, and the picked callback runs in callDismiss. show and show2 store
 * the drama and episode and set needIvNoWatchA before showing. That flag drives onStart: it
 * toggles the ivNoWatchA image and decides which branch fills tvBalanceNum. On each start the
 * dialog asks DataCenter for a minimum value and passes either a preset ecpm divided by 1000 or
 * that value divided by a decoded string to dealFanli, whose results fill tvBalanceNum and
 * tvDouble.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyler2

class UnlockDramaDialog2(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val TAG = StringDecoder.decode(byteArrayOf(-63, 43, 46, -65, -80, -6, 104, -89, -14, -69, 82, -69, 0, 25, 59, 5), byteArrayOf(-50, 59, 120, -32, -45, -19, 94, -5, -48, -43, -83, -54, -3, 0, 115, -50))
    /**
     * Written by show and show2 and read both in onStart and inside the asynchronous callbacks it
     * registers.
     */
    internal var needIvNoWatchA: Boolean = true

    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null

    /**
     * Each view is looked up on first access and may be null, so every use goes through a safe
     * call.
     */
    internal val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    internal val tvDouble: TextView? by lazy { findViewById<TextView>(R.id.tv_double) }
    private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvTitleDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val ivNoWatchA: ImageView? by lazy { findViewById<ImageView>(R.id.iv_no_watch_a) }
    private val ivClose: View? by lazy { findViewById<View?>(R.id.iv_close) }

    /**
     * Set by the caller before showing. A value of zero or less makes onStart use the value from
     * requestMinEcpm instead.
     */
    var jlEcpm = 0.0
    var kpEcpm = 0.0

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        DataCenter.getInstance().requestMinEcpm { r ->
            if (needIvNoWatchA) {
                // Example: a kpEcpm of 2500.0 gives divide2(2500.0, 1000.0), which goes to
                // dealFanli as a string. A kpEcpm of 0 uses r instead.
                if (kpEcpm <= 0) {
                    DataCenter.getInstance().dealFanli(
                        DecimalUtils.divideString(
                            r,
                            StringDecoder.decode(byteArrayOf(25, -53, -41, 103), byteArrayOf(106, -94, -74, 18, 81, 17, 84, 21))
                        ).toString()
                    ) { data ->
                        tvBalanceNum?.text = data
                    }
                } else {
                    DataCenter.getInstance().dealFanli(
                        DecimalUtils.divide2(kpEcpm, 1000.0).toString()
                    ) { data ->
                        tvBalanceNum?.text = data
                    }
                }
            }

            // When jlEcpm is not positive, tvDouble gets fixed decoded text. tvBalanceNum is
            // filled here only in show2 mode, because in show mode the block above already fills
            // it.
            if (jlEcpm <= 0) {
                tvDouble?.text = StringDecoder.decode(byteArrayOf(-60, 15, -88, 7), byteArrayOf(-95, 100, -56, 114, -18, 69, -24, 23))

                if (!needIvNoWatchA) {
                    DataCenter.getInstance().dealFanli(
                        DecimalUtils.divideString(
                            r,
                            StringDecoder.decode(byteArrayOf(12, 100, 1, -49), byteArrayOf(99, 16, 109, -95, -51, 91, -112, -110))
                        ).toString()
                    ) { data ->
                        tvBalanceNum?.text = data
                    }
                }
            } else {
                // In show2 mode, tvBalanceNum shows the dealFanli result divided again by a
                // decoded string and then formatted. tvDouble always shows a decoded prefix
                // followed by the same result.
                DataCenter.getInstance().dealFanli(
                    DecimalUtils.divide2(jlEcpm, 1000.0).toString()
                ) { data ->
                    if (!needIvNoWatchA) {
                        tvBalanceNum?.text =
                            DecimalUtils.formatString(
                                DecimalUtils.divideString(
                                    data,
                                    StringDecoder.decode(byteArrayOf(23, -50, 84, 94), byteArrayOf(104, -89, 56, 53, 28, -106, 53, 97))
                                )
                            )
                    }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(14, -31, -119, 95, -11), byteArrayOf(97, -107, -24, 57, -100, 80, 85, 53)) + data + ""
                }
            }
        }

        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's layout space, so the rest of the dialog
            // does not shift.
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }

    /**
     * Holds the callback picked by the last button press.
     */
    private var runnable: Runnable? = null

    /**
     * Runs the picked callback after the base dismissal logic. If no button set one, nothing extra
     * runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // With both disabled, neither the back key nor an outside touch closes the dialog, leaving
        // the three buttons as the way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_open)?.setOnClickListener {
            // Copies openRunnable as it is at click time, so reassigning openRunnable afterwards
            // does not change this choice.
            runnable = openRunnable
            dismiss()
        }

        findViewById<View?>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }

        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.text = StringDecoder.decode(byteArrayOf(25, 28, -64, -66, -101, -98, -77, 12), byteArrayOf(122, 116, -87, -41, -8, -20, -45, 113))
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(103, -2, -76, -112, 7), byteArrayOf(14, -112, -45, -3, 117, 90, 121, -15))

        // Styles tvBalanceNum through TextStyler2 with two decoded string arguments. The unit
        // label below gets its own pair.
        TextStyler2.applyGradient(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(75, -17, -107, -12, -66, -14, -118, -25, -94, -54, -59, 102, -125, -66, -103, 37), byteArrayOf(41, -127, -29, -104, -55, -101, -1, -117, -57, -71, -78, 15, -24, -49, -6, 68)),
            StringDecoder.decode(byteArrayOf(100, 72, -33, -13, -52, -50), byteArrayOf(11, 61, -80, -104, -119, -93, -13, -19))
        )

        TextStyler2.applyGradient(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(1, -88, -42, -54, 24, -105, -118, -31, -21, 59, 87, 91, -51, 21, 61, 20), byteArrayOf(98, -33, -72, -105, 38, 121, -1, -103, -3, 109, 35, 26, -87, 108, 6, 85)),
            StringDecoder.decode(byteArrayOf(67, 27, -107, -29, -97, -56), byteArrayOf(-8, -4, 120, 99, 60, -114, 9, 49))
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(-119, -9, 28, 79, -25), byteArrayOf(28, -47, -51, 108, -37, 20, 54, -71))
    }

    /**
     * Set by the caller before a button is pressed. A null entry means that button only dismisses
     * the dialog.
     */
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        // True shows the ivNoWatchA image and fills the balance from kpEcpm, or from the requested
        // value when kpEcpm is not positive.
        needIvNoWatchA = true
        show()
    }

    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        // False hides the image and fills the balance from the jlEcpm path or the requested value
        // instead.
        needIvNoWatchA = false
        show()
    }
}
