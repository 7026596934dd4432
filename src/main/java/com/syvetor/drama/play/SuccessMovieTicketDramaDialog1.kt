/*
 * Shows a reward dialog that back presses and outside touches cannot dismiss, choosing a
 * movie-ticket or an experience look from the operate mode and a single-reward or
 * reward-plus-balance layout from the profile's awardBalance. init binds the views, sets fixed
 * texts and icon images, and wires the two buttons. onStart fills titles, visibility and numbers
 * from userProfile and the loaded balance info. Each button stores a callback before calling
 * dismiss. callDismiss then measures whichever reward icons belong to the visible group and passes
 * their window rects to that callback before the base dismissal runs.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.BaseDialog
import unnamed.DecimalUtils
import unnamed.DimenUtils
import unnamed.StringDecoder

// androidx.core.view.isVisible (core-ktx) is not in the build: the same read here
private val View.isVisible: Boolean get() = visibility == View.VISIBLE

class SuccessMovieTicketDramaDialog1(activity: Activity) : BaseDialog(activity) {

    private var container: ViewGroup? = null
    private var ivSuccessOverTitle: ImageView? = null
    private var ivTitle: ImageView? = null
    private var ivMoveTicket: ImageView? = null
    private var ivMoveTicket2: ImageView? = null
    private var ivRedPocket: ImageView? = null

    private var tvTickectNum: TextView? = null
    private var tvTickectNum2: TextView? = null
    private var tvTickectTitle2: TextView? = null
    private var tvTickectDesc2: TextView? = null

    private var tvExpNum: TextView? = null
    private var tvExpUnit: TextView? = null
    private var tvExpUnit2: TextView? = null
    private var tvExpNum2: TextView? = null

    private var tvBalanceNum: TextView? = null
    private var tvBalanceUnit: TextView? = null
    private var tvBalanceDesc: TextView? = null

    private var tvTickectDesc: TextView? = null
    private var tvTickectTitle: TextView? = null
    private var tvGo: TextView? = null
    /**
     * The Groups are looked up on first read instead of in init; onStart and callDismiss read
     * them, and any of them may be null if the layout lacks the id, which every use tolerates
     * through safe calls.
     */
    private val gTickectBalance by lazy {
        findViewById<Group>(R.id.g_tickect_balance)
    }
    private val gExpBalance by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }
    private val gExp by lazy {
        findViewById<Group>(R.id.g_exp)
    }
    private val gTickect by lazy {
        findViewById<Group>(R.id.g_tickect)
    }

    /**
     * Filled only in callDismiss and never cleared, so a dismissal where neither group family is
     * visible passes along the rects from an earlier dismissal, or null the first time.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null
    /**
     * Null until the go or close button assigns it; callDismiss invokes whatever is stored, so a
     * dismissal before any button press invokes nothing.
     */
    private var callback: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // With both disabled, the go and close buttons are this dialog's own ways to leave.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById<ViewGroup>(R.id.container)
        ivSuccessOverTitle = findViewById<ImageView>(R.id.iv_success_over_title)
        ivTitle = findViewById<ImageView>(R.id.iv_title)
        ivMoveTicket = findViewById<ImageView>(R.id.iv_move_tickect)
        ivMoveTicket2 = findViewById<ImageView>(R.id.iv_move_tickect2)
        ivRedPocket = findViewById<ImageView>(R.id.iv_red_pocket)

        tvTickectNum = findViewById<TextView>(R.id.tv_tickect_num)
        tvTickectNum2 = findViewById<TextView>(R.id.tv_tickect_num2)
        tvTickectTitle2 = findViewById<TextView>(R.id.tv_tickect_title2)
        // Texts set here are only defaults; onStart overwrites tvGo, tvBalanceUnit and tvExpUnit
        // again, so changes to those three must be made there too.
        tvTickectTitle2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTickectDesc2 = findViewById<TextView>(R.id.tv_tickect_desc2)
        tvTickectDesc2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tvExpNum = findViewById<TextView>(R.id.tv_exp_num)
        tvExpUnit = findViewById<TextView>(R.id.tv_exp_unit)
        tvExpUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvExpUnit2 = findViewById<TextView>(R.id.tv_exp_unit2)
        tvExpUnit2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvExpNum2 = findViewById<TextView>(R.id.tv_exp_num2)

        tvBalanceNum = findViewById<TextView>(R.id.tv_balance_num)
        tvBalanceUnit = findViewById<TextView>(R.id.tv_balance_unit)
        tvBalanceUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceDesc = findViewById<TextView>(R.id.tv_balance_desc)

        tvTickectDesc = findViewById<TextView>(R.id.tv_tickect_desc)
        tvTickectDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTickectTitle = findViewById<TextView>(R.id.tv_tickect_title)
        tvTickectTitle?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvGo = findViewById<TextView>(R.id.iv_go)
        tvGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The callback is assigned before dismiss() so it is already in place whenever callDismiss
        // reads it.
        tvGo?.setOnClickListener { v ->
            callback = buildGoCallback()
            dismiss()
            // Reports the click to the Sensors analytics SDK after the dialog has been told to
            // dismiss.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            callback = buildCloseCallback()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Modes 4 and 5 swap the icons: ivMoveTicket gets the red-pocket drawable, while
        // ivRedPocket and ivMoveTicket2 get the exp drawable, and the top margin grows from the 88
        // to the 100 dimension. The casts throw ClassCastException if these views ever sit outside
        // a ConstraintLayout.
        OperateModeUtil.getInstance().getOperateMode {
            if (it != 4 && it != 5) {
                ivMoveTicket2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivMoveTicket?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivMoveTicket?.layoutParams?.run {
                    (this as ConstraintLayout.LayoutParams).topMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_88)
                }
                ivRedPocket?.layoutParams?.run {
                    (this as ConstraintLayout.LayoutParams).topMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_88)
                }
            } else {
                ivMoveTicket2?.setImageResource(R.drawable.hh_drama_detail_exp)
                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
                ivMoveTicket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivMoveTicket?.layoutParams?.run {
                    (this as ConstraintLayout.LayoutParams).topMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_100)
                }
                ivRedPocket?.layoutParams?.run {
                    (this as ConstraintLayout.LayoutParams).topMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_100)
                }
            }
        }
    }

    // Captures the on-screen positions of the reward icons and hands them to the callback before dismissing.
    override fun callDismiss() {
        // onStart hides views with INVISIBLE, which keeps their size, so the group visibility
        // rather than getViewRect's size check decides which icons are measured. The balance
        // layout is read first; if a single-reward group is visible, ivMoveTicket2 then overwrites
        // moveTicketRect.
        if (gTickectBalance?.isVisible == true || gExpBalance?.isVisible == true) {
            ivMoveTicket?.run {
                moveTicketRect = getViewRect(this)
            }
            ivRedPocket?.run {
                redPocketRect = getViewRect(this)
            }
        }
        if (gTickect?.isVisible == true || gExp?.isVisible == true) {
            ivMoveTicket2?.run {
                moveTicketRect = getViewRect(this)
            }
        }
        // The argument order flips in modes 4 and 5. Combined with the image swap in init, the
        // balance layout passes the view showing the red-pocket drawable as the second argument in
        // both modes.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 4 || it == 5) {
                callback?.invoke(redPocketRect, moveTicketRect)
            } else {
                callback?.invoke(moveTicketRect, redPocketRect)
            }
            // The base dismissal runs inside the operate-mode callback, after the reward callback,
            // so it waits until the mode has been delivered.
            super.callDismiss()
        }
    }

    // Returns [x, y, width, height] in window coordinates, or null if the view has not been laid out.
    private fun getViewRect(view: View): IntArray? {
        // getLocationInWindow fills the two slots; for example, a 120x80 view whose top-left sits
        // at 40,300 yields [40, 300, 120, 80]. A view with zero width or height, such as one that
        // has never been measured or is GONE, gives null.
        var location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // When userProfile is null, nothing past super.onStart runs, so the dialog keeps the texts
        // and images set in init.
        val profile = userProfile
        profile?.let { p ->
            if (p.overDrama) {
                ivTitle?.run {
                    layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    requestLayout()
                }
                ivTitle?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                tvGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                OperateModeUtil.getInstance().getOperateMode {
                    ivTitle?.run {
                        layoutParams.run {
                            height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                            if (it == 4 || it == 5) {
                                width = DimenUtils.getPixelSize(R.dimen.gz_dp_205)
                                ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                            } else {
                                width = DimenUtils.getPixelSize(R.dimen.gz_dp_142)
                                ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                            }
                            requestLayout()
                        }
                    }
                }
                // This replaces the go-button text set in init; the over branch sets its own text
                // instead.
                tvGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }
            // Only info.withdrawMinMoney is read from the loaded balance info, and only outside
            // modes 4 and 5. The layout switch runs again inside a second operate-mode lookup.
            DataCenter.getInstance().loadBalanceInfo { info ->
                OperateModeUtil.getInstance().getOperateMode {
                    if (it != 4 && it != 5) {
                        // An awardBalance of zero or less shows only the ticket group, led by
                        // ivMoveTicket2; a positive value shows the ticket-plus-balance group with
                        // ivMoveTicket and ivRedPocket. Each branch sets every Group and each
                        // member view explicitly, so a view added to a group needs a line in all
                        // four branches.
                        if (p.awardBalance <= 0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTicket?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.VISIBLE
                            ivMoveTicket2?.visibility = View.VISIBLE
                            tvTickectNum2?.visibility = View.VISIBLE
                            tvTickectTitle2?.visibility = View.VISIBLE
                            tvTickectDesc2?.visibility = View.VISIBLE
                        } else {
                            gTickect?.visibility = View.INVISIBLE
                            ivMoveTicket2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            gTickectBalance?.visibility = View.VISIBLE
                            ivMoveTicket?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvTickectTitle?.visibility = View.VISIBLE
                            tvTickectNum?.visibility = View.VISIBLE
                            tvBalanceDesc?.visibility = View.VISIBLE
                            tvTickectDesc?.visibility = View.VISIBLE
                        }
                        // String concatenation turns the numbers into text; an awardMovieTicket of
                        // 3 shows "3", and a token of 50 shows "+50" in the balance line.
                        tvTickectNum?.text = "" + p.awardMovieTicket
                        tvTickectNum2?.text = "" + p.awardMovieTicket
                        tvBalanceNum?.text = "+" + p.token
                        tvBalanceUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // diff is the amount still needed to reach the withdrawal minimum; a
                        // minimum of 10 and a balance of 7.5 give 2.5, which is placed between the
                        // two decoded pieces. A zero or negative diff clears the description.
                        val diff = DecimalUtils.subtract2(info.withdrawMinMoney, p.balance)
                        if (diff > 0) {
                            tvBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + diff +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            tvBalanceDesc?.text = ""
                        }
                    } else {
                        // In modes 4 and 5 a non-positive awardBalance shows only the exp group
                        // with ivMoveTicket2 and the second exp number and unit. A positive value
                        // shows the exp-plus-balance group with both icons, the balance pair and
                        // the exp pair. tvBalanceDesc stays hidden either way, so no withdrawal
                        // text is built here.
                        if (p.awardBalance <= 0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTicket?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.VISIBLE
                            ivMoveTicket2?.visibility = View.VISIBLE
                            tvExpNum2?.visibility = View.VISIBLE
                            tvExpUnit2?.visibility = View.VISIBLE
                        } else {
                            gTickectBalance?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.INVISIBLE
                            ivMoveTicket2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            gExpBalance?.visibility = View.VISIBLE
                            ivMoveTicket?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvExpUnit?.visibility = View.VISIBLE
                            tvExpNum?.visibility = View.VISIBLE
                        }
                        // In this mode the values cross over: tvExpNum shows p.token, while
                        // tvBalanceNum and tvExpNum2 show p.awardExp, each with a leading plus
                        // sign.
                        tvExpNum2?.text = "+" + p.awardExp
                        tvExpNum?.text = "+" + p.token
                        tvExpUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        tvBalanceNum?.text = "+" + p.awardExp
                        tvBalanceUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                }
            }
        }
    }
}
