/*
 * Shows a non-cancelable result dialog that presents either an experience-only reward or an
 * experience-plus-balance reward, chosen from profile data, and closes itself after a countdown
 * for VIP profiles. initViews binds the views and wires the go and close buttons; onStart fills
 * the texts, sizes the title image and picks which reward group is visible; onEnter measures the
 * visible ticket and red-pocket views and passes them to the balance view's animation. The go
 * button, the close button and the countdown each store a callback in resultCallback before
 * dismissing, and onDismiss re-measures the same views and invokes that callback with the
 * red-pocket rect first and the ticket rect second.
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

class SuccessMovieTicketDramaDialog5(activity: Activity) : BaseDialog(activity) {
    /**
     * Shows the remaining countdown seconds; visible only for VIP profiles, where onStart starts
     * the countdown.
     */
    private var autoCloseTime: TextView? = null
    private var aniContainer: ViewGroup? = null
    private var balanceDesc: TextView? = null
    private var redPocket: ImageView? = null
    private var successOverTitle: ImageView? = null
    private var expNum: TextView? = null
    private var expNum2: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var goText: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var ticketTitle: TextView? = null
    private var titleImage: ImageView? = null
    private var balanceView: DramaBalanceView? = null
    private var moveTicket2: ImageView? = null
    private var moveTicket: ImageView? = null
    /**
     * Held so the countdown can be stopped on its final tick, when it restarts, and in onDismiss.
     */
    private var timerDisposable: Disposable? = null

    private var container: ViewGroup? = null

    /**
     * Resolved on first access rather than in initViews, so it must not be read before the layout
     * is inflated; the !! throws if the id is absent.
     */
    private val expBalanceGroup: Group? by lazy { findViewById<Group>(R.id.g_exp_balance)!! }
    private val expGroup: Group? by lazy { findViewById<Group>(R.id.g_exp)!! }
    /**
     * Both rects use the [x, y, width, height] layout from computeViewRect and stay null while
     * their view has no size or is in a hidden group.
     */
    private var redPocketRect : IntArray? = null
    private var ticketRect : IntArray? = null
    /**
     * Set just before dismiss by whichever exit path closes the dialog, so onDismiss knows which
     * result to report; if still null there, nothing is reported.
     */
    private var resultCallback : ((IntArray?,IntArray?)->Unit)? = null

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier subscription first keeps two timers from counting down in parallel
        // if onStart runs again.
        timerDisposable?.dispose()
        // The ticks are produced on an io thread but observed on the main thread, so the text and
        // the dismiss below are done on the UI thread.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { seconds ->
                autoCloseTime?.let {
                    // interval starts at 0 with no delay, so the label reads 3, 2, 1 and then 0 at
                    // one-second steps.
                    it.text = "${3 - seconds}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // On the fourth tick (seconds = 3, about three seconds in) the timer stops itself
                // and closes the dialog with the dismiss result.
                if (seconds >= 3) {
                    timerDisposable?.dispose()
                    dismissWithResult()
                }
            }
    }

    // Returns [x, y, width, height] in window coordinates, or null if the view has no size yet.
    private fun computeViewRect(view: View) : IntArray? {
        // getLocationInWindow writes x into loc[0] and y into loc[1].
        var loc = IntArray(2)
        // A view that has not been laid out reports zero width or height, so its position would
        // mean nothing.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(loc)
            intArrayOf(loc[0],loc[1],view.width,view.height)
        }else{
            null
        }
    }

    private fun dismissWithResult() {
        // Storing the callback before dismiss() matters because onDismiss reads resultCallback.
        resultCallback = buildDismissResult()
        dismiss()
    }

    override fun onEnter() {
        super.onEnter()
        // Which reward group is visible was set in onStart; only its views are measured, so
        // redPocketRect stays null when only the experience group is shown.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicket?.let {
                ticketRect = computeViewRect(it)
            }

            redPocket?.let {
                redPocketRect = computeViewRect(it)
            }
        }

        // If both groups were visible, this second ticket measurement would replace the first.
        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2?.let {
                ticketRect = computeViewRect(it)
            }
        }

        // The animation runs only when a profile exists and passes this nickname check, and only
        // if the animation container was found.
        getProfile()?.takeIf {
            it.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }?.let {
            aniContainer?.let { ac ->
                balanceView?.animateTransition(ac, ticketRect, redPocketRect, it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    override fun initViews() {
        super.initViews()
        // Back presses and outside taps cannot close the dialog, so it closes only through the go
        // button, the close button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicket = findViewById(R.id.iv_move_tickect)
        moveTicket2 = findViewById(R.id.iv_move_tickect2)
        redPocket = findViewById(R.id.iv_red_pocket)
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitle = findViewById(R.id.tv_tickect_title)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        autoCloseTime = findViewById(R.id.auto_close_time_tv)
        autoCloseTime?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setInteractive(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goText?.setOnClickListener {
            resultCallback = buildGoResult()
            // The balance view is hidden before dismissing so it is not seen during the close.
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            dismissWithResult()
        }

        // Image choice is fixed here, while onStart decides which of these views is visible.
        moveTicket2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

    }

    override fun onDismiss() {
        timerDisposable?.dispose()
        // Rects are measured again at dismiss time, so the callback gets the positions the views
        // have when the dialog closes rather than those from onEnter.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicket?.let {
                ticketRect = computeViewRect(it)
            }

            redPocket?.let {
                redPocketRect = computeViewRect(it)
            }
        }

        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2?.let {
                ticketRect = computeViewRect(it)
            }
        }

        // Argument order is red pocket first, ticket second, the reverse of the order
        // animateTransition receives them in onEnter.
        resultCallback?.invoke(redPocketRect, ticketRect)
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        getProfile()?.let { data ->
            if (data.vipActive) {
                autoCloseTime?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            }else{
                autoCloseTime?.visibility = View.GONE
            }

            DataCenter.getInstance().getEpisodeBalanceAward {
                // The product is converted with toInt, which truncates, so with a fractional
                // award, 3 times 1.5 would show as 4.
                balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (data.userRank.gzdpDrama.totalCount * it).toInt() + ""
            }

            // Both branches keep a 40dp height and differ in width (175dp vs 205dp) and image;
            // requestLayout is needed because the existing layout params are changed in place.
            if (data.overDrama) {
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            }else{
                titleImage?.let {
                    it.layoutParams.width = DimenUtils.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            }

            DataCenter.getInstance().loadBalanceInfo {
                // An award balance of zero or less shows the experience-only group; any positive
                // balance shows the experience-plus-balance group, with the ticket title hidden in
                // both cases.
                if (data.awardBalance <= 0) {
                    moveTicket?.visibility = View.INVISIBLE
                    redPocket?.visibility = View.INVISIBLE
                    balanceNum?.visibility = View.INVISIBLE
                    balanceUnit?.visibility = View.INVISIBLE
                    ticketTitle?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnit?.visibility = View.INVISIBLE
                    expNum?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.VISIBLE
                    moveTicket2?.visibility = View.VISIBLE
                    expNum2?.visibility = View.VISIBLE
                    expUnit2?.visibility = View.VISIBLE
                }else{
                    ticketTitle?.visibility = View.INVISIBLE
                    moveTicket2?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2?.visibility = View.INVISIBLE
                    expUnit2?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.VISIBLE
                    moveTicket?.visibility = View.VISIBLE
                    redPocket?.visibility = View.VISIBLE
                    balanceNum?.visibility = View.VISIBLE
                    balanceUnit?.visibility = View.VISIBLE
                    expUnit?.visibility = View.VISIBLE
                    expNum?.visibility = View.VISIBLE
                }
                // The texts are set in both cases: expNum2 and balanceNum both show awardExp,
                // while expNum shows the token value.
                expNum2?.text = "+" + data.awardExp
                expNum?.text = "+" + data.token
                expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNum?.text = "+" + data.awardExp
                balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
