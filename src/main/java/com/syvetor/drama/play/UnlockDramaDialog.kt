/*
 * A modal dialog that asks the user to unlock a drama episode and reports which way it was closed.
 * show(dramaItem, episode, style) stores the item and the layout style before calling show(), so
 * getLayoutResource and init read the right style, and then starts the optional auto-open
 * countdown. The open and close buttons, the back key and the countdown timeout each put their
 * callback into `runnable`. callDismiss stops the timer and then runs that one callback. The
 * member button runs its callback at once and leaves the dialog open.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockDramaDialog(
    var activity: Activity
) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    val TAG = StringDecoder.decode(
       byteArrayOf(
            -32
        ), byteArrayOf())

    /**
     * The callback chosen by whichever action ended the dialog. It is run once in callDismiss, and
     * null means nothing runs. Each later action replaces it.
     */
    private var runnable: Runnable? = null
    /**
     * Read in onStart, so set it before showing. When non-null, the money text is shown: an empty
     * value picks one fixed text, and any other value is placed between two fixed pieces and
     * rendered as HTML.
     */
    var addBalance: String? = null

    /**
     * 是否可以点击返回来取消
     */
    var enableBackPressedCancel = false

    private var dramaItem: DramaItem? = null

    /**
     * 布局样式，2、3、4 各对应一种布局，其余使用默认布局，默认值为 1
     */
    private var style_2 = 1
    /**
     * Styles 2, 3 and 4 each get their own layout; any other value, such as the default 1 or a 5,
     * falls back to the base layout.
     */
    override fun getLayoutResource(): Int {
        return if (style_2 == 2) {
            R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style_2 == 3) {
            R.layout.gz_drama_un_lock_drama_dialog3
        } else if (style_2 == 4) {
            R.layout.gz_drama_un_lock_drama_dialog4
        } else R.layout.gz_drama_un_lock_drama_dialog
    }

    private var episode: DramaItem.Episode? = null


    /**
     * Views are looked up lazily and may be null, because not every layout has every id. They must
     * first be read after the content view exists, or the lazy value holds null for good.
     */
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvSubTitle: TextView? by lazy { findViewById(R.id.tv_sub_title) }
    private val tvUnlockitle: TextView? by lazy { findViewById(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy { findViewById(R.id.iv_lottie_animation_view) }
    private val timberTv: TextView?  by lazy { findViewById(R.id.timber_tv) }
    private val canGetMoneyTv: TextView? by lazy { findViewById(R.id.tv_can_get_money) }
    private val tvUnlockTitle1: TextView? by lazy { findViewById(R.id.tv_unlock_title1) }
    private val tvUnlockTitle2: TextView? by lazy { findViewById(R.id.tv_unlock_title2) }

    private var pauseOpenCountDown = false
    /**
     * Ticks counted since the countdown started, while countDownTotalSecond holds the configured
     * length in seconds.
     */
    private var countDownSecond = 0.0
    private var countDownTotalSecond = 0.0
    private var isEnableStartOpenTimber = false
    /**
     * 点击开通按钮，要回调的地方，自动关闭页面
     */
    var  openRunnable:Runnable?=null

    /**
     * 点击取消按钮,关闭会回调的地方
     */
    var closeRunnable:Runnable?=null

    /**
     * 点击(开通会员)要，回调的地方 ,不会关闭页面
     */
    var  gotoMemberRunnable:Runnable?=null

    /**
     * 点击返回键页面回调地方
     */
    var  backPressedRunnable:Runnable?=null

    /**
     * 红包开开超时
     */
    var  openTimeOutRunnable:Runnable?=null
    /**
     * 设置是否开启倒计时，倒计时结束会执行 openTimeOutRunnable 并关闭弹窗
     */
    fun enableStartOpenTimber(enable:Boolean){
        isEnableStartOpenTimber = enable
    }

    private  var openTimberDisposable:Disposable?=null
    /**
     * The interval emits every second, starting one second in, and ticks are handled on the main
     * thread. A paused tick does nothing, so a pause pushes the timeout back by whole seconds.
     */
    private fun startOpenTimber() {
        val message = StringDecoder.decode(
               byteArrayOf(
                    -16
                ), byteArrayOf()) + countDownTotalSecond + ""
        countDownSecond = 0.0
        openTimberDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!pauseOpenCountDown){
                    val countMessage = StringDecoder.decode(
                           byteArrayOf(
                                84
                            ), byteArrayOf()) + countDownSecond
                    // Remaining seconds, truncated. With a total of 5 the ticks show 4, 3, 2 and
                    // 1, and the fifth tick gives 0 and fires the timeout about five seconds in.
                    val fl =   (countDownTotalSecond - 1 - countDownSecond).toInt()
                    timberTv?.text = "$fl"+ StringDecoder.decode(
                       byteArrayOf(
                            110
                        ), byteArrayOf())
                    if (fl <= 0) {
                        // Disposed before dismiss so no later tick can run after the timeout has
                        // picked its callback.
                        openTimberDisposable?.dispose()
                        runnable = openTimeOutRunnable
                        dismiss()
                        return@subscribe
                    }
                    countDownSecond += 1
                }
            }
    }

    /**
     * The timer is disposed before the chosen callback runs, so a pending tick cannot fire the
     * timeout after another action has already closed the dialog.
     */
    override fun callDismiss() {
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    /**
     * 检测是否开启开启定时器
     */
    fun checkStartOpenTimber(){
        // enableStartOpenTimber(true) must be called before show(...), which calls this method;
        // otherwise the countdown view stays hidden.
        if (!isEnableStartOpenTimber){
            timberTv?.visibility = View.GONE
            return
        }
        // A null config keeps the previous total, which starts at 0 and so hides the countdown.
        DataCenter.getInstance().getFastAdConfig(){
            if (it != null) {
                countDownTotalSecond = it.redPacketAutoOpenSec
            }
            if (countDownTotalSecond > 0){
                timberTv?.apply {
                    visibility= View.VISIBLE
                    text = countDownTotalSecond.toInt().toString()+ StringDecoder.decode(
                       byteArrayOf(
                            89
                        ), byteArrayOf())
                    // The countdown only starts when the layout has timber_tv, because this call
                    // sits inside the null-safe apply.
                    startOpenTimber()
                }
            }else{
                timberTv?.visibility = View.GONE
            }
        }

    }

    override fun init() {
        super.init()
        // enableBackPressedCancel must be set before init runs; a touch outside the dialog never
        // cancels it.
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The texts set here depend on the style. Style 3 leaves the subtitle from its layout, and
        // style 4 sets the title instead of the two unlock titles.
        if (style_2 == 2) {
            tvUnlockTitle1?.text = StringDecoder.decode(
               byteArrayOf(
                    -14
                ), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(
               byteArrayOf(
                    92
                ), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(
               byteArrayOf(
                    -58
                ), byteArrayOf())
        } else if (style_2 == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(
               byteArrayOf(
                    -63
                ), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(
               byteArrayOf(
                    -50
                ), byteArrayOf())
        } else if (style_2 == 4) {
            tvTitle?.text = StringDecoder.decode(
               byteArrayOf(
                    47
                ), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(
               byteArrayOf(
                    123
                ), byteArrayOf())
        } else {
            tvUnlockTitle1?.text = StringDecoder.decode(
               byteArrayOf(
                    87
                ), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(
               byteArrayOf(
                    17
                ), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(
               byteArrayOf(
                    -95
                ), byteArrayOf())
        }

        // Only the callback is picked here; it runs from callDismiss once the dialog is gone.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        // The dialog stays open, and any callback picked earlier is cleared so a later dismissal
        // does not run it.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()
        }
        DataCenter.getInstance().getGlobalAdAwardTicket {
            tvUnlockitle?.text = "$it"
        }
    }

    /**
     * When the dialog is not cancelable the back key does not close it, but backPressedRunnable
     * stays pending until another action replaces it.
     */
    override fun onBackPressed() {
        runnable = backPressedRunnable
       super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // A code longer than 8 characters is cut to its first 7 plus a fixed suffix; for example,
        // a 10-character code keeps 7 characters, while an 8-character code is left whole.
        var dramaCode = dramaItem?.getDramaCode()
        if (dramaCode!=null&&dramaCode!!.length>8){
          dramaCode =  dramaCode!!.substring(0, 7) +StringDecoder.decode(
              byteArrayOf(
                  42,
                  41
              ), byteArrayOf())
        }

        addBalance?.let {
            var s: String? = null
            if (addBalance == "") {
                s= StringDecoder.decode(byteArrayOf(-29, -127, -112, -28, -68, -123, -31, -75, -128, -29, -126, -110, -26, -66, -125, -31, -71, -99), byteArrayOf());
            }else {
                s=       StringDecoder.decode(
                        byteArrayOf(
                            -29, -126, -122, -31, -82, -97, -31, -97, -77, -25, -90, -82, -29, -75, 105, -26, -121, -79, -26, -73, -111, -23, -97, -72
                        ), byteArrayOf()
                    ) + addBalance + StringDecoder.decode(
                        byteArrayOf(
                            -26, -100, -90, -23, -96, -83, -24, -111, -89
                        ), byteArrayOf()
                    )
            }
            canGetMoneyTv?.text = Html.fromHtml(
               s)
            canGetMoneyTv?.visibility = View.VISIBLE
        }
        // A null code or a null episode name appears in the text as "null".
        tvTitleContent?.text = "$dramaCode ${episode?.episodeName}"

    }


    /**
     * Only a flag is set: ticks keep arriving but are skipped, and resumeOpenTimber continues from
     * the same elapsed count.
     */
    fun pauseOpenTimber() {
        val beforeMessage = StringDecoder.decode(
               byteArrayOf(
                    -80
                ), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = true
        val afterMessage = StringDecoder.decode(
               byteArrayOf(
                    48
                ), byteArrayOf()) + countDownTotalSecond + ""

    }

    fun resumeOpenTimber() {
        val beforeMessage = StringDecoder.decode(
               byteArrayOf(
                    61
                ), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = false
        val afterMessage = StringDecoder.decode(
               byteArrayOf(
                    8
                ), byteArrayOf()) + countDownTotalSecond + ""

    }

    /**
     * The style must be stored before show() so the layout and the texts match it, and the
     * countdown check comes after show() so the views exist.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style_2 = style
        show()
        checkStartOpenTimber()
    }
}
