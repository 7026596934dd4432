/*
 * Shows a two-row reward panel and, when a page transition hands it a user's profile, animates the
 * earned rewards into it. animateTransition asks OperateModeUtil for a mode and picks one of two
 * row layouts from it. It fills the row icons and starting numbers, runs animateReward for each
 * row whose award is positive, and launches flying icons from the given source locations toward
 * the row icons. animateReward fades a row in, pulses its icon, counts its text up through
 * applyCountUpdate and slides a gain tip. startIvMoveTickectBalanceAni adds temporary ImageViews
 * to the fly layer, then moves and shrinks them. Sets started by animateReward are kept per view
 * in runningAnimators, so a rerun cancels the previous set and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.util.OperateModeUtil

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.EventBus

import unnamed.DecimalUtils
import unnamed.DimenUtils
import unnamed.PageTransitionHost
import unnamed.Placeholder
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.ViewLocator

/**
 * Inflates its own layout into itself on construction; the JvmOverloads constructor lets it be
 * created from code or from XML with attributes.
 */
class DramaBalanceView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageTransitionHost {

    /**
     * Resolved on first use; the tip starts this many pixels below its rest position (positive
     * translationY) and slides up to 0.
     */
    private val dp64Px: Float by lazy {
        DimenUtils.getDimensionValue(R.dimen.gz_dp_64)
    }
    /**
     * Holds at most one AnimatorSet per view from animateReward; a new run for the same root or
     * tip view cancels the stored set before replacing it. Sets for flying icons are not stored
     * here.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    /**
     * Each view below is looked up on first access; the non-null assertion throws if the inflated
     * layout lacks the id, so none may be touched before inflate in init.
     */
    private val ticketNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num)!! }
    private val ticketNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_ticket_num)!! }
    private val ticketNumText: TextView by lazy { findViewById<TextView>(R.id.tv_ticket_num)!! }
    private val ticketNumUnit: TextView by lazy {
        findViewById<TextView>(R.id.tv_ticket_num_unit)!!
    }
    private val balanceNumLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_balance_num)!! }
    private val balanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val expAddTip: View by lazy { findViewById<View>(R.id.ll_exp_add_tip)!! }
    private val expAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_exp_add)!! }
    private val expAddText: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add)!! }
    private val expAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_exp_add_unit)!! }
    private val balanceAddUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }
    private val balanceAddIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_add)!! }

    private val balanceNumIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_balance_num)!! }
    private val balanceNumText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val balanceNumUnit: TextView by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit)!!
    }
    private val balanceAddText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }


    init {
        // Must run first: the unit assignments that follow trigger the lazy lookups, which need
        // the children to exist.
        inflate(context, R.layout.gz_drama_balance_1, this)

        // Default unit labels; animateTransition overwrites or clears some of them per mode.
        ticketNumUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        expAddUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        balanceNumUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        balanceAddUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }


    /**
     * This view does no work on the enter, interactive-toggle and refresh hooks.
     */
    override fun onEnter() {
    }

    override fun setInteractive(interactive: Boolean) {
    }

    /**
     * Always returns false; the view has no back-press handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun refresh() {
    }


    /**
     * moveTicektLoc and redPocketLoc are the start points of the flying icons, in the array form
     * ViewLocator.getLocationAndSize returns: indices 0 and 1 become the start translation, and 2
     * and 3 the width and height. A null for either skips that flying icon, and a null flyLayer
     * skips both.
     */
    override fun animateTransition(
        flyLayer: ViewGroup?, moveTicektLoc: IntArray?,
        redPocketLoc: IntArray?,
        userProfile: UserProfile
    ) {
        // Posted before the mode lookup, whether or not any reward animates.
        if (userProfile.hasShownDialog) {//已经弹过弹窗
            EventBus.getDefault().post(Placeholder())
        }
        // The callback receives the mode as an int; 4 and 5 select the reduced layout below and
        // any other value selects the full layout. All view updates and animations happen inside
        // this callback.
        OperateModeUtil.getInstance().getOperateMode {
            var moveTicektEndPos: IntArray?
            var redPocketEndPos: IntArray?
            if (it == 4 || it == 5) {//只有剧币动画（剧币，经验）
                // End targets are measured from the row icons as they are placed now; in this mode
                // the red-pocket icon heads for the ticket row and the other flying icon heads for
                // the balance row.
                redPocketEndPos = ViewLocator.getLocationAndSize(ticketNumIcon)
                moveTicektEndPos = ViewLocator.getLocationAndSize(balanceNumIcon)
                ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                expAddIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                // In this mode the ticket row shows userId as its value and token as the gain.
                ticketNumText.text = "${userProfile.userId}"
                ticketNumUnit.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                expAddText.text = "+${userProfile.token}"

                expAddUnit.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )

                // The balance row is switched to the experience icon for this mode.
                balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                balanceAddIcon.setImageResource(R.drawable.hh_drama_detail_exp)
                balanceAddText.text = "+${userProfile.awardExp}"
                balanceAddText.setTextColor(Color.parseColor(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )))
                // Pre-reward value, so counting ends at userExp; e.g. userExp 120 and awardExp 20
                // start the text at 100 and count up by 20.
                balanceNumText.text = "${userProfile.userExp - userProfile.awardExp}"

                // Clears the unit labels that init set for this row.
                balanceNumUnit.text = ""
                balanceAddUnit.text = ""

                // A zero or negative award skips the row animation and nulls its end position,
                // which suppresses the matching flying icon.
                if (userProfile.awardExp > 0) {
                    animateReward(
                        balanceNumLayout,
                        balanceNumIcon,
                        balanceNumText,
                        "${userProfile.userExp - userProfile.awardExp}",
                        "${userProfile.awardExp}",
                        balanceAddTip,
                        ""
                    )
                } else {
                    moveTicektEndPos = null
                }

                // Gated on awardBalance; the counted gain is token and the starting value is
                // userId minus token, run through DecimalUtils.subtractBig and formatDecimal2.
                if (userProfile.awardBalance > 0) {
                    animateReward(
                        ticketNumLayout,
                        ticketNumIcon,
                        ticketNumText,
                        DecimalUtils.formatDecimal2(
                            DecimalUtils.subtractBig(
                                userProfile.userId, userProfile.token
                            ).toDouble()
                        ),
                        userProfile.token,
                        expAddTip,
                        ""
                    )
                } else {
                    redPocketEndPos = null
                }
            } else {//全功能
                // Full layout: the move-ticket icon flies to the ticket row and the red-pocket
                // icon to the balance row, the reverse of the reduced layout's targets.
                moveTicektEndPos = ViewLocator.getLocationAndSize(ticketNumIcon)
                redPocketEndPos = ViewLocator.getLocationAndSize(balanceNumIcon)

                ticketNumIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                expAddIcon.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                expAddText.text = "+${userProfile.awardMovieTicket}"
                // Only this branch makes the gain unit visible; the reduced branch leaves its
                // visibility as it was.
                expAddUnit.visibility = View.VISIBLE

                // Starts from the count before the award; e.g. currMovieTicket 15 and
                // awardMovieTicket 5 show 10 and count toward addFormatted of 10 and 5.
                ticketNumText.text = "${userProfile.currMovieTicket - userProfile.awardMovieTicket}"
                ticketNumUnit.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )

                balanceNumIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                balanceAddText.text = "+${userProfile.token}"
                balanceAddUnit.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                balanceAddText.setTextColor(Color.parseColor(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )))
                // The balance row shows userId, and the count below starts from userId minus
                // token.
                balanceNumText.text = "${userProfile.userId}"

                balanceNumUnit.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )

                // Same rule as the reduced layout: no positive award means no row animation and no
                // flying icon for this kind.
                if (userProfile.awardMovieTicket > 0) {
                    animateReward(
                        ticketNumLayout,
                        ticketNumIcon,
                        ticketNumText,
                        "${userProfile.currMovieTicket - userProfile.awardMovieTicket}",
                        "${userProfile.awardMovieTicket}",
                        expAddTip,
                        ""
                    )
                } else {
                    moveTicektEndPos = null
                }

                if (userProfile.awardBalance > 0) {
                    animateReward(
                        balanceNumLayout,
                        balanceNumIcon,
                        balanceNumText,
                        DecimalUtils.formatDecimal2(
                            DecimalUtils.subtractBig(
                                userProfile.userId, userProfile.token
                            ).toDouble()
                        ),
                        userProfile.token,
                        balanceAddTip,
                        ""
                    )
                } else {
                    redPocketEndPos = null
                }
            }

            // Without a fly layer the rows still animate, but no icon flies.
            if (flyLayer != null) {
                // Drops flying images left from a previous run, since the fly animations add views
                // and never remove them.
                flyLayer.removeAllViews()
                // Three identical launches staggered by 0, 100 and 200 ms produce a trail of three
                // icons per kind; each call skips a kind whose start or end position is null. The
                // fly layer is passed both as the context source and as the parent.
                startIvMoveTickectBalanceAni(
                    moveTicektLoc,
                    redPocketLoc,
                    moveTicektEndPos,
                    flyLayer,
                    flyLayer,
                    redPocketEndPos, 0
                )
                startIvMoveTickectBalanceAni(
                    moveTicektLoc,
                    redPocketLoc,
                    moveTicektEndPos,
                    flyLayer,
                    flyLayer,
                    redPocketEndPos, 100
                )
                startIvMoveTickectBalanceAni(
                    moveTicektLoc,
                    redPocketLoc,
                    moveTicektEndPos,
                    flyLayer,
                    flyLayer,
                    redPocketEndPos, 200
                )
            }
        }
    }

    /**
     * Used for the icon pulse; the animator must be float-valued because the value is cast to
     * Float.
     */
    private fun applyScaleUpdate(view: View, update: ValueAnimator) {
        view.scaleX = update.animatedValue as Float
        view.scaleY = update.animatedValue as Float
    }

    /**
     * Sets the row's alpha on its fade-out animator.
     */
    private fun applyAlphaUpdate(view: View, update: ValueAnimator) {
        view.alpha = update.animatedValue as Float

    }

    /**
     * Drives the tip's slide from dp64Px up to its rest position.
     */
    private fun applyTranslationUpdate(view: View, update: ValueAnimator) {
        view.translationY = update.animatedValue as Float

    }

    /**
     * Sets the tip's alpha while it fades in.
     */
    private fun applyFadeInUpdate(view: View, update: ValueAnimator) {
        view.alpha = update.animatedValue as Float
    }

    /**
     * Sets the tip's alpha while it fades out.
     */
    private fun applyFadeOutUpdate(view: View, update: ValueAnimator) {
        view.alpha = update.animatedValue as Float
    }

    /**
     * Sets the row's alpha while it fades in.
     */
    private fun applyOpacityUpdate(view: View, update: ValueAnimator) {
        view.alpha = update.animatedValue as Float
    }


    /**
     * Plays one row's reward sequence, with times measured from start. rootView fades in over 150
     * ms, and the text counts from balance to balance plus rewardBalance over the first 200 ms.
     * focusView pulses 1 to 1.2 to 1 twice between 500 and 700 ms, since repeatCount 1 replays it
     * once. rootView then fades out from 1800 to 1950 ms while staying VISIBLE. symbol is appended
     * to every text frame, and balance and rewardBalance are numeric strings handed to
     * DecimalUtils.
     */
    private fun animateReward(
        rootView: View,
        focusView: View,
        targetTextView: TextView,
        balance: String,
        rewardBalance: String,
        tipView: View?,
        symbol: String
    ) {

        val rootViewAnim: AnimatorSet?
        rootViewAnim = runningAnimators[rootView]
        // Cancels a still-running sequence on the same row so two sets do not write alpha, scale
        // and text at once.
        rootViewAnim?.cancel()

        AnimatorSet().apply {
            // Made visible before start; the fade-in sets alpha from 0 on its first frame.
            rootView.visibility = View.VISIBLE
            playTogether(// 出现
                ValueAnimator.ofFloat(
                    0f, 1f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener { applyOpacityUpdate(rootView, it) }
                },
                ValueAnimator.ofFloat(
                    1f, 1.2f, 1f
                ).apply { // 闪动一下
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    startDelay = 500
                    duration = 100
                    addUpdateListener {

                        applyScaleUpdate(focusView, it)
                    }
                },
                ValueAnimator.ofFloat(
                    0f, 1f
                ).apply { // 文字变
                    interpolator = LinearInterpolator()
                    duration = 200
                    // Sets the exact final sum once counting ends, replacing the last frame from
                    // applyCountUpdate, which may be padded or cut to balance's length.
                    addListener(object : AnimatorListenerAdapter() {
                        @SuppressLint("")
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            targetTextView.text =
                                "${DecimalUtils.addFormatted(balance, rewardBalance)}$symbol"
                        }
                    })
                    addUpdateListener {
                        applyCountUpdate(
                            balance,
                            rewardBalance,
                            targetTextView,
                            symbol,
                            it
                        )
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply { // 消失
                    interpolator = LinearInterpolator()
                    startDelay = 1800
                    duration = 150
                    addUpdateListener { applyAlphaUpdate(rootView, it) }
                },
            )
            // Stored before start so a later call or a detach can cancel it.
            runningAnimators[rootView] = this
            start()
        }
        // The tip is reset to transparent and 64 dp below its rest place before its set runs, so
        // it does not show in its old state during the 400 ms delay.
        if (tipView != null) {
            tipView.alpha = 0F
            tipView.visibility = View.VISIBLE
            tipView.translationY = dp64Px

            val tipTextAnim: AnimatorSet?
            tipTextAnim = runningAnimators[tipView]
            tipTextAnim?.cancel()

            // Tip timeline after the 400 ms start delay: fade in for 100 ms, slide up for 1000 ms,
            // fade out for 100 ms, finishing at 1600 ms, before the row fades at 1800 ms.
            AnimatorSet().apply {
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 100
                            addUpdateListener {
                                applyFadeInUpdate(tipView, it)
                            }
                        },
                    ValueAnimator.ofFloat(dp64Px, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 1000
                            addUpdateListener {
                                applyTranslationUpdate(tipView, it)
                            }
                        },
                    ValueAnimator.ofFloat(1f, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 100
                            addUpdateListener {
                                applyFadeOutUpdate(tipView, it)
                            }
                        },
                )
                startDelay = 400
                runningAnimators[tipView] = this
                start()
            }
        }
    }


    /**
     * Computes one counting frame as balance plus rewardBalance times the animated fraction, then
     * forces the result to balance's character length. Shorter results get trailing '0' characters
     * and longer ones are cut; e.g. if addFormatted returned "10.66666" for balance "10.00", the
     * text shows "10.66". The label thus keeps the same character count while counting.
     */
    private fun applyCountUpdate(
        balance: String,
        rewardBalance: String,
        targetTextView: TextView,
        symbol: String,
        it: ValueAnimator
    ) {
        var newCount =
            DecimalUtils.addFormatted(
                balance,
                DecimalUtils.multiplyBig(
                    rewardBalance, it.animatedValue.toString()
                ).toString()
            )
        // Positive when the new value has fewer characters than the starting one.
        val surplus = balance.length - newCount.length
        if (surplus > 0) {
            for (i in 0 until surplus) {
                newCount += "0"
            }
        } else {
            newCount = newCount.substring(0, balance.length)
        }
        targetTextView.text = "$newCount$symbol"
    }


    /**
     * Adds up to two ImageViews to rootLayout at the start locations and animates each toward its
     * end: X with an overshoot, Y linearly, and scale from 1 to 0. The move-ticket icon takes 800
     * ms and the red pocket 500 ms. The images are not removed when done; animateTransition clears
     * the layer before the next run. Location arrays hold x, y, width and height at indices 0 to
     * 3.
     */
    private fun startIvMoveTickectBalanceAni(
        moveTicektLoc: IntArray?,
        redPocketLoc: IntArray?,
        moveTicektEndPos: IntArray?,
        flyLayer: ViewGroup,
        rootLayout: ViewGroup,
        redPocketEndPos: IntArray?,
        startDelay: Long
    ) {
        if (moveTicektLoc != null && moveTicektEndPos != null) {
            // The mode is queried again only to choose this icon's drawable: the experience image
            // for modes 4 and 5, the move-ticket image otherwise.
            OperateModeUtil.getInstance().getOperateMode {
                val imageView = ImageView(flyLayer.context)
                // Sized to the source view; FIT_XY stretches the drawable to that box.
                val layoutParams = FrameLayout.LayoutParams(moveTicektLoc[2], moveTicektLoc[3])
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                if (it == 4 || it == 5) {//只有剧币动画（剧币，经验）
                    imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                rootLayout.addView(imageView, layoutParams)
                val moveTickectNumIsFrom = moveTicektLoc[0].toFloat()
                // Simplifies to end x minus half the width difference, which puts the image's
                // center over the target's center. Example: start width 60, end x 300 and end
                // width 40 give 300 - 10 = 290, and 290 + 30 = 320 = 300 + 20.
                val moveTickectNumItoX =
                    (moveTicektLoc[0] + (moveTicektEndPos[0] - moveTicektLoc[0]) - (moveTicektLoc[2] - moveTicektEndPos[2]) / 2f).toFloat()
                val moveTickectNumFromY = (moveTicektLoc[1]).toFloat()
                val moveTickectNumToY =
                    (moveTicektLoc[1] + (moveTicektEndPos[1] - moveTicektLoc[1]) - (moveTicektLoc[3] - moveTicektEndPos[3]) / 2f).toFloat()

                // Placed purely by translation from the parent's top-left corner, so the given
                // coordinates act as offsets within the layer.
                imageView.translationX = moveTickectNumIsFrom
                imageView.translationY = moveTickectNumFromY
                AnimatorSet().apply {
                    playTogether(

                        ValueAnimator.ofFloat(
                            moveTickectNumIsFrom, moveTickectNumItoX
                        ).apply {
                            // The overshoot on X alone makes the icon swing past the target
                            // horizontally before settling, while Y moves linearly.
                            interpolator = OvershootInterpolator()
                            duration = 800
                            addUpdateListener {

                                applyMoveTranslationX(imageView, it)
                            }
                        },
                        ValueAnimator.ofFloat(
                            moveTickectNumFromY, moveTickectNumToY
                        ).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener { applyMoveTranslationY(imageView, it) }
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener {
                                applyMoveScale(imageView, it)
                            }
                        },
                    )

                    this.startDelay = startDelay
                    start()
                }

            }
        }
        // Independent of the branch above, and runs without consulting the mode.
        if (redPocketLoc != null && redPocketEndPos != null) {

            val imageView = ImageView(flyLayer.context)
            val layoutParams =
                FrameLayout.LayoutParams(redPocketLoc[2], redPocketLoc[3])
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            rootLayout.addView(imageView, layoutParams)

            val redPocketBalanceFromX = redPocketLoc[0].toFloat()
            val redPocketBalanceToX =
                (redPocketLoc[0] + (redPocketEndPos[0] - redPocketLoc[0]) - (redPocketLoc[2] - redPocketEndPos[2]) / 2f).toFloat()
            val redPocketBalanceFromY = redPocketLoc[1].toFloat()
            val redPocketBalanceToY =
                (redPocketLoc[1] + (redPocketEndPos[1] - redPocketLoc[1]) - (redPocketLoc[3] - redPocketEndPos[3]) / 2f).toFloat()

            imageView.translationX = redPocketBalanceFromX
            imageView.translationY = redPocketBalanceFromY
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(
                        redPocketBalanceFromX, redPocketBalanceToX
                    ).apply {
                        interpolator = OvershootInterpolator()
                        duration = 500
                        addUpdateListener { applyMoveTranslationX(imageView, it) }
                    },
                    ValueAnimator.ofFloat(
                        redPocketBalanceFromY, redPocketBalanceToY
                    ).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener { applyMoveTranslationY(imageView, it) }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener { applyMoveScale(imageView, it) }
                    },
                )
                // The caller's stagger delay: 0, 100 or 200 ms.
                this.startDelay = startDelay
                start()
            }
        }
    }


    private fun applyMoveTranslationX(imageView: ImageView, ani: ValueAnimator) {
        imageView.translationX = ani.animatedValue as Float
    }

    private fun applyMoveTranslationY(imageView: ImageView, ani: ValueAnimator) {
        imageView.translationY = ani.animatedValue as Float
    }

    /**
     * The same value on both axes gives a uniform shrink.
     */
    private fun applyMoveScale(imageView: ImageView, ani: ValueAnimator) {
        imageView.scaleX = ani.animatedValue as Float
        imageView.scaleY = ani.animatedValue as Float
    }


    /**
     * Cancels only the sets stored by animateReward; flying-icon sets are not in the map.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach { (_, animatorSet) ->
            animatorSet.cancel()
        }
    }
}
