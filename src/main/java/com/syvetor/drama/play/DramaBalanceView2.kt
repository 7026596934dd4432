/*
 * Shows the user's balance and level in a top bar, and plays reward effects when the host page
 * calls in. animateTransition chooses between a highlight guide over the balance area and a plain
 * hint background, then passes start and target positions to bindData. bindData sets the texts,
 * bumps and counts up the changed numbers, and sends staggered icons flying across guideView.
 * onEnter separately fades in a hint built from digit images and fades it out after three seconds.
 * The click listeners are attached only in refresh, so the head and withdraw views do nothing
 * until refresh has run once.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.util.HashMap

import kotlin.jvm.JvmOverloads

import unnamed.DecimalUtils
import unnamed.DimenUtils
import unnamed.EnvironmentChecker
import unnamed.GlideRequestManagers
import unnamed.PageTransitionHost
import unnamed.RoundedCornerTarget
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.ViewLocator

class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PageTransitionHost {
    /**
     * Each view is looked up lazily on first use, after init has inflated the layout into this
     * view; the !! throws if the layout lacks the id.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num)!! }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num)!! }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num)!! }
    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip)!! }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add)!! }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add)!! }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add)!! }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num)!! }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv)!! }
    private val withdrawals by lazy { findViewById<TextView>(R.id.withdrawals)!! }
    private val tvTicketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title)!! }

    private val tvNextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left)!! }
    private val tvNextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right)!! }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint)!! }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle)!! }

    private val guideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2)!! }
    private val vBalanceNum by lazy { findViewById<View>(R.id.v_balance_num)!! }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view)!! }

    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left)!! }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right)!! }

    /**
     * Pixel sizes read once at construction: 7 and 14 are the widths of a point image and a digit
     * image in the withdraw hint, 22 is their height.
     */
    private val dp7Px = DimenUtils.getPixelSize(R.dimen.gz_dp_7)
    private val dp14Px = DimenUtils.getPixelSize(R.dimen.gz_dp_14)
    private val dp22Px = DimenUtils.getPixelSize(R.dimen.gz_dp_22)
    /**
     * Distance below its rest position that a "+N" tip starts from before it slides up.
     */
    private val dp64 by lazy { DimenUtils.getPixelSize(R.dimen.gz_dp_64) }

    /**
     * Running AnimatorSet per animated view, so that a new hint animation on the same view cancels
     * the old one first; onDetachedFromWindow cancels every set held here.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()
    /**
     * Created once and then reused, so that removeCallbacks in onEnter can find and cancel the
     * fade-out posted by an earlier call.
     */
    private var hideHintTask: Runnable? = null
    /**
     * Set through setInteractive; while false, withdraw clicks do not navigate.
     */
    private var enabled = true
    /**
     * Set by refresh: true only when the loaded user has a non-empty head image URL.
     */
    private var loggedIn = false

    /**
     * Built on first use from llBalanceNum and four pixel sizes (8, 26, 8, 26 dp);
     * startGuideAnimation passes it to guideView2 as its rounded target.
     */
    private val dramaHolder by lazy {
        RoundedCornerTarget(
            llBalanceNum, intArrayOf(
                DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_26),
                DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_26)
            )
        )
    }

    init {
        View.inflate(context, R.layout.gz_drama_balance_2, this)
        // Operate mode 5 hides the ticket area with INVISIBLE rather than GONE, so it keeps its
        // space and the rest of the row doesn't shift.
        OperateModeUtil.instance.getOperateMode {
            if (it == 5) {
                llTicketNum.visibility = View.INVISIBLE
            } else {
                llTicketNum.visibility = View.VISIBLE
            }
        }
        // Initial unit and title texts come from decoded constants; bindData and refresh set some
        // of them again later.
        tvBalanceNumUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        tvBalanceAddUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        withdrawals.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        tvTicketTitle.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        tvNextWithdrawHintLeft.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        tvNextWithdrawHintRight.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    override fun onEnter() {
        // Only a non-null result shows the hint; on null the hint stays as it was.
        DataCenter.instance.nextBalanceCouldWithDrawInfo {
            if (it != null) {
                // Each character of the amount becomes one image, e.g. "12.5" gives four images
                // 14, 14, 7 and 14 dp wide, all 22 dp high; characters other than digits and '.'
                // get the point image.
                val chars = it.amount.toCharArray()
                // Cleared first, so a repeated onEnter replaces the digits instead of adding more.
                llNextWithdrawHintMiddle.removeAllViews()
                for (char in chars) {
                    val imageView = ImageView(context)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        if (char == '.') dp7Px else dp14Px,
                        dp22Px
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setImageResource(digitDrawable(char))
                    llNextWithdrawHintMiddle.addView(imageView)
                }
                if (hideHintTask == null) {
                    hideHintTask = Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300L).start()
                    }
                }
                // Cancelling before posting restarts the 3000 ms countdown, so the hint stays
                // visible 3 s after the most recent call.
                llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
                llNextWithdrawHintMiddle.postDelayed(hideHintTask, 3000L)
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300L).start()
            }
        }
    }

    override fun setInteractive(enabled: Boolean) {
        // Only stored; onWithdrawClick reads it at click time.
        this.enabled = enabled
    }

    override fun animateTransition(
        guideView: ViewGroup?,
        ticketInitialPosition: IntArray?,
        needBalanceInfo: IntArray?,
        userProfile: UserProfile
    ) {
        // After the dialog has been shown, the balance area becomes clickable, the floating web
        // window is hidden and the guide plus finger animation start 300 ms later; otherwise only
        // the hint background is set and the guide is hidden.
        if (userProfile.hasShownDialog) {
            llBalanceNum.setClickable(true)
            guideView2.visibility = View.VISIBLE
            fingerGuideView.visibility = View.VISIBLE
            DramaCommonWebView.getFloatWindow().hide()
            guideView2.postDelayed({ startGuideAnimation() }, 300)
        } else {
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = View.GONE
        }
        // When the caller gives no positions and the guide has been seen, the two fixed anchor
        // views supply them: ivAniRight's box is passed as the ticket start and ivAniLeft's box as
        // the balance start.
        if (ticketInitialPosition == null && needBalanceInfo == null && userProfile.hasSeenGuide) {
            val initialPosition = ViewLocator.getLocationAndSize(ivAniLeft)
            val needBalanceInfo2 = ViewLocator.getLocationAndSize(ivAniRight)
            bindData(guideView, needBalanceInfo2, initialPosition, userProfile)
        } else {
            bindData(guideView, ticketInitialPosition, needBalanceInfo, userProfile)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true while the guide is visible, so the back press is consumed; the guide itself
        // stays open.
        if (guideView2.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    @SensorsDataInstrumented
    private fun onWithdrawClick(view: View) {
        if (enabled) {
            val activity = ActivityUtils.getActivityByContext(context)
            if (activity != null) {
                // With the guide visible, the withdraw page opens with its guide flag set and the
                // local guide is dismissed, so it shows only once per transition.
                if (guideView2.visibility == View.VISIBLE) {
                    DramaRouterPath.instance.jumpToWithDrawShowGuide(activity, true)
                    hideGuide()
                } else {
                    DramaRouterPath.instance.jumpToWithDraw(activity)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onUserHeadClick(view: View) {
        // Only acts when refresh found no head image URL; when a login is requested, refresh runs
        // after it completes to reload the head image and balance.
        if (!loggedIn) {
            val token = ComponentManager.getProvider().loginProvider.accountProvider.getToken()
            var needLogin = false
            // Login is requested unless the primary-channel check passes and the token equals a
            // decoded constant.
            if (EnvironmentChecker.matchesPrimaryChannel(context) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == token) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                needLogin = true
            }
            if (needLogin) {
                UserCenter.getInstance().requestLogin { refresh() }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @DrawableRes
    private fun digitDrawable(char: Char): Int {
        return when (char) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }


    /**
     * Fills the texts from userProfile and, only when guideView is non-null, plays the reward
     * animations. The local initialPosition is ivTicketNum's box and finalPosition is
     * ivBalanceNum's box; they are the flight targets, and nulling one disables that flight.
     */
    private fun bindData(
        guideView: ViewGroup?,
        ticketInitialPosition: IntArray?,
        needBalanceInfo: IntArray?,
        userProfile: UserProfile
    ) {
        var initialPosition: IntArray? = ViewLocator.getLocationAndSize(ivTicketNum)
        var finalPosition: IntArray? = ViewLocator.getLocationAndSize(ivBalanceNum)
        tvBalanceNum.text = userProfile.userId.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // The added amount reuses userProfile.token, which is also the count-up target in the
        // balance animation below.
        tvBalanceAdd.text = "+" + userProfile.token
        tvBalanceAddUnit.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+" + userProfile.awardExp
        tvTicketNum.text = userProfile.userLevel.toString()

        // With a null guideView only the static texts and icons change; no count-up and no flights
        // happen.
        if (guideView != null) {
            if (userProfile.awardExp > 0) {
                llTicketNum.visibility = View.VISIBLE
                //经验值动画
                playHintAnimation(
                    llTicketNum, ivTicketNum, null,
                    "", userProfile.awardExp.toString(), llExpAddTip, ""
                )
            } else {
                // No experience award, so startFlyAnimation gets a null target and skips the
                // ticket flight.
                initialPosition = null
            }
            if (userProfile.awardBalance > 0) {
                //余额动画
                playHintAnimation(
                    llBalanceNum,
                    ivBalanceNum,
                    tvBalanceNum,
                    DecimalUtils.formatDecimal2(DecimalUtils.subtractBig(userProfile.userId, userProfile.token).toDouble()),
                    userProfile.token,
                    llBalanceAddTip,
                    ""
                )
            } else {
                finalPosition = null
            }
            // Removes any flying icons left from an earlier call before adding new ones.
            guideView.removeAllViews()
            // Three identical calls 0, 100 and 200 ms apart send three copies of each icon one
            // after another. The argument order maps ticketInitialPosition to the first flight's
            // start and initialPosition to its target, and needBalanceInfo to the second flight's
            // start and finalPosition to its target.
            startFlyAnimation(
                ticketInitialPosition,
                needBalanceInfo,
                initialPosition,
                guideView,
                guideView,
                finalPosition,
                0
            )
            startFlyAnimation(
                ticketInitialPosition,
                needBalanceInfo,
                initialPosition,
                guideView,
                guideView,
                finalPosition,
                100
            )
            startFlyAnimation(
                ticketInitialPosition,
                needBalanceInfo,
                initialPosition,
                guideView,
                guideView,
                finalPosition,
                200
            )
        }
    }

    override fun refresh() {
        // The three loads update their views independently when each callback fires; their order
        // is not relied on.
        DataCenter.instance.loadBalanceInfo {
            tvBalanceNum.text = DecimalUtils.formatDecimal2(it.balance)
            tvBalanceNumUnit.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        DataCenter.instance.fetchUserExpAndLevel { exp, level ->
            tvTicketNum.text = level.toString()
        }
        UserCenter.getInstance().loadUserInfo(true) {
            if (it != null) {
                if (TextUtils.isEmpty(it.headImgUrl)) {
                    loggedIn = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    loggedIn = true
                    GlideRequestManagers.getRequestManager(userHeadIv.context)
                        .load(it.headImgUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }
            }
        }
        // Listeners are replaced on every refresh, so repeated calls don't stack handlers.
        userHeadIv.setOnClickListener {
            onUserHeadClick(it)
        }
        withdrawals.setOnClickListener {
            onWithdrawClick(it)
        }
    }

    /**
     * Bumps imageView in scale while textView counts from "from" to "from + to". When endImageView
     * is given, it also runs a "+N" tip that fades in, rises and fades out.
     */
    private fun playHintAnimation(
        view: View,
        imageView: View,
        textView: TextView?,
        from: String,
        to: String,
        endImageView: View?,
        unit: String?
    ) {
        // 缩放动画
        var animatorSet = animatorSets[view]
        // Cancels the previous run for this view so two sets never fight over the same scale and
        // text.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // 1 → 1.2 → 1 over 100 ms, played twice because repeatCount is 1; it starts 500 ms after
        // the set, so the bump comes after the count-up has finished.
        val na = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener { updateScaleAlt(imageView, it) }
        }
        // Count-up over 200 ms from the start of the set; the fraction 0..1 scales the added
        // amount in updateAnimatedNumber.
        val numericAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addListener(TextSwapAnimatorListener(from, to, textView, unit ?: ""))
            addUpdateListener { updateAnimatedNumber(from, to, textView, unit, it) }
        }
        animatorSet.playTogether(na, numericAnimator)
        animatorSets[view] = animatorSet
        animatorSet.start()
        if (endImageView != null) {
            // Reset before the delay so the tip doesn't show at its old position or alpha while it
            // waits the 400 ms.
            endImageView.alpha = 0f
            endImageView.visibility = View.VISIBLE
            endImageView.translationY = dp64.toFloat()
            //展示加的图标
            val targetAnimatorSet = animatorSets[endImageView]
            targetAnimatorSet?.cancel()
            val targetSet = AnimatorSet()
            val alphaA = ValueAnimator.ofFloat(0f, 1f)
            alphaA.interpolator = LinearInterpolator()
            alphaA.duration = 100
            alphaA.addUpdateListener { updateAlpha(endImageView, it) }

            val translationUp = ValueAnimator.ofFloat(dp64.toFloat(), 0f)
            translationUp.interpolator = LinearInterpolator()
            translationUp.duration = 1000
            translationUp.addUpdateListener { updateTranslationY(endImageView, it) }

            val fadeOut = ValueAnimator.ofFloat(1f, 0f)
            fadeOut.interpolator = LinearInterpolator()
            fadeOut.duration = 100
            fadeOut.addUpdateListener { updateAlphaFade(endImageView, it) }
            // Fade in 100 ms, rise dp64 → 0 over 1000 ms, fade out 100 ms, one after another:
            // about 1.6 s from start including the delay. The view stays VISIBLE at alpha 0
            // afterwards.
            targetSet.playSequentially(alphaA, translationUp, fadeOut)
            targetSet.startDelay = 400
            animatorSets[endImageView] = targetSet
            targetSet.start()
        }
    }

    private fun updateAlpha(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    private fun updateAlphaFade(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    /**
     * Text for one frame of the count-up: from plus to × fraction, forced to the character length
     * of from. Does nothing when from is empty, which is the case for the experience hint.
     */
    private fun updateAnimatedNumber(
        from: String,
        to: String,
        textView: TextView?,
        unit: String?,
        animator: ValueAnimator
    ) {
        val fromFormatted = from
        if (fromFormatted.isNotEmpty()) {
            var value = DecimalUtils.addFormatted(
                fromFormatted,
                DecimalUtils.multiplyBig(to, animator.animatedValue.toString()).toString()
            )
            // A shorter result is padded with zeros and a longer one cut off, not rounded: with
            // from "12.30", "12.4" becomes "12.40" and "12.555" becomes "12.55". This keeps the
            // text width steady during the count.
            val l = fromFormatted.length - value.length
            if (l > 0) {
                var sn = 0;
                while (sn < l) {
                    value += "0"
                    sn++
                }
            } else {
                value = value.substring(0, fromFormatted.length)
            }
            textView?.text = value + unit
        }
    }

    private fun updateScaleAlt(view: View, animator: ValueAnimator) {
        view.scaleX = animator.animatedValue as Float
        view.scaleY = animator.animatedValue as Float
    }


    /**
     * Two flights, each run only when both its start box and its target box are given. Boxes are
     * [x, y, width, height]: index 0 and 1 become the translations of an icon sized by indexes 2
     * and 3.
     */
    private fun startFlyAnimation(
        initialPosition: IntArray?,
        finalPosition: IntArray?,
        needBalanceInfo: IntArray?,
        guideView: ViewGroup,
        ticketInitialPosition: ViewGroup,
        finalPosition2: IntArray?,
        delay: Long
    ) {
        if (initialPosition != null && needBalanceInfo != null) {
            // The ticket flight is built inside the operate-mode callback; modes 4 and 5 fly the
            // experience icon, any other mode the ticket icon.
            OperateModeUtil.instance.getOperateMode {
                val flyingImageView = ImageView(guideView.context)
                val layoutParams =
                    FrameLayout.LayoutParams(initialPosition[2], initialPosition[3])
                flyingImageView.scaleType = ImageView.ScaleType.FIT_XY
                if (it == 4 || it == 5) {
                    flyingImageView.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    flyingImageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                ticketInitialPosition.addView(flyingImageView, layoutParams)

                val startX = initialPosition[0].toFloat()
                // Moves the start-sized icon so that it ends centred on the target: target x 100,
                // target width 40, icon width 60 gives 100 − 10 = 90, so the icon spans 90..150
                // around the target's centre at 120. floatY does the same for height.
                val endX =
                    needBalanceInfo[0] - (initialPosition[2] - needBalanceInfo[2]) / 2f // 微调位置
                val startY = initialPosition[1].toFloat()
                val floatY =
                    needBalanceInfo[1] - (initialPosition[3] - needBalanceInfo[3]) / 2f // 微调位置
                flyingImageView.translationX = startX
                flyingImageView.translationY = startY

                val animatorSet = AnimatorSet()
                val animators = mutableListOf<Animator>()

                // Horizontal motion with overshoot
                val horizontalAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                    // A tension of 20 makes the horizontal path swing well past endX before
                    // settling, while the vertical path stays linear.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800
                    addUpdateListener {
                        flyingImageView.translationX = it.animatedValue as Float
                    }
                }
                animators.add(horizontalAnimator)

                // Vertical motion
                val verticalAnimator = ValueAnimator.ofFloat(startY, floatY).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener {
                        flyingImageView.translationY = it.animatedValue as Float
                    }
                }
                animators.add(verticalAnimator)

                // Size animation to shrink image
                val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { updateScale(flyingImageView, it) }
                }
                animators.add(scaleAnimator)

                animatorSet.playTogether(animators)
                animatorSet.startDelay = delay
                animatorSet.start()
            }

        }

        // Red pocket flight: same centring formula as the ticket flight, but 500 ms long and with
        // a mild overshoot of 1.
        if (finalPosition != null && finalPosition2 != null) {
            val flyingImageView = ImageView(guideView.context)
            val layoutParams =
                FrameLayout.LayoutParams(finalPosition[2], finalPosition[3])
            flyingImageView.scaleType = ImageView.ScaleType.FIT_XY
            flyingImageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            ticketInitialPosition.addView(flyingImageView, layoutParams)

            val startX = finalPosition[0].toFloat()
            val endX =
                finalPosition2[0] - (finalPosition[2] - finalPosition2[2]) / 2f
            val startY = finalPosition[1].toFloat()
            val floatY =
                finalPosition2[1] - (finalPosition[3] - finalPosition2[3]) / 2f // 微调位置
            flyingImageView.translationX = startX
            flyingImageView.translationY = startY

            val animatorSet = AnimatorSet()
            val animators = mutableListOf<Animator>()

            // Horizontal motion with overshoot
            val horizontalAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 500
                addUpdateListener {
                    flyingImageView.translationX = it.animatedValue as Float
                }
            }
            animators.add(horizontalAnimator)

            // Vertical motion
            val verticalAnimator = ValueAnimator.ofFloat(startY, floatY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    flyingImageView.translationY = it.animatedValue as Float
                }
            }
            animators.add(verticalAnimator)

            // Size animation to shrink image
            val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { updateScale(flyingImageView, it) }
            }
            animators.add(scaleAnimator)

            animatorSet.playTogether(animators)
            animatorSet.startDelay = delay
            animatorSet.start()
        }
    }

    private fun updateTranslationY(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }

    private fun updateScale(view: ImageView, animator: ValueAnimator) {
        view.scaleX = animator.animatedValue as Float
        view.scaleY = animator.animatedValue as Float
    }

    /**
     * Switches the balance background to the guide variant and starts both the highlight and the
     * finger animation; hideGuide undoes all three.
     */
    private fun startGuideAnimation() {
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        guideView2.setRoundedTarget(dramaHolder)
        guideView2.playAnimation()
        fingerGuideView.playAnimation()
    }

    private fun hideGuide() {
        guideView2.visibility = View.GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = View.GONE
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        // Makes llBalanceNum non-clickable again, undoing the setClickable(true) done in
        // animateTransition when the guide is shown.
        llBalanceNum.setClickable(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the sets held in animatorSets; the flight sets and the hint's view property
        // animations are not held there.
        animatorSets.forEach { (t, u) ->
            u.cancel()
        }
    }
}
