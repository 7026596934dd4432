/*
 * Shows a blocking loading overlay that spins a light image and fills a progress bar while it
 * loads an ad comparison, then reports the result through resultListener. Attaching to a window
 * starts both animators at once and, 2000 ms later, resolves the host Activity and runs
 * loadAndShowNewUserAd. That method chains two DataCenter callbacks, first the withdraw-guide code
 * and then the fast ad config, before it hands a two-entry price config to
 * ACompareLoadCenter.preload. Ad callbacks and the early exits all report through resultListener.
 * Reward and detach both cancel the animators.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener4
import unnamed.ChannelInfo
import unnamed.DelayedRunner
import unnamed.StringDecoder
import unnamed.NumberParser

class DramaAdLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val LOG_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned in init before anything reads the lazy view lookups below, which all search from
     * it.
     */
    private lateinit var contentView: View

    /**
     * Nullable lookups: if the layout lacks one of these ids, every ?. use of it becomes a no-op
     * instead of crashing.
     */
    private val lightIv: ImageView? by lazy {
        contentView.findViewById<ImageView>(R.id.light_iv)
    }

    private val progressBar: ProgressBar? by lazy {
        contentView.findViewById<ProgressBar>(R.id.progress_bar)
    }

    private val descTv: TextView? by lazy {
        contentView.findViewById<TextView>(R.id.desc_tv)
    }

    /**
     * Each animator is built on its first start and kept, so a later start after cancel reuses the
     * same object.
     */
    private var rotationAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null
    private var lightRotation = 0F

    /**
     * Read only when the progress animator is first built, so changing it after the first start
     * does not affect that animator; 4000 ms is twice the 2000 ms rotation period.
     */
    private var animationDuration = 4000L
    /**
     * Never reset, so onAdReward and onAdError together report at most once over this view's
     * lifetime.
     */
    private var reported = false

    /** 广告结果回调：true 成功，false 失败 */
    var resultListener: ((Boolean) -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns the root, so contentView is this FrameLayout
        // itself and the empty click listener consumes taps on the whole overlay.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true)
        contentView.setOnClickListener {
            // 拦截点击，不让穿透
        }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * With a null activity the load cannot start, so failure is reported at once.
     */
    private fun loadAndShowNewUserAd(activity: Activity?) {
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultListener?.invoke(false)
            return
        }
        // The fast ad config is fetched only if one of these UserUtil checks passes on the
        // returned code; any other code reports false.
        DataCenter.getInstance().fetchWithdrawGuideVersion { withdrawGuideTest ->
            if (UserUtil.isCode1001(withdrawGuideTest) || UserUtil.isCode1002(withdrawGuideTest)
                    || UserUtil.isCode1003(withdrawGuideTest) || UserUtil.isCode1004(withdrawGuideTest)
                    || UserUtil.isCode1005(withdrawGuideTest) || UserUtil.isCode5(withdrawGuideTest)
                    || UserUtil.isCode6(withdrawGuideTest) || UserUtil.isCode8(withdrawGuideTest)) {
                DataCenter.getInstance().getFastAdConfig { config ->
                    val aAdObject: String
                    val bAdObject: String
                    // Both branches parse the price from rewardVideoEcpmDiscount in the same way;
                    // only the two identifiers differ between codes 1002/1003 and the rest. A null
                    // config passes null to the parser.
                    val price: Double = if (withdrawGuideTest == 1002 || withdrawGuideTest == 1003) {
                        aAdObject = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        bAdObject = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        NumberParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 0)
                    } else {
                        aAdObject = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        bAdObject = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        NumberParser.parseDoubleAt(config?.rewardVideoEcpmDiscount, 0)
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                    // Both identifiers must be non-empty to build a comparison; otherwise failure
                    // is reported.
                    if (aAdObject.isNotEmpty() && bAdObject.isNotEmpty()) {
                        val loadConfig = ACompareLoadCenter.LoadConfig().apply {
                            val adConfig = mutableMapOf<String, ACompareLoadCenter.LoadConfig.PriceRule>()
                            // The first entry keeps ratio 1.0 and the second takes the parsed
                            // price as its ratio, so the two are weighted differently in the
                            // comparison.
                            adConfig[aAdObject] = ACompareLoadCenter.LoadConfig.PriceRule().apply {
                                this.ratio = 1.0
                            }
                            adConfig[bAdObject] = ACompareLoadCenter.LoadConfig.PriceRule().apply {
                                this.ratio = price
                            }
                            this.prices = adConfig
                            this.activity = activity
                            this.listener = object : AdListener4() {
                                override fun onAdShow() {
                                    super.onAdShow()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // showPage runs before unregister, because it is given this
                                    // same config that unregister then drops.
                                    ACompareLoadCenter.instance.showPage(this@apply)
                                    ACompareLoadCenter.instance.unregister(this@apply)
                                }

                                override fun onAdClick() {
                                    super.onAdClick()
                                }

                                override fun onAdReward() {
                                    super.onAdReward()
                                    // Animations stop before success is reported, so the bar can
                                    // freeze below 100.
                                    cancelAnimators()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    if (!reported) {
                                        reported = true
                                        resultListener?.invoke(true)
                                    }
                                }

                                override fun onAdFailed(message: String?) {
                                    super.onAdFailed(message)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
                                    // Unlike reward and error, this path neither checks nor sets
                                    // reported, so it can report false after another result has
                                    // already been sent.
                                    resultListener?.invoke(false)
                                }

                                override fun onAdError(channelInfo: ChannelInfo?) {
                                    super.onAdError(channelInfo)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + channelInfo?.name
                                    // Shares the reported guard with onAdReward, so an error after
                                    // a reward sends nothing.
                                    if (!reported) {
                                        reported = true
                                        resultListener?.invoke(false)
                                    }
                                }
                            }
                        }
                        // Returns with no result; the outcome arrives only through the listener
                        // above.
                        ACompareLoadCenter.instance.preload(loadConfig)
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultListener?.invoke(false)
                    }
                }
            } else {
                resultListener?.invoke(false)
            }
        }

    }

    /**
     * A plain Activity context is cast directly; wrapped contexts are resolved by ActivityUtils,
     * which can yield null and lead to the immediate failure path.
     */
    private fun getActivity(): Activity? {
        return if (context is Activity) {
            context as Activity
        } else {
            ActivityUtils.getActivityByContext(context)
        }
    }

    private fun startRotation() {
        if (rotationAnimator == null) {
            // Runs linearly from 0 to 1 every 2000 ms forever; for example 0.25 maps to 90 degrees
            // and 1.0 to a full 360-degree turn.
            rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    lightRotation = 360f * value
                    // Skips setting the rotation when the angle has not changed since the last
                    // frame.
                    if (lightIv?.rotation != lightRotation) {
                        lightIv?.rotation = lightRotation
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lightIv?.rotation +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lightRotation
                    }
                }
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }

    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            // Plays once from 0 to 100 over animationDuration; at the default 4000 ms the bar is
            // near 50 when the delayed ad load starts at 2000 ms.
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    val bar = progressBar
                    if (bar != null) {
                        val value = animator.animatedValue as Int
                        // Only whole-number changes are written, so repeated frames within the
                        // same percent are skipped.
                        if (value != bar.progress) {
                            bar.progress = value
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progressBar?.progress +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                        }
                    }
                }
                duration = animationDuration
            }
        }
        progressAnimator?.start()
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimation()
    }

    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        // The Activity is looked up when the delay fires, not at attach time.
        DelayedRunner.postDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The cancelled animators are kept, so a later attach starts both again from their
        // beginning values.
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }
}
