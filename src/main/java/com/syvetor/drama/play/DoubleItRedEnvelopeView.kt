/*
 * Shows a circle-progress red envelope that counts finished circles, claims a reward for each one
 * and then offers to double the last reward by watching a video. bindRedEnvelope reads the circle
 * counts from an ActivityReward and starts the cirque animation. Each finished circle raises
 * progressCount and goes through showBalanceNum. When the count is complete, the full tip appears
 * and a click opens the doubling dialog; with circles still left, a click only flashes the
 * remaining-circle tip. The host must set the on* callbacks, usually through the set*Listener
 * adapters, before binding, because reset clears them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityReward
import unnamed.DelayedRunner
import unnamed.DimenUtils
import unnamed.DecimalUtils
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.ViewLocator

/**
 * 翻倍领取红包
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each lookup runs once, on first access, against the layout inflated in init, and the !!
     * throws if the layout lacks that id.
     */
    private val cirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)!! }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle)!! }
    private val tvNoFullTip by lazy { findViewById<TextView>(R.id.tv_no_full_tip)!! }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani)!! }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num)!! }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket)!! }
    private val noFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow)!! }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip)!! }
    private val ivFullTipBg by lazy { findViewById<View>(R.id.iv_full_tip_bg)!! }
    private val tvFullTip by lazy { findViewById<TextView>(R.id.tv_full_tip)!! }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit)!! }

    /**
     * A no-argument Handler binds to the looper of the thread that first reads the property. Here
     * that is the thread touching the view, which is normally the main thread.
     */
    private val noFullTipHandler by lazy { Handler() }
    private val llBalanceNumHandler by lazy { Handler() }

    private val doubleItRedEnvelopeViewDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val doubleItSuccessDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    /**
     * Stored even when bindRedEnvelope returns early, so the dialogs and progress reports always
     * get the latest bean, including null.
     */
    private var redEnvelopeData: ActivityReward? = null

    /**
     * Set from requireCircles and currCircle. progressCount == totalCount is the switch between
     * the dialog path and the "not full" tip path in clickDoubleView.
     */
    private var totalCount: Int = 0
    private var progressCount: Int = 0

    /**
     * Starting translationY of the "+amount" tip, which floats from this offset back up to 0.
     */
    private val offsetDistance = DimenUtils.getDimensionValue(R.dimen.gz_dp_64)
    private var tipAnimatorSet: AnimatorSet? = null
    private var floatAnimatorSet: AnimatorSet? = null
    /**
     * Views whose ViewPropertyAnimator reset cancels. As a set, it holds repeated clicks only
     * once.
     */
    private val animatingViews = linkedSetOf<View>()

    var onResult: ((String?) -> Unit)? = null
    /**
     * The host receives a callback and must call it with a reward key, or with null to do nothing;
     * a non-null key opens the success dialog.
     */
    var onWatchVideoRequest: (((String?) -> Unit) -> Unit)? = null
    var onStart: ((ActivityReward?) -> Unit)? = null
    var onShown: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onGiveUp: ((ActivityReward?) -> Unit)? = null
    var onWatchVideo: ((ActivityReward?) -> Unit)? = null
    var onDoubleSuccess: (() -> Unit)? = null
    var onClose: ((ActivityReward?) -> Unit)? = null
    var onReset: (() -> Unit)? = null

    init {
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope, this)
        // Stays hidden until bindRedEnvelope accepts a bean with status 0 and an achieveCondition.
        visibility = INVISIBLE

        // Both the full-tip icon and the ring lead into the same click handling, which branches on
        // progress.
        ivFullTip.setOnClickListener {
            clickDoubleView()
        }

        cirqueView.setOnClickListener {
            clickDoubleView()
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun showWatchVideo() {
        // The inner function runs for either button of the success dialog. It posts state 1,
        // refreshes user info and claims the reward under the key the host returned.
        onWatchVideoRequest?.invoke { s ->
            if (s != null) {
                // 翻倍成功弹窗关闭或前往后的统一处理
                fun doubleItSuccessRedEnvelopeViewDone(location: IntArray?) {
                    // Matches the PlayStateEvent(0) posted when the doubling dialog opened in
                    // clickDoubleView.
                    EventBus.getDefault().post(PlayStateEvent(1))
                    DataCenter.getInstance()
                        .requestUserInfo { DataCenter.getInstance().requestReward(s) { onResult?.invoke(it) } }
                    onDoubleSuccess?.invoke()
                }

                doubleItSuccessDialog.progressRedpackBean = redEnvelopeData
                // Close and go are wired to the same completion, so both end the doubling flow
                // identically.
                doubleItSuccessDialog.closeRunnable = { location ->
                    doubleItSuccessRedEnvelopeViewDone(location)
                }
                doubleItSuccessDialog.goRunnable = { location ->
                    doubleItSuccessRedEnvelopeViewDone(location)
                }
                onShown?.invoke()
                doubleItSuccessDialog.show()

            }
        }

    }

    /**
     * Called after progressCount has already been raised. For total 5 and progress 2, it claims
     * circleAward[1], reports 2, shows "2/5" and embeds rest 3 in the tip.
     */
    private fun showBalanceNum(achieveCondition: ActivityReward.AchieveCondition?) {
        if (achieveCondition != null) {
            // The final circle claims nothing here, because once progress equals total that reward
            // is left to the doubling dialog.
            if (progressCount < totalCount) {
                DataCenter.getInstance().requestUserInfo {
                    // The view dims to 0.6 only after user info has returned, just before the
                    // reward request.
                    this@DoubleItRedEnvelopeView.alpha = 0.6f
                    DataCenter.getInstance().requestReward(
                        achieveCondition.circleAward[progressCount - 1].toString()
                    ) { onResult?.invoke(it) }
                }
            }
            // Progress is reported for every circle, the final one included.
            redEnvelopeData?.let { rb ->
                DataCenter.getInstance().reportProgress(rb.activityType, progressCount, 0) { onResult?.invoke(it) }
            }


        }
        tvCircle.text = "$progressCount/$totalCount"
        val rest = totalCount - progressCount
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rest +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * With every circle done it opens the doubling dialog; otherwise it flashes the
     * remaining-circle tip for 3 seconds.
     */
    private fun clickDoubleView() {
        //全完成
        if (progressCount == totalCount) {
            this.alpha = 1f
            doubleItRedEnvelopeViewDialog.progressRedpackBean = redEnvelopeData
            // Posted before the dialog shows. Close and give-up post 1 themselves, and the
            // watch-video path posts 1 only from the success dialog.
            EventBus.getDefault().post(PlayStateEvent(0))
            doubleItRedEnvelopeViewDialog.closeRunnable = {
                EventBus.getDefault().post(PlayStateEvent(1))
                onClose?.invoke(redEnvelopeData)
            }
            // Giving up reports progress -1 for the activity type, after telling the host through
            // onGiveUp.
            doubleItRedEnvelopeViewDialog.giveUpRunnable = {
                EventBus.getDefault().post(PlayStateEvent(1))
                onGiveUp?.invoke(redEnvelopeData)
                redEnvelopeData?.let { rb ->
                    DataCenter.getInstance()
                        .reportProgress(rb.activityType, -1, 0) {
                            onResult?.invoke(it)
                        }
                }

            }

            // onWatchVideo fires before the video request, so the host can pause playback first.
            doubleItRedEnvelopeViewDialog.watchVideoRunnable = {
                onWatchVideo?.invoke(redEnvelopeData)
                showWatchVideo()
            }
            onStart?.invoke(redEnvelopeData)
            doubleItRedEnvelopeViewDialog.show()
        } else {
            this.alpha = 1f
            // Drops a pending fade-out, so each tap restarts the full 3-second window.
            noFullTipHandler.removeCallbacksAndMessages(null)

            animatingViews.add(tvNoFullTip)
            // Cancelling first makes a repeated tap restart the fade-in from alpha 0, not from
            // wherever the previous one stopped.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()

            animatingViews.add(noFullTipArrow)
            noFullTipArrow.animate().cancel()
            noFullTipArrow.alpha = 0f
            noFullTipArrow.visibility = VISIBLE
            noFullTipArrow.animate().setDuration(300).alpha(1f).start()

            // After 3000 ms both tip views fade out over 300 ms and the whole view dims back to
            // 0.6.
            noFullTipHandler.postDelayed({
                tvNoFullTip.animate().setDuration(300).alpha(0f).start()
                noFullTipArrow.animate().setDuration(300).alpha(0f).start()
                this.alpha = 0.6f
            }, 3000)

        }
    }

    fun bindRedEnvelope(redpackBean: ActivityReward?) {
        redEnvelopeData = redpackBean
        // These two are made visible even for a null or non-zero-status bean, though the view
        // itself stays hidden in that case.
        ivRedPocket.visibility = View.VISIBLE
        cirqueView.visibility = View.VISIBLE
        val data = redpackBean
        // Only status 0 starts counting; any other status leaves the counters and animation
        // untouched.
        if (data == null || data.status != 0) {
            return
        }
        val activeCondition = data.achieveCondition ?: return
        visibility = View.VISIBLE
        totalCount = activeCondition.requireCircles
        progressCount = activeCondition.currCircle
        tvCircle.text = "$progressCount/$totalCount"
        val rest = totalCount - progressCount
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rest +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCircle.visibility = View.VISIBLE

        // The full-tip views are reset to transparent and invisible, so a later completion fades
        // them in from zero.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE
        // The second argument is the remaining count minus one, for example 5 required and 2 done
        // gives 2. The first lambda runs per finished circle, the second on completion.
        cirqueView.startAnimation(activeCondition.circleTime, totalCount - progressCount - 1, {
            progressCount++
            showBalanceNum(activeCondition)
            tvCircle.visibility = View.VISIBLE
        }, {
            //全完成
            if (progressCount != totalCount) {
                progressCount = totalCount
                showBalanceNum(activeCondition)

            }
            this.alpha = 1f
            // The view brightens on completion and dims again after 15 s through DelayedRunner,
            // not through the two Handlers, so reset does not drop it.
            DelayedRunner.runDelayed({ this@DoubleItRedEnvelopeView.alpha = 0.6f }, 15 * 1000L)

            // The counter and the remaining tip give way to the full tip, which fades in over 300
            // ms.
            tvCircle.visibility = View.INVISIBLE
            tvNoFullTip.visibility = View.INVISIBLE

            ivFullTip.alpha = 0f
            ivFullTipBg.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.VISIBLE
            ivFullTipBg.visibility = View.VISIBLE
            tvFullTip.visibility = View.VISIBLE

            animatingViews.add(ivFullTip)
            ivFullTip.animate().setDuration(300).alpha(1f).start()

            tvFullTip.animate().setDuration(300).alpha(1f).start()
            ivFullTipBg.animate().setDuration(300).alpha(1f).start()
        })
    }

    fun readTvBalanceNum(): TextView = tvBalanceNum

    fun readIvRedPocket(): View = ivRedPocket

    /**
     * Three animations run together: the balance pill shows for about 1.3 s, the "+amount" tip
     * floats up between 400 and 1600 ms, and pockets fly to the balance icon while the number
     * counts up from 500 ms.
     */
    fun showRewardAnimation(oldBalanceStr: String, upBalanceStr: String, locationIntArray: IntArray?, distance: Float) {
        tvBalanceNum.text = oldBalanceStr
        tvBalanceAdd.text = "+$upBalanceStr"
        animatingViews.add(llBalanceNum)
        // Cancelling the previous set keeps a second call from fighting the first over
        // llBalanceNum's alpha.
        tipAnimatorSet?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        // The fade-in runs from 0 to 150 ms and the fade-out from 1150 to 1300 ms, played together
        // through startDelay.
        tipAnimatorSet = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener {
                        llBalanceNum.alpha = it.animatedValue as Float
                    }
                }, ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1150
                    duration = 150
                    addUpdateListener {
                        llBalanceNum.alpha = it.animatedValue as Float
                    }
                })
            start()
        }

        floatAnimatorSet?.cancel()

        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = offsetDistance
        // Played in sequence after a 400 ms delay: a 100 ms fade-in, a 1000 ms rise from
        // offsetDistance to 0, then a 100 ms fade-out.
        floatAnimatorSet = AnimatorSet().apply {
            playSequentially(ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    llBalanceAddTip.alpha = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(offsetDistance, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener {
                    llBalanceAddTip.translationY = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener {
                    llBalanceAddTip.alpha = it.animatedValue as Float
                }
            })
            startDelay = 400
            start()
        }

        // Position and size of the balance icon as x, y, width, height. If it or locationIntArray
        // is null, no pockets fly and the number keeps oldBalanceStr.
        val nd = ViewLocator.getLocationAndSize(ivBalanceNum)
        // Clears pockets left by an earlier call; finished pockets stay in flAni at scale 0 until
        // this or reset.
        flAni.removeAllViews()
        if (locationIntArray != null && nd != null) {
            // Three pockets leave at 0, 100 and 200 ms, so they arrive staggered between 500 and
            // 700 ms.
            flyRedPocket(locationIntArray, nd, distance, 0)
            flyRedPocket(locationIntArray, nd, distance, 100)
            flyRedPocket(locationIntArray, nd, distance, 200)

            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        repeatCount = 1
                        duration = 100
                        addUpdateListener {
                            ivBalanceNum.scaleX = it.animatedValue as Float

                            ivBalanceNum.scaleY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 200

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // At the end the text is set to the exact sum, without the padding
                                // or cutting done per frame.
                                tvBalanceNum.text = DecimalUtils.addFormatted(oldBalanceStr, upBalanceStr)
                            }
                        })

                        // Each frame shows old plus up × fraction. With old "10.00", up "2" and
                        // fraction 0.5, addFormatted gives the sum of 10.00 and 1.0.
                        addUpdateListener {
                            var sum =
                                DecimalUtils.addFormatted(
                                    oldBalanceStr,
                                    DecimalUtils.multiplyBig(upBalanceStr, it.animatedValue.toString()).toString()
                                )

                            // 位数不足补 0，超出则截断到原余额长度
                            val lenSum = oldBalanceStr.toString().length - sum.length
                            // With old "12.50", a frame sum of "12.6" becomes "12.60" and
                            // "12.6234" becomes "12.62", so the text width stays steady while
                            // counting.
                            if (lenSum > 0) {
                                for (i in 0 until lenSum) {
                                    sum = "$sum" + "0"
                                }
                            } else {
                                sum = sum.substring(0, oldBalanceStr.length)
                            }

                            tvBalanceNum.text = sum
                        }
                    }

                )
                startDelay = 500
                start()
            }

        }
    }

    /**
     * Pauses the ring's animation; playCirque resumes it from where it stopped.
     */
    fun startCirqueAnimation() {
        cirqueView.pauseAnimation()
    }

    fun playCirque() {
        cirqueView.resumeAnimation()
    }

    /**
     * Starts the ring with fixed arguments and an empty completion, without touching the counters
     * or the bound bean.
     */
    fun runTestCirque() {
        visibility = View.VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = View.VISIBLE
        }, { })
    }

    /**
     * Stops every animation and pending tip fade and clears the on* callbacks except
     * onWatchVideoRequest. The bound bean and the counters are kept.
     */
    fun reset() {
        animatingViews.forEach { it.animate().cancel() }
        animatingViews.clear()
        tipAnimatorSet?.cancel()
        floatAnimatorSet?.cancel()
        flAni.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        onStart = null
        onClose = null
        onGiveUp = null
        onWatchVideo = null
        onShown = null
        onReset = null
        onDismiss = null
        onDoubleSuccess = null
        onResult = null

    }

    // location 数组依次为 x、y、宽、高
    private fun flyRedPocket(locationFrom: IntArray, locationTo: IntArray, distance: Float, delta: Long) {
        // The pocket is sized to the source's width and height and placed at flAni's origin;
        // translation alone moves it.
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(iv, FrameLayout.LayoutParams(locationFrom[2], locationFrom[3]))

        val initY = locationFrom[1].toFloat()
        // This centres the source-sized pocket on the target. With target y 300, source height 60
        // and target height 40, desY = 300 - 10 = 290.
        val desY = locationTo[1] - (locationFrom[3] - locationTo[3]) / 2f
        val initX = locationFrom[0].toFloat()
        val desX = locationTo[0] - (locationFrom[2] - locationTo[2]) / 2f
        AnimatorSet().apply {
            iv.translationY = initY
            iv.translationX = initX
            // Y moves linearly, X overshoots with tension equal to distance, and scale falls from
            // 1 to 0, all over 500 ms, so the pocket vanishes on arrival.
            playTogether(ValueAnimator.ofFloat(initY, desY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    iv.translationY = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(initX, desX).apply {
                interpolator = OvershootInterpolator(distance)
                duration = 500
                addUpdateListener {
                    iv.translationX = it.animatedValue as Float
                }
            }, ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    iv.scaleX = it.animatedValue as Float
                    iv.scaleY = it.animatedValue as Float
                }
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            startDelay = delta
            start()
        }
    }

    // The play page's listeners, under the names the page sets them: watching the video is the page's "receive";
    // the dialog pauses the radar scan while open; rewards change the balance. The view has no loading step of its
    // own, so the loading and withdraw listeners are only kept.
    private val hostListeners = HashMap<String, Any>()
    fun setOnShowLoadingListener(l: () -> Unit) { hostListeners["showLoading"] = l }
    fun setOnHideLoadingListener(l: () -> Unit) { hostListeners["hideLoading"] = l }
    fun setOnAutoHideLoadingListener(l: (String) -> Unit) { hostListeners["autoHideLoading"] = l }
    fun setOnWithdrawListener(l: () -> Unit) { hostListeners["withdraw"] = l }
    /**
     * The receive listener becomes the video request the doubling dialog triggers.
     */
    fun setOnReceiveListener(l: ((String?) -> Unit) -> Unit) { onWatchVideoRequest = l }
    /**
     * The host's pause runs when the dialog's watch-video button is tapped.
     */
    fun setOnPauseVideoListener(l: () -> Unit) { onWatchVideo = { l() } }
    /**
     * The host's resume runs after the success dialog closes or goes on.
     */
    fun setOnResumeVideoListener(l: () -> Unit) { onDoubleSuccess = l }
    /**
     * The scan pauses when the doubling dialog opens and resumes on either close or give up.
     */
    fun setOnPauseScanListener(l: () -> Unit) { onStart = { l() } }
    fun setOnResumeScanListener(l: () -> Unit) { onClose = { l() }; onGiveUp = { l() } }
    /**
     * Each reward claim or progress report result notifies the host, with the result string
     * dropped.
     */
    fun setOnBalanceChangedListener(l: () -> Unit) { onResult = { l() } }
}
