/*
 * Shows a reward dialog that can't be cancelled by the user; its title, button text, countdown and
 * reward layout depend on the profile read in onStart. Once the balance info loads, either the
 * balance group with ticket and red-pocket images is shown, or the exp-only group with the second
 * ticket image. The go button, the close button and the countdown each store a result callback
 * before dismissing. onEnter and onExit measure the window rectangles of whichever group is
 * visible; onExit passes them to that callback, and onEnter passes them to balanceView's
 * transition for new users.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BaseDialog
import unnamed.DimenUtils
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(activity: Activity) : BaseDialog(activity) {

    private var container: ViewGroup? = null

    private var autoCloseTimeText: TextView? = null
    /**
     * Holds the running countdown so that a restart or onExit can cancel it before it fires
     * finishWithResult.
     */
    private var countdownDisposable: Disposable? = null

    private var balanceDescText: TextView? = null
    private var goText: TextView? = null

    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    private var redPocketImage: ImageView? = null

    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null

    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null

    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var ticketTitleText: TextView? = null

    private var flAniContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null

    private var successOverTitleImage: ImageView? = null
    private var titleImage: ImageView? = null

    /**
     * Set by whichever action closes the dialog and invoked once in onExit; either rectangle may
     * be null.
     */
    private var resultCallback: ((redPocketRect: IntArray?, ticketRect: IntArray?) -> Unit)? = null
    /**
     * Rectangles are stored as [x, y, width, height] in window coordinates, as built by
     * getViewRect.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    /**
     * Both groups are looked up on first access and then cached by the lazy delegate.
     */
    private val balanceGroupLazy by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }

    private val expGroupLazy by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    override fun getLayoutId(): Int =
            R.layout.gz_drama_success_movie_ticket_drama_dialog2

    override fun initViews() {
        super.initViews()

        // Back presses and outside taps do nothing, so only the go button, the close button or the
        // countdown end the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)

        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)

        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)

        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expNum2Text = findViewById(R.id.tv_exp_num2)

        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)

        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)

        // balanceView only displays and animates here; it takes no input.
        balanceView?.setInteractive(false)

        flAniContainer = findViewById(R.id.fl_ani)

        goText = findViewById(R.id.iv_go)
        goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The confirm callback must be stored before dismiss(), because onExit reads
        // resultCallback when the dialog closes.
        goText?.setOnClickListener {
            resultCallback = confirmResultCallback()
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }

        // Closing goes through finishWithResult, which stores the close callback instead of the
        // confirm one.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            finishWithResult()
        }

        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        val c = 3
        countdownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong: Long ->
                    autoCloseTimeText?.text =
                        (c - aLong).toString() + (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (aLong >= c) {
                        countdownDisposable?.dispose()
                        finishWithResult()
                    }
                }
    }

    /**
     * Shared by the close button and the countdown, so both report through the close callback.
     */
    private fun finishWithResult() {
        resultCallback = closeResultCallback()
        dismiss()
    }

    /**
     * Returns null while the view has no size, for example before layout. Otherwise a view at (40,
     * 300) sized 120x80 gives [40, 300, 120, 80].
     */
    private fun getViewRect(view: View): IntArray? {
        val rect = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(rect)
            return intArrayOf(rect[0], rect[1], view.width, view.height)
        }
        return null
    }

    override fun onEnter() {
        super.onEnter()
        // With the balance group visible, both rectangles come from the first ticket image and the
        // red pocket. If the exp group is visible too, its ticket image overwrites ticketRect, and
        // redPocketRect keeps whatever it last held.
        if (balanceGroupLazy?.visibility == View.VISIBLE) {
            if (moveTicketImage != null) {
                ticketRect = getViewRect(moveTicketImage!!)
            }
            if (redPocketImage != null) {
                redPocketRect = getViewRect(redPocketImage!!)
            }
        }
        if (expGroupLazy?.visibility == View.VISIBLE) {
            if (moveTicket2Image != null) {
                ticketRect = getViewRect(moveTicket2Image!!)
            }
        }

        // Only new users get the transition animation, and it runs inside the fl_ani container.
        val profile = getProfile()
        if (profile?.isNewUser == true) {
            flAniContainer?.let {
                balanceView?.animateTransition(it, ticketRect, redPocketRect, profile)
            }
        }
    }

    override fun onExit() {
        // The countdown is stopped first so it can't call finishWithResult while the dialog is
        // already exiting.
        countdownDisposable?.dispose()
        // Rectangles are measured again here because layout may have changed since onEnter, for
        // example after loadBalanceInfo toggled the groups.
        if (balanceGroupLazy?.visibility == View.VISIBLE) {
            if (moveTicketImage != null) {
                ticketRect = getViewRect(moveTicketImage!!)
            }
            if (redPocketImage != null) {
                redPocketRect = getViewRect(redPocketImage!!)
            }
        }
        if (expGroupLazy?.visibility == View.VISIBLE) {
            if (moveTicket2Image != null) {
                ticketRect = getViewRect(moveTicket2Image!!)
            }
        }
        // The callback runs before super.onExit(), with the values just measured.
        resultCallback?.invoke(redPocketRect, ticketRect)
        super.onExit()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val profile = getProfile()
        // With no profile, none of the views below are configured and the layout keeps its
        // defaults.
        if (profile != null) {
            // Only VIP profiles get the auto-close countdown; for everyone else the label is
            // removed from layout.
            if (profile.vipActive) {
                autoCloseTimeText?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.visibility = View.GONE
            }

            // The shown figure is totalCount multiplied by the award, and toInt drops any
            // fraction: a product of 4.5 displays as 4.
            DataCenter.getInstance().getEpisodeBalanceAward {
                balanceDescText?.text =
                    (StringDecoder.decode(byteArrayOf(), byteArrayOf())) + (profile.userRank.gzdpDrama.totalCount * it).toInt() + ""
            }

            // New users and the default case use the same 205x40 title image and hide the
            // over-title image. overDrama uses a narrower 175x40 title and shows the over-title
            // image. requestLayout is needed because only the layout params were changed.
            if (profile.isNewUser) {
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            } else if (profile.overDrama) {
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            }

            // A zero or negative awardBalance selects the exp-only layout, and any positive value
            // selects the balance layout. INVISIBLE rather than GONE keeps the hidden views'
            // space, so the visible views don't shift.
            DataCenter.getInstance().loadBalanceInfo {
                if (profile.awardBalance <= 0.0) {
                    moveTicketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE

                    balanceNumText?.visibility = View.INVISIBLE
                    balanceUnitText?.visibility = View.INVISIBLE
                    ticketTitleText?.visibility = View.INVISIBLE

                    balanceGroupLazy?.visibility = View.INVISIBLE

                    expUnitText?.visibility = View.INVISIBLE
                    expNumText?.visibility = View.INVISIBLE

                    expGroupLazy?.visibility = View.VISIBLE
                    moveTicket2Image?.visibility = View.VISIBLE
                    expNum2Text?.visibility = View.VISIBLE
                    expUnit2Text?.visibility = View.VISIBLE
                } else {
                    ticketTitleText?.visibility = View.INVISIBLE
                    moveTicket2Image?.visibility = View.INVISIBLE

                    expGroupLazy?.visibility = View.INVISIBLE
                    expNum2Text?.visibility = View.INVISIBLE
                    expUnit2Text?.visibility = View.INVISIBLE

                    balanceGroupLazy?.visibility = View.VISIBLE
                    moveTicketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE

                    balanceNumText?.visibility = View.VISIBLE
                    balanceUnitText?.visibility = View.VISIBLE

                    expUnitText?.visibility = View.VISIBLE
                    expNumText?.visibility = View.VISIBLE
                }

                // These labels are filled after either branch, so their text is already set if the
                // other layout is shown later.
                expNum2Text?.text = "+" + profile.awardExp
                expNumText?.text = "+" + profile.token

                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNumText?.text = "+" + profile.awardExp
                balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
