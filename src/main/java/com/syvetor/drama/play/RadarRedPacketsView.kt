/*
 * Shows a radar widget on the play page that counts timed circles toward a goal and animates red
 * packets and balance awards. bindActivityInfo takes the circle counts from the activity, starts
 * cirqueView and, the first time only, connects RadarRedPacketsCenter's scan callbacks. A scan
 * result, or a tap on the radar, becomes a fanli amount from DataCenter; showBigPacket then flies
 * a big packet to the centre and opens bigViewDialog. That dialog's go button plays a video, and a
 * returned award opens fanliDialog, whose buttons end in doubleItSuccess and showSuccessAnim,
 * which fly small packets into the balance. The steps share currentCount, the flAni layer fields
 * and the animator sets, so each new animation cancels or removes the previous one first; the page
 * supplies its listeners through the setOn…Listener methods, and destroy cancels the running work.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import unnamed.AdController2
import unnamed.ActivityInfo
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.DimenUtils
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.ViewLocator
import java.util.LinkedHashSet

class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each child is looked up on first use, which must come after init has inflated the layout
     * into this view; the !! makes a missing id fail at that first access rather than later.
     */
    private val cirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)!! }
    private val ivRadarCirque by lazy { findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view)!! }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle)!! }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add)!! }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num)!! }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip)!! }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani)!! }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num)!! }
    private val ivRedPocket by lazy { findViewById<ImageView>(R.id.iv_red_pocket)!! }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip)!! }
    private val tvFullTip by lazy { findViewById<TextView>(R.id.tv_full_tip)!! }
    private val ivCenterAni by lazy { findViewById<View>(R.id.iv_radar_red_pocket_center_ani)!! }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit)!! }
    private val tvBalanceUnit by lazy { findViewById<TextView>(R.id.tv_balance_unit)!! }

    /**
     * Views given fades or pulses here (llBalanceNum, ivFullTip); destroy cancels each one's
     * animate() and clears the set, and a view added again on a later award stays a single entry.
     */
    private val shownViews = LinkedHashSet<View>()

    /**
     * Distance below its resting place at which the "+amount" tip starts; showSuccessAnim animates
     * it from this offset up to 0.
     */
    private val pocketOffset = DimenUtils.getDimensionValue(R.dimen.gz_dp_64)

    /**
     * Last info given to bindActivityInfo, possibly null; startWatchBigVideo and showBalanceNum
     * return without acting while it is null.
     */
    private var activityInfo: ActivityInfo? = null
    /**
     * Circles required and circles done; bindActivityInfo keeps currentCount within 0..maxCount.
     */
    private var maxCount = 0
    private var currentCount = 0
    /**
     * Set once the scan callbacks are wired and the scan is posted, so a later bindActivityInfo
     * neither registers them again nor starts a second scan.
     */
    private var scanStarted = false
    /**
     * Read by onScanResult, so a scan result that arrives after destroy does nothing.
     */
    private var destroyed = false
    /**
     * The big-packet layers inside flAni; startRadarRedPacketAni removes the previous ones before
     * making new ones, and the animator callbacks reach them only through these nullable fields.
     */
    private var lottieView: LottieAnimationView? = null
    /**
     * The light's grow-and-spin set; its spin repeats forever, so it runs until the next
     * animation, RadarPocketEndListener.dismiss or destroy cancels it.
     */
    private var ringAnimSet: AnimatorSet? = null
    /**
     * The pocket's pop, shake and flight, cancelled before a new run starts.
     */
    private var cardAnimSet: AnimatorSet? = null
    private var pocketImage: ImageView? = null
    private var lightImage: ImageView? = null
    /**
     * Side of the square light image, read once in init.
     */
    private var pocketSize: Int = 0
    /**
     * Balance-row fade and tip rise from showSuccessAnim; each is cancelled before it is replaced.
     */
    private var pulseAnimSet: AnimatorSet? = null
    private var shakeSet: AnimatorSet? = null
    /**
     * Set by the page; clickFanliView gives it a callback that receives the loaded ad controller,
     * or null when there is none, and that choice decides between the fanli offer and resuming the
     * radar.
     */
    var cirqueStarter: (((AdController2?) -> Unit) -> Unit)? = null

    /**
     * destroy removes every callback and message posted to these handlers.
     */
    private val noFullTipHandler by lazy { Handler(Looper.getMainLooper()) }
    private val llBalanceNumHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Each dialog is built on first use with this view's context; fanliDialog gets its award and
     * actions again before each show.
     */
    private val doubleItDialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    private val bigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    private val fanliDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }

    /**
     * Called just before fanliDialog shows after an ordinary video; setOnCloseListener sets it.
     */
    var onWatchClosed: (() -> Unit)? = null

    /**
     * Receives currentCount and a result callback; a non-null result is the award code to show,
     * while null means no award and the radar resumes.
     */
    var onStartWatchVideo: ((Int, (String?) -> Unit) -> Unit)? = null
    var onAdShow: ((String, String, Boolean) -> Unit)? = null
    var onBalance: ((String) -> Unit)? = null
    var onValidCache: ((ValidCache) -> Unit)? = null
    /**
     * Called by updateCount once every circle is done; setOnRefreshListener sets it.
     */
    var onFinish: (() -> Unit)? = null
    var onSkip: (() -> Unit)? = null
    /**
     * Called after the fanli dialog's go has credited the award; setOnWithdrawListener sets it.
     */
    var onGoClosed: (() -> Unit)? = null
    var onAddBalance: ((String) -> Unit)? = null
    var onPayCheck: ((String, Boolean) -> Unit)? = null
    var onPayResult: ((String, Boolean) -> Unit)? = null
    var onPayStart: ((String, Boolean) -> Unit)? = null
    var onTextCallback: ((String) -> Unit)? = null
    var onTipCallback: ((String) -> Unit)? = null
    var onTriple: ((String, String, Boolean) -> Unit)? = null
    var onTripleAd: ((String, String, Boolean) -> Unit)? = null
    /**
     * Given a ShowBalanceNumCallback each time a circle finishes; the page calls it with the added
     * amount, which starts the flying-balance animation.
     */
    var onBalanceCallback: (((String) -> Unit) -> Unit)? = null

    /**
     * The layout is inflated before any lazy child is touched. The view stays invisible until
     * bindActivityInfo gets an open activity or showTest runs, and taps on the radar ring and on
     * the full tip both lead to clickFanliView.
     */
    init {
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = INVISIBLE
        ivFullTip.setOnClickListener(this::onClickFullTip)
        ivRadarCirque.setOnClickListener(this::onClickRedPocket)
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pocketSize = DimenUtils.getPixelSize(R.dimen.gz_dp_638)
    }

    /**
     * Click on the radar ring: runs clickFanliView, then reports the click to the Sensors
     * Analytics auto-track helper.
     */
    @SensorsDataInstrumented
    private fun onClickRedPocket(v: View) {
        clickFanliView()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Same handling for a tap on the full tip.
     */
    @SensorsDataInstrumented
    private fun onClickFullTip(v: View) {
        clickFanliView()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Resumes the radar and tells both the EventBus subscribers (state 1) and the page's
     * resumeVideo listener that playback may go on.
     */
    private fun playCirque() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayStateEvent(1))
        host("resumeVideo")
    }

    /**
     * Mirror of playCirque: pauses the radar and sends state 0 and pauseVideo.
     */
    private fun pauseCirqueAndPost() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayStateEvent(0))
        host("pauseVideo")
    }

    /**
     * Asks the page to play a video for the current count. A non-null code is the award:
     * fanliDialog gets it together with close and go actions that credit it, the page is told, the
     * radar and video pause, and the dialog shows. A null code only resumes the radar.
     */
    private fun startWatchVideo() {
        onStartWatchVideo?.invoke(currentCount) { code ->
            if (code != null) {
                fanliDialog.apply {
                    awardNumber = code
                    closeRunnable = WatchVideoCloseRunnable(this@RadarRedPacketsView, code)
                    goRunnable = WatchVideoGoRunnable(this@RadarRedPacketsView, code)
                }
                onWatchClosed?.invoke()
                pauseCirqueAndPost()
                fanliDialog.show()
            } else {
                playCirque()
            }
        }
    }
    /**
     * Without activityInfo nothing happens, so neither the video nor its callback runs. Otherwise
     * the center plays the cached packet's video over the top activity, and WatchBigVideoCallback
     * handles the code it returns.
     */
    private fun startWatchBigVideo(cache: ValidCache, success: Boolean, bigViewCallback: () -> Unit) {
        val info = activityInfo ?: return
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(
            ActivityUtils.getTopActivity(), cache, info.activityType, currentCount,
            WatchBigVideoCallback(bigViewCallback, this@RadarRedPacketsView, cache, success)
        )
    }

    /**
     * Flies the big packet from the small radar icon to the centre spot, then opens the light and
     * Lottie layers. endX and endY centre the start-sized image on ivCenterAni: a start at x 100
     * with width 60 and a centre at x 300 with width 40 give endX = 300 - (60 - 40) / 2 = 290, so
     * both midpoints meet at 320. If either location is unknown, the method returns before adding
     * anything. addBalance goes to RadarPocketEndListener, and bigViewCallback is what that
     * listener's dismiss ends with.
     */
    private fun startRadarRedPacketAni(success: Boolean, addBalance: (IntArray, () -> Unit, () -> Unit) -> Unit, bigViewCallback: () -> Unit) {
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Earlier sets are stopped before the new pocket exists, so they no longer drive the views
        // they hold.
        cardAnimSet?.cancel()
        ringAnimSet?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val startLoc = ViewLocator.getLocationAndSize(ivRedPocket) ?: return
        val endLoc = ViewLocator.getLocationAndSize(ivCenterAni) ?: return
        val startX = startLoc[0].toFloat()
        val endX = endLoc[0] - (startLoc[2] - endLoc[2]) / 2f
        val startY = startLoc[1].toFloat()
        val endY = endLoc[1] - (startLoc[3] - endLoc[3]) / 2f
        // The previous run's pocket, Lottie and light views are removed one by one, each removal
        // in its own try so that one failure does not keep the others in place.
        try {
            pocketImage?.let(flAni::removeView)
        } catch (error: Exception) {
        }
        try {
            lottieView?.let(flAni::removeView)
        } catch (error: Exception) {
        }
        try {
            lightImage?.let(flAni::removeView)
        } catch (error: Exception) {
        }
        ringAnimSet?.cancel()
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        // Added at the small icon's size and moved only by translation, so the later scale,
        // rotation and flight all act on this one view.
        flAni.addView(image, FrameLayout.LayoutParams(startLoc[2], startLoc[3]))
        image.translationX = startX
        image.translationY = startY

        val animators = mutableListOf<Animator>()
        // With success the pocket pops from scale 0 through 1.2 back to 1 and shakes ±15 degrees,
        // twice: from 0 to 700 ms and from 850 to 1550 ms. The flight then waits 1700 ms, which
        // leaves 150 ms after the second shake; without success the flight starts at once from
        // full size.
        val delay = if (success) {
            image.scaleX = 0f
            image.scaleY = 0f
            animators.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener(this@RadarRedPacketsView::scalePocket)
            })
            animators.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener(this@RadarRedPacketsView::scalePocket)
            })
            animators.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener(this@RadarRedPacketsView::rotatePocket)
            })
            animators.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener(this@RadarRedPacketsView::rotatePocket)
            })
            1700L
        } else {
            0L
        }
        // Both axes fly over 500 ms with AccelerateInterpolator, so the pocket speeds up into the
        // centre; only the Y animator carries the end listener, because both axes end together.
        animators.add(ValueAnimator.ofFloat(startX, endX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delay
            addUpdateListener(this@RadarRedPacketsView::translatePocketX)
        })
        animators.add(ValueAnimator.ofFloat(startY, endY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = delay
            addUpdateListener(this@RadarRedPacketsView::translatePocketY)
            addListener(object : AnimatorListenerAdapter() {
                // At the end of the flight the pocket is hidden and the Lottie view plays in its
                // place; 800 ms later the light grows from 0 to full size in 300 ms while turning
                // once every 10 s.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    pocketImage?.visibility = INVISIBLE
                    lottieView?.visibility = VISIBLE
                    lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()
                    ringAnimSet?.cancel()
                    ringAnimSet = AnimatorSet().apply {
                        playTogether(
                            ValueAnimator.ofFloat(0f, 1f).apply {
                                interpolator = LinearInterpolator()
                                duration = 300
                                addUpdateListener(this@RadarRedPacketsView::scaleLight)
                                // Attached to the grow animator and not to the endless spin, so
                                // the dialog opens once the light is full size.
                                addListener(RadarPocketEndListener(addBalance, endLoc, this@RadarRedPacketsView, endX, startX, endY, startY, bigViewCallback))
                            },
                            ValueAnimator.ofFloat(0f, 360f).apply {
                                interpolator = LinearInterpolator()
                                repeatCount = ValueAnimator.INFINITE
                                duration = 10_000
                                addUpdateListener(this@RadarRedPacketsView::rotateLight)
                            }
                        )
                        startDelay = 800
                        start()
                    }
                }
            })
        })
        // All the animators start together; their own start delays set the order described above.
        cardAnimSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
        // The new pocket is kept for the update listeners and for RadarPocketEndListener, and the
        // light and Lottie layers are added above it.
        pocketImage = image
        createLightAndLottie()
    }

    /**
     * Adds the light, centred at pocketSize square and held at scale 0 until scaleLight grows it,
     * then a full-size Lottie view that stays hidden until the flight ends. Both are drawn above
     * the pocket because they are added after it.
     */
    private fun createLightAndLottie() {
        val lightView = ImageView(context)
        lightView.scaleX = 0f
        lightView.scaleY = 0f
        lightView.scaleType = ImageView.ScaleType.FIT_XY
        lightView.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        flAni.addView(lightView, LayoutParams(pocketSize, pocketSize).apply { gravity = Gravity.CENTER })
        lightImage = lightView
        val lottie = LottieAnimationView(context)
        flAni.addView(lottie, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        lottie.visibility = INVISIBLE
        lottieView = lottie
    }

    /**
     * Called after an award is credited. When every circle is done the page's onFinish runs;
     * otherwise a positive count is lowered by one and shown, so 3/5 becomes 2/5, and the radar
     * resumes.
     */
    @SuppressLint("")
    private fun updateCount() {
        if (currentCount == maxCount) {
            onFinish?.invoke()
        } else {
            if (currentCount > 0) {
                tvCircle.text = "${--currentCount}/$maxCount"
            }
            cirqueView.resume()
        }
    }

    /**
     * Runs each time a circle finishes: it hands the page a ShowBalanceNumCallback, so the amount
     * comes back from the page and starts the balance animation, then it refreshes the count text.
     */
    @SuppressLint("")
    private fun showBalanceNum(condition: ActivityInfo.AchieveCondition) {
        val info = activityInfo ?: return
        onBalanceCallback?.invoke(ShowBalanceNumCallback(info, this))
        tvCircle.text = "$currentCount/$maxCount"
    }

    /**
     * A tap on the radar or on the full tip. A packet waiting in the center is passed to
     * checkScanRedPacked(true). Otherwise, with at least one circle done, cirqueStarter is asked
     * for an ad, its price is divided by 1000 for dealFanli, and FanliCallback shows the result as
     * a big packet; with no ad, or an ad without a source, the radar resumes. Both branches make
     * the view fully opaque again.
     */
    private fun clickFanliView() {
        val center = RadarRedPacketsCenter.getInstance()
        if (center.hasRedPacket()) {
            alpha = 1f
            center.checkScanRedPacked(true)
        } else if (currentCount > 0) {
            alpha = 1f
            cirqueStarter?.invoke { controller ->
                if (controller != null && controller.adInfo.source != null) {
                    DataCenter.getInstance().dealFanli(
                        DecimalUtils.divide2(controller.adInfo.price, 1000.0).toString(),
                        FanliCallback(this)
                    )
                } else {
                    playCirque()
                }
            }
        }
    }

    /**
     * One small packet flies from startLoc to endLoc in 500 ms while shrinking from full size to
     * nothing. X uses an overshoot of the given tension, so a larger value swings further past the
     * balance icon before settling, and Y moves linearly. The image stays in flAni at scale 0
     * until the next removeAllViews clears it.
     */
    private fun addFlyPocket(startLoc: IntArray, endLoc: IntArray, overshoot: Float, delay: Long) {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        flAni.addView(image, FrameLayout.LayoutParams(startLoc[2], startLoc[3]))

        val startY = startLoc[1].toFloat()
        val endY = endLoc[1] - (startLoc[3] - endLoc[3]) / 2f
        val startX = startLoc[0].toFloat()
        val endX = endLoc[0] - (startLoc[2] - endLoc[2]) / 2f

        AnimatorSet().apply {
            image.translationY = startY
            image.translationX = startX
            val yAnim = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { image.translationY = animatedValue as Float }
            }
            val xAnim = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(overshoot)
                duration = 500
                addUpdateListener { image.translationX = animatedValue as Float }
            }
            val scaleAnim = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    image.scaleX = animatedValue as Float
                    image.scaleY = animatedValue as Float
                }
            }
            playTogether(yAnim, xAnim, scaleAnim)
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                }
            )
        }.apply {
            // The start delay staggers the three packets that showSuccessAnim sends at 0, 100 and
            // 200 ms.
            startDelay = delay
            start()
        }
    }

    /**
     * Shows the old balance with "+addValue", fades the balance row in over 150 ms and out from
     * 1150 ms, and from 400 ms fades the tip in, raises it by pocketOffset over one second and
     * fades it out. It then clears flAni. When both the source location and the balance icon's
     * location are known, three packets fly to the icon, and from 500 ms the icon pulses twice
     * while the number counts up over 200 ms.
     */
    private fun showSuccessAnim(oldBalance: String, addValue: String, endLoc: IntArray?, scale: Float) {
            tvBalanceNum.text = oldBalance
            tvBalanceAdd.text = "+$addValue"
            shownViews.add(llBalanceNum)
            pulseAnimSet?.cancel()
            llBalanceNum.alpha = 0f
            llBalanceNum.visibility = VISIBLE
            pulseAnimSet = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 150
                        addUpdateListener(this@RadarRedPacketsView::fadeBalanceNum)
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        startDelay = 1150
                        duration = 150
                        addUpdateListener(this@RadarRedPacketsView::fadeBalanceNum)
                    }
                )
                start()
            }
            shakeSet?.cancel()
            llBalanceAddTip.alpha = 0f
            llBalanceAddTip.visibility = VISIBLE
            llBalanceAddTip.translationY = pocketOffset
            shakeSet = AnimatorSet().apply {
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener(this@RadarRedPacketsView::fadeTip)
                    },
                    ValueAnimator.ofFloat(pocketOffset, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 1_000
                        addUpdateListener(this@RadarRedPacketsView::translateTip)
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener(this@RadarRedPacketsView::fadeTip)
                    }
                )
                startDelay = 400
                start()
            }

            // Measured before flAni is cleared; the balance icon is where the flying packets land.
            val endLocation = ViewLocator.getLocationAndSize(ivBalanceNum)
            flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            // Any big-packet layers still shown are removed before the small packets are added.
            flAni.removeAllViews()
            if (endLoc != null && endLocation != null) {
                addFlyPocket(endLoc, endLocation, scale, 0)
                addFlyPocket(endLoc, endLocation, scale, 100)
                addFlyPocket(endLoc, endLocation, scale, 200)
                // The icon's 1 to 1.2 to 1 pulse runs 100 ms and repeats once, matching the 200 ms
                // count-up that runs beside it.
                AnimatorSet().apply {
                    playTogether(
                        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                            interpolator = LinearInterpolator()
                            repeatCount = 1
                            duration = 100
                            addUpdateListener(this@RadarRedPacketsView::scaleBalanceIcon)
                        },
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 200
                            addListener(BalanceTextListener(oldBalance, addValue, this@RadarRedPacketsView))
                            addUpdateListener { updateBalanceText(oldBalance, addValue, it) }
                        }
                    )
                    startDelay = 500
                    start()
                }
            }
    }

    /**
     * Credits an award from the fanli dialog. The radar resumes, the balance is reloaded, and the
     * award flies from the dialog's location, with the old balance worked back as the shown
     * balance minus the award: 12.5 shown with 2.5 awarded starts the count from 10. updateCount
     * and the center's checkScanRedPacked are called right after the load is requested.
     */
    private fun doubleItSuccess(endLoc: IntArray, money: String) {
        playCirque()
        DataCenter.getInstance().loadBalanceInfo { info ->
            val oldBalance = DecimalUtils.formatString(DecimalUtils.subtractBig(info.showBalance, money).toString())
            showSuccessAnim(oldBalance, money, endLoc, 1f)
        }
        updateCount()
        RadarRedPacketsCenter.getInstance().checkScanRedPacked()
    }

    /**
     * Each update listener below copies the animator's current value onto one view property; the
     * pocket and light ones go through the nullable fields, so they act on whichever view the
     * field holds at that frame.
     */
    private fun scalePocket(value: ValueAnimator) {
        pocketImage?.scaleX = value.animatedValue as Float
        pocketImage?.scaleY = value.animatedValue as Float
    }

    private fun rotatePocket(value: ValueAnimator) {
        pocketImage?.rotation = value.animatedValue as Float
    }

    private fun translatePocketX(value: ValueAnimator) {
        pocketImage?.translationX = value.animatedValue as Float
    }

    private fun translatePocketY(value: ValueAnimator) {
        pocketImage?.translationY = value.animatedValue as Float
    }

    /**
     * The same value goes to both axes so the square light keeps its shape while it grows.
     */
    private fun scaleLight(value: ValueAnimator) {
        val s = value.animatedValue as Float
        lightImage?.scaleX = s
        lightImage?.scaleY = s
    }

    private fun rotateLight(value: ValueAnimator) {
        lightImage?.rotation = value.animatedValue as Float
    }

    private fun scaleBalanceIcon(value: ValueAnimator) {
        val s = value.animatedValue as Float
        ivBalanceNum.scaleX = s
        ivBalanceNum.scaleY = s
    }

    private fun translateTip(value: ValueAnimator) {
        llBalanceAddTip.translationY = value.animatedValue as Float
    }

    private fun fadeTip(value: ValueAnimator) {
        llBalanceAddTip.alpha = value.animatedValue as Float
    }

    private fun fadeBalanceNum(value: ValueAnimator) {
        llBalanceNum.alpha = value.animatedValue as Float
    }

    /**
     * Counts the shown balance up: the current fraction times the added amount is added to the old
     * balance, and the text is then kept at the old text's length, padded with zeros when shorter
     * and cut when longer, so its width holds steady during the count. With an old text of
     * "10.00", a sum returned as "11.3" becomes "11.30".
     */
    private fun updateBalanceText(old: String, add: String, value: ValueAnimator) {
        var result = DecimalUtils.addFormatted(old, DecimalUtils.multiplyBig(add, value.animatedValue.toString()).toString())
        val diff = old.length - result.length
        if (diff > 0) {
            repeat(diff) { result += "0" }
        } else {
            result = result.substring(0, old.length)
        }
        tvBalanceNum.text = result
    }

    /**
     * Unlike playCirque and pauseCirqueAndPost, these public calls post no play state and call no
     * host listener.
     */
    fun pauseCirque() {
        cirqueView.pause()
    }

    fun resumeCirque() {
        cirqueView.resume()
    }

    /**
     * Marks the view destroyed, so a later scan result is ignored, then cancels the view fades,
     * balance animations and big-packet sets, clears flAni, tears down cirqueView, stops the
     * center's scan, empties both handlers and drops the page callbacks that are set to null
     * below.
     */
    fun destroy() {
        destroyed = true
        shownViews.forEach {
            it.animate().cancel()
        }
        shownViews.clear()
        pulseAnimSet?.cancel()
        shakeSet?.cancel()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().stop()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        onStartWatchVideo = null
        onFinish = null
        cirqueStarter = null
        onBalanceCallback = null
        onBalance = null
        onAddBalance = null
        onTipCallback = null
        onWatchClosed = null
        onSkip = null
        onGoClosed = null
        cardAnimSet?.cancel()
        ringAnimSet?.cancel()
    }

    /**
     * Shows the radar only for an activity with status 0 and a condition; any other info, null
     * included, is stored but leaves the view as it was. Below the goal the full tip is hidden and
     * the view dims to 0.6 alpha after 15 s; at the goal the full tip replaces the count text.
     */
    @SuppressLint("")
    fun bindActivityInfo(info: ActivityInfo?) {
        activityInfo = info
        if (info?.status == 0 && info.achieveCondition != null) {
            visibility = VISIBLE
            val condition = info.achieveCondition
            maxCount = condition.requiredCircles
            currentCount = condition.currentCircle
            // Out-of-range counts are clamped: 7 of 5 shows as 5/5 and -1 of 5 as 0/5.
            if (currentCount < 0) currentCount = 0
            if (currentCount > maxCount) currentCount = maxCount
            tvCircle.text = "$currentCount/$maxCount"
            tvCircle.visibility = VISIBLE
            if (currentCount >= maxCount) {
                ivFullTip.alpha = 1f
                tvFullTip.alpha = 1f
                ivFullTip.visibility = VISIBLE
                tvFullTip.visibility = VISIBLE
                tvCircle.visibility = INVISIBLE
            } else {
                ivFullTip.alpha = 0f
                tvFullTip.alpha = 0f
                ivFullTip.visibility = INVISIBLE
                tvFullTip.visibility = INVISIBLE
                setAlpha(1f)
                DelayedRunner.postDelayed({ setAlpha(0.6f) }, 15_000)
            }
            // The second argument is maxCount - currentCount - 1, so 2 of 5 done gives 2. In the
            // callback, while below the goal, currentCount rises, the circle's award goes out
            // through showBalanceNum, and on reaching maxCount the full tip fades in over 300 ms
            // and the view is made opaque again for 15 s.
            cirqueView.start(condition.circleTime, maxCount - currentCount - 1) {
                if (currentCount < maxCount) {
                    currentCount++
                    showBalanceNum(condition)
                    tvCircle.visibility = VISIBLE
                    if (currentCount == maxCount) {
                        setAlpha(1f)
                        DelayedRunner.postDelayed({ setAlpha(0.6f) }, 15_000)
                        tvCircle.visibility = INVISIBLE
                        ivFullTip.alpha = 0f
                        tvFullTip.alpha = 0f
                        ivFullTip.visibility = VISIBLE
                        tvFullTip.visibility = VISIBLE
                        shownViews.add(ivFullTip)
                        ivFullTip.animate().setDuration(300).alpha(1f).start()
                        tvFullTip.animate().setDuration(300).alpha(1f).start()
                    }
                }
            }
            // onListUpdated switches the radar icon between the small and big packet as the
            // center's list empties or fills. onRedPacketFound takes onValidCache as it is at this
            // moment, so a later change to onValidCache does not reach the center. The scan itself
            // starts one second later.
            if (!scanStarted) {
                RadarRedPacketsCenter.getInstance().apply {
                    onListUpdated = {
                        if (it.isEmpty()) {
                            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        } else {
                            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                        }
                    }
                    onRedPacketFound = onValidCache
                    // For each result, the radar and play state pause, the packet's ecpm is
                    // divided through DecimalUtils.divideString for dealFanli, and
                    // StartScanCallback shows the amount that comes back.
                    onScanResult = { noFullTipContent, validCache, bigViewCallback ->
                        if (!destroyed) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            cirqueView.pause()
                            EventBus.getDefault().post(PlayStateEvent(0))
                            DataCenter.getInstance().dealFanli(
                                DecimalUtils.divideString(validCache.ecpm.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString(), StartScanCallback(
                                    this@RadarRedPacketsView, noFullTipContent, validCache, bigViewCallback
                                )
                            )
                        }
                    }
                    DelayedRunner.postDelayed({ RadarRedPacketsCenter.getInstance().startScanRedPacked() }, 1000)
                    scanStarted = true
                }
            }
        }
    }
    /**
     * Shows the view and runs the big-packet animation with the pop and shake; in the dialog, go
     * lets the packet fly back, close only ends the animation, and the final callback swaps the
     * radar icon to the big packet.
     */
    fun showTest() {
        visibility = VISIBLE
        startTestAni()
    }

    private fun startTestAni() {
        startRadarRedPacketAni(true, { endLoc, dismissBigViewCallback, startFlowAni ->
            bigViewDialog.apply {
                addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                goRunnable = TestGoRunnable(startFlowAni)
                closeRunnable = TestCloseRunnable(dismissBigViewCallback)
                xy(endLoc)
                show()
            }
        }, {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    // The play page's listeners, under the names the page sets them ("back" has no step of the view's own and is only kept)
    private val hostListeners = HashMap<String, () -> Unit>()
    /**
     * Kept outside hostListeners because it takes a string; WatchBigVideoCallback passes it a
     * message when the video brings no award.
     */
    private var onAutoHideLoading: ((String) -> Unit)? = null
    /**
     * Each setter either stores the page's listener under the key that host() looks up, or
     * replaces one of the callback fields directly, as setOnReceiveListener,
     * setOnWithdrawListener, setOnRefreshListener and setOnCloseListener do.
     */
    fun setOnShowLoadingListener(l: () -> Unit) { hostListeners["showLoading"] = l }
    fun setOnHideLoadingListener(l: () -> Unit) { hostListeners["hideLoading"] = l }
    fun setOnAutoHideLoadingListener(l: (String) -> Unit) { onAutoHideLoading = l }
    fun setOnReceiveListener(l: (Int, (String?) -> Unit) -> Unit) { onStartWatchVideo = l }
    fun setOnPauseVideoListener(l: () -> Unit) { hostListeners["pauseVideo"] = l }
    fun setOnResumeVideoListener(l: () -> Unit) { hostListeners["resumeVideo"] = l }
    fun setOnPauseScanListener(l: () -> Unit) { hostListeners["pauseScan"] = l }
    fun setOnResumeScanListener(l: () -> Unit) { hostListeners["resumeScan"] = l }
    fun setOnBalanceChangedListener(l: () -> Unit) { hostListeners["balanceChanged"] = l }
    fun setOnWithdrawListener(l: () -> Unit) { onGoClosed = l }
    fun setOnAdShowListener(l: () -> Unit) { hostListeners["adShow"] = l }
    fun setOnAdCloseListener(l: () -> Unit) { hostListeners["adClose"] = l }
    fun setOnDialogShowListener(l: () -> Unit) { hostListeners["dialogShow"] = l }
    fun setOnDialogDismissListener(l: () -> Unit) { hostListeners["dialogDismiss"] = l }
    fun setOnUpLevelListener(l: () -> Unit) { hostListeners["upLevel"] = l }
    fun setOnRefreshListener(l: () -> Unit) { onFinish = l }
    fun setOnBackListener(l: () -> Unit) { hostListeners["back"] = l }
    fun setOnCloseListener(l: () -> Unit) { onWatchClosed = l }

    /**
     * Runs the listener stored under name, or nothing when the page set none.
     */
    private fun host(name: String) = hostListeners[name]?.invoke()

    // A found packet, shown big over the page: "go" watches its video, "close" lets it fly back into the radar;
    // after "close" the animation's end tells the scan (bigViewCallback) that it may go on, after "go" the video's end does
    private fun showBigPacket(success: Boolean, amount: String, onGo: () -> Unit, bigViewCallback: () -> Unit) {
        // Shared by the lambdas below: go sets it before calling dismissBigViewCallback, and that
        // is what makes the final lambda skip its call.
        var going = false
        startRadarRedPacketAni(success, { endLoc, dismissBigViewCallback, startFlowAni ->
            bigViewDialog.apply {
                addBalance = amount
                goRunnable = { going = true; dismissBigViewCallback(); host("dialogDismiss"); onGo() }
                // Both buttons tell the page the dialog is gone; only close resumes the radar
                // itself.
                closeRunnable = { startFlowAni(); host("dialogDismiss"); playCirque() }
                xy(endLoc)
                host("dialogShow")
                show()
            }
        }, { if (!going) bigViewCallback() })
    }

    // The award of a circle shown flying into the balance
    private class ShowBalanceNumCallback(private val info: ActivityInfo, private val view: RadarRedPacketsView) : (String) -> Unit {
        /**
         * Reloads the balance, works the old value back as shown balance minus the addition, and
         * flies the packets from the radar icon with overshoot tension 8, a wider swing than the
         * tension 1 used after a video award.
         */
        override fun invoke(addBalance: String) {
            DataCenter.getInstance().loadBalanceInfo { balance ->
                val oldBalance = DecimalUtils.formatString(DecimalUtils.subtractBig(balance.showBalance, addBalance).toString())
                view.showSuccessAnim(oldBalance, addBalance, ViewLocator.getLocationAndSize(view.ivRedPocket), 8.00f)
            }
        }
    }

    // The fanli dialog after a watched video: closing it takes the award into the balance
    private class WatchVideoCloseRunnable(private val view: RadarRedPacketsView, private val code: String) : (IntArray?) -> Unit {
        /**
         * location is where the dialog hands over the award; with it the award is credited and
         * animated, and without it the radar only resumes. Scanning resumes in both cases.
         */
        override fun invoke(location: IntArray?) {
            view.host("resumeScan")
            if (location != null) view.doubleItSuccess(location, code) else view.playCirque()
        }
    }

    // ... and "go" does the same, then opens the withdraw page
    private class WatchVideoGoRunnable(private val view: RadarRedPacketsView, private val code: String) : (IntArray?) -> Unit {
        /**
         * The close steps run first, so the award is credited before onGoClosed leaves the page.
         */
        override fun invoke(location: IntArray?) {
            WatchVideoCloseRunnable(view, code).invoke(location)
            view.onGoClosed?.invoke()
        }
    }

    // The end of a packet's big video: with an award (code) the fanli dialog shows it, else the radar goes on
    private class WatchBigVideoCallback(
        private val bigViewCallback: () -> Unit, private val view: RadarRedPacketsView,
        private val cache: ValidCache, private val success: Boolean
    ) : (String?) -> Unit {
        /**
         * bigViewCallback runs first in both cases, so the scan is released before the outcome is
         * handled. A code fills fanliDialog as startWatchVideo does, and the scan pauses until one
         * of the dialog's actions resumes it.
         */
        override fun invoke(code: String?) {
            view.host("hideLoading")
            view.host("adClose")
            bigViewCallback()
            if (code == null) {
                view.onAutoHideLoading?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                view.playCirque()
                return
            }
            view.fanliDialog.apply {
                awardNumber = code
                closeRunnable = WatchVideoCloseRunnable(view, code)
                goRunnable = WatchVideoGoRunnable(view, code)
            }
            view.host("pauseScan")
            view.pauseCirqueAndPost()
            view.fanliDialog.show()
        }
    }

    // The light has grown over the big packet: the caller shows its dialog; "dismiss" ends the animation,
    // "flow" lets the packet fly back to the radar first
    private class RadarPocketEndListener(
        private val addBalance: (IntArray, () -> Unit, () -> Unit) -> Unit, private val endLoc: IntArray,
        private val view: RadarRedPacketsView, private val endX: Float, private val startX: Float,
        private val endY: Float, private val startY: Float, private val bigViewCallback: () -> Unit
    ) : AnimatorListenerAdapter() {
        /**
         * Hands the caller the centre location and two endings. Flow hides the Lottie and light
         * layers, puts the pocket back at the centre and flies it to its start in 500 ms before
         * dismissing; with no pocket image it dismisses at once.
         */
        override fun onAnimationEnd(animation: Animator) {
            addBalance(endLoc, { dismiss() }, {
                view.lottieView?.visibility = INVISIBLE
                view.lightImage?.visibility = INVISIBLE
                view.pocketImage?.apply {
                    visibility = VISIBLE
                    translationX = endX
                    translationY = endY
                    animate().translationX(startX).translationY(startY).setDuration(500).withEndAction { dismiss() }.start()
                } ?: dismiss()
            })
        }

        /**
         * Stops the endless light spin, removes every layer and the backdrop, then tells the owner
         * that the big view is gone.
         */
        private fun dismiss() {
            view.ringAnimSet?.cancel()
            view.flAni.removeAllViews()
            view.flAni.setBackgroundColor(Color.TRANSPARENT)
            bigViewCallback()
        }
    }

    // A packet found by the scan, its fanli amount worked out: shown big, its video watched from the cache
    private class StartScanCallback(
        private val view: RadarRedPacketsView, private val fromUser: Boolean,
        private val cache: ValidCache, private val bigViewCallback: () -> Unit
    ) : (String) -> Unit {
        /**
         * Go shows loading and reports an ad shown before the cached video starts. bigViewCallback
         * goes both to the video and to the dialog's ending; after go, showBigPacket skips the
         * dialog's call, so the video's end is what releases the scan.
         */
        override fun invoke(amount: String) {
            view.showBigPacket(fromUser, amount, {
                view.host("showLoading")
                view.host("adShow")
                view.startWatchBigVideo(cache, fromUser, bigViewCallback)
            }, bigViewCallback)
        }
    }

    // The user tapped the radar while no packet waited: the loaded ad's fanli is offered as a packet
    private class FanliCallback(private val view: RadarRedPacketsView) : (String) -> Unit {
        /**
         * Passes true, so the pop and shake play, and an empty final callback, since no scan waits
         * on this packet; go starts the ordinary video.
         */
        override fun invoke(amount: String) {
            view.showBigPacket(true, amount, { view.startWatchVideo() }, {})
        }
    }

    // The balance text ends at the new balance
    private class BalanceTextListener(
        private val balance: String, private val addBalance: String, private val view: RadarRedPacketsView
    ) : AnimatorListenerAdapter() {
        /**
         * Sets the exact sum once the count-up ends, replacing the length-trimmed text from
         * updateBalanceText, then runs the page's balanceChanged and upLevel listeners in that
         * order.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.tvBalanceNum.text = DecimalUtils.addFormatted(balance, addBalance)
            view.host("balanceChanged")
            view.host("upLevel")
        }
    }

    /**
     * In the test dialog, go lets the packet fly back to the radar; the location is not used.
     */
    private class TestGoRunnable(private val startFlowAni: () -> Unit) : (IntArray?) -> Unit {
        override fun invoke(location: IntArray?) = startFlowAni()
    }

    /**
     * In the test dialog, close only ends the animation; the location is not used.
     */
    private class TestCloseRunnable(private val dismissBigViewCallback: () -> Unit) : (IntArray?) -> Unit {
        override fun invoke(location: IntArray?) = dismissBigViewCallback()
    }
}
