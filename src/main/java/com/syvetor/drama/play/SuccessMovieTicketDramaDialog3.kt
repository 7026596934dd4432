/*
 * Shows a success dialog for a movie ticket reward, with a title and button label that depend on
 * the user profile, an award figure and a token count. initViews binds the views and click
 * handlers, and onStart fills them from the profile and two DataCenter loads. Closing by button or
 * countdown and the go button each store a different callback before dismissing. onDismiss
 * measures the ticket image again and passes both bound arrays to that callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BaseDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog3(
    activity: Activity
) : BaseDialog(activity) {
    private var container: ViewGroup? = null
    private var successOverTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var ticketImage: ImageView? = null
    private var expUnitView: TextView? = null
    private var expNumView: TextView? = null
    private var balanceDescView: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var goButton: TextView? = null

    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null

    /**
     * Window bounds as [x, y, width, height]. ticketBounds is rewritten in refreshTicketAnimation
     * and onDismiss, and both arrays are handed to onDismissCallback.
     */
    private var targetBounds: IntArray? = null
    private var ticketBounds: IntArray? = null

    /**
     * Set just before dismiss by finishCountdown or onGoClick, so the close and go paths can react
     * differently to the same dismissal.
     */
    private var onDismissCallback: ((targetBounds: IntArray?, ticketBounds: IntArray?) -> Unit)? = null

    private var countdownDisposable: Disposable? = null

    // Ticks once per second and closes the dialog after three seconds.
    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier subscription first keeps two timers from both writing the label
        // and dismissing.
        countdownDisposable?.dispose()
        countdownDisposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { interval ->
                autoCloseTimeView?.let { tv ->
                    val remainingSeconds = 3 - interval
                    // The interval emits 0, 1, 2, 3, so the label reads 3, 2, 1, 0 before the
                    // dialog closes on the fourth tick.
                    tv.text =
                        "${remainingSeconds}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                }
                if (interval >= 3) {
                    // Disposing before finishCountdown stops further ticks from calling dismiss a
                    // second time.
                    countdownDisposable?.dispose()
                    finishCountdown()
                }
            }
    }

    private fun finishCountdown() {
        // Choosing the close callback here makes timeout and the close button end the same way.
        onDismissCallback = createCloseCallback()
        dismiss()
    }

    // Returns [x, y, width, height] in window coordinates, or null if the view has no size yet.
    private fun getViewBounds(view: View): IntArray? {
        val loc = IntArray(2)
        // A view that has not been laid out has zero size and no meaningful location. For example,
        // a view at (40, 300) sized 120x80 gives [40, 300, 120, 80].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(loc)
            return intArrayOf(loc[0], loc[1], view.width, view.height)
        }
        return null
    }

    override fun refreshTicketAnimation() {
        super.refreshTicketAnimation()
        // The ticket's current position is stored first so the balance animation below can use it
        // as its reference.
        ticketImage?.let { img ->
            ticketBounds = getViewBounds(img)
        }

        getUserProfile()?.let { profile ->
            if (profile.loggedIn) {
                // Without the animation container there is nothing to animate into, so the method
                // returns quietly.
                val aniContainer = aniContainer ?: return
                balanceView?.animateTransition(aniContainer, null, ticketBounds, profile)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun initViews() {
        super.initViews()

        // Back presses and outside taps cannot close the dialog, which leaves only the close
        // button, the go button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById<TextView?>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById<TextView?>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The balance view is only displayed here and takes no input.
        balanceView = findViewById<DramaBalanceView?>(R.id.drama_balance_view)?.apply { setInteractive(false) }
        aniContainer = findViewById(R.id.fl_ani)

        goButton = findViewById<TextView?>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        goButton?.setOnClickListener { view ->
            onGoClick(view)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            onCloseClick(view)
        }
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onDismiss() {
        countdownDisposable?.dispose()
        // The bounds are read before super.onDismiss so the callback gets the ticket's last
        // on-screen position, or null if it has no size.
        ticketImage?.let { img ->
            ticketBounds = getViewBounds(img)
        }
        onDismissCallback?.invoke(targetBounds, ticketBounds)
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a profile, none of the title, button or balance content is filled in.
        val profile = getUserProfile() ?: return
        DataCenter.instance.getEpisodeBalanceAward({
            // The award is multiplied by totalCount and truncated by toInt. For example, 0.5 × 7 =
            // 3.5 shows as 3.
            balanceDescView?.text =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(it * profile.userRank.gzdpDrama.totalCount).toInt()}"
        })

        // Finished dramas get the narrower 175x40 title and a visible overlay title image. Other
        // cases use the 205x40 title with the overlay kept INVISIBLE, so it still reserves its
        // space.
        if (profile.overDrama) {
            titleImage?.apply {
                layoutParams.width = unnamed.DimenUtils.getPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = unnamed.DimenUtils.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goButton?.apply {
                text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            successOverTitleImage?.visibility = View.VISIBLE
        } else {
            titleImage?.apply {
                layoutParams.width = unnamed.DimenUtils.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = unnamed.DimenUtils.getPixelSize(R.dimen.gz_dp_40)

                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            // The go button label depends on whether the user is logged in.
            if (profile.loggedIn) {
                goButton?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                goButton?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }

            successOverTitleImage?.visibility = View.INVISIBLE
        }
        // The ticket and amount views are shown only once the balance load calls back. The amount
        // comes from profile.token, so a token of 20 shows "+20".
        DataCenter.instance.loadBalanceInfo { balance ->
            ticketImage?.visibility = View.VISIBLE
            expNumView?.visibility = View.VISIBLE
            expUnitView?.visibility = View.VISIBLE
            expNumView?.text = "+${profile.token}"
            expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    private fun onCloseClick(view: View) {
        // The balance view is hidden before dismissing so it does not stay visible while the
        // dialog closes.
        balanceView?.visibility = View.INVISIBLE
        finishCountdown()
    }

    private fun onGoClick(view: View) {
        // The go callback replaces any close callback, so the dismissal that follows takes the go
        // path.
        onDismissCallback = createGoCallback()
        balanceView?.visibility = View.INVISIBLE
        dismiss()
    }
}
