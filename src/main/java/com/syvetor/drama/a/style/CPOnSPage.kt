/*
 * Shows an ad position as a see-through overlay page and passes the ad's callbacks on to a
 * listener supplied by the caller. A start call saves that listener in a shared companion field
 * and launches the page with the position id and a cancel flag as intent extras. Once the
 * container has been measured, initView resizes it, builds a controller with an inner listener and
 * requests the ad. The inner listener closes the page on failure, shows the ad when it is ready,
 * and sets up the close tap targets once it has loaded.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdController2
import unnamed.AdListener4
import unnamed.AdRequest2
import unnamed.ChannelInfo
import unnamed.ImmersionHelper
import unnamed.StringDecoder

class CPOnSPage : BaseTransparentActivity() {

    companion object {
        /**
         * Both intent extra keys come from StringDecoder; the start methods write them and
         * initView reads them back.
         */
        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private  val CANNOT_CANCEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Builds a request sized like the on-page container but with no activity behind it, then
         * calls showAdIfReady on it.
         */
        fun preload(context: Context, positionId: String) {
            val request = AdRequest2()
            request.context = context
            request.positionId = positionId
            val testA = UserGroupTestManager.instance.isInTestGroup()
            // With a 1080 px screen, test-group users get 1080 and everyone else gets (1080 *
            // 0.77).toInt() = 831.
            val widthA =
                if (testA) ScreenUtils.getScreenWidth() else (ScreenUtils.getScreenWidth() * 0.77).toInt()

            // The frame has no parent, so its bounds are set directly instead of through layout
            // params.
            val frame = FrameLayout(context)
            frame.left= 0
            frame.right= widthA
            frame.top = 0
            frame.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            request.container = frame

            AdController2(request).showAdIfReady()
        }

        /**
         * There is one listener for all instances: each start call replaces it, and every page
         * forwards to whichever listener was stored last.
         */
        private var aListenerAdapter : AdListener4? = null

        fun start(context: Context, positionId: String, adListener: AdListener4?) {
            aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, false)
            context.startActivity(intent)
            // Zero animations here, together with the one in finish, make the page open and close
            // without a transition.
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Differs from start only by putting true in the CANNOT_CANCEL extra, which stops onLoaded
         * from making a tap on the root close the page.
         */
        fun startNonCancelable(context: Context, positionId: String, adListener: AdListener4?) {
            aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, true)
            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }
    }

    /**
     * Set by onVideoShow so that the next onClose only clears it and the page stays open.
     */
    private var callOnVideoFinish = false

    private var dramaA : AdController2? = null

    private val ivClose by lazy { findViewById<View>(R.id.iv_close)!! }

    /**
     * When the caller's listener is one of these, initView gives it the controller so the caller
     * can reach it.
     */
    open class DramaAdapter : AdListener4() {
        var drama : AdController2? = null
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    override fun initBeforeContentView() {
        super.initBeforeContentView()

        ImmersionHelper.setUp(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    /**
     * Back presses are swallowed without calling super, so the page closes only through a callback
     * or a tap.
     */
    override fun onBackPressed() {
    }

    override fun initView() {

        val fl = findViewById<ViewGroup>(R.id.fl_container)!!

        // Stays hidden until onVideoShow shows it.
        ivClose.visibility = View.INVISIBLE

        // Runs after layout, when fl.width and fl.height are no longer zero.
        fl.post {

            val testA = UserGroupTestManager.instance.isInTestGroup()
            // For a 1000×2000 container outside the test group this gives 770×1540.
            val widthA :Number = if (testA) fl.width else  fl.width * 0.77
            val heightA :Number =  fl.height * 0.77
            fl.layoutParams.width = widthA.toInt()
            fl.layoutParams.height = heightA.toInt()
            fl.requestLayout()

            val id: String? = intent.getStringExtra(POSITION_ID)
            val cannotCancel: Boolean = intent.getBooleanExtra(CANNOT_CANCEL, false)


            val request = AdRequest2()
            request.context = this
            request.positionId = id
            request.container = fl

            dramaA = AdController2(request)

            dramaA?.setAdListener(object : AdListener4() {
                override fun onClose() {
                    super.onClose()

                    // Sequence onVideoShow, onClose, onClose: the first close only clears the
                    // flag, the second finishes and notifies the caller.
                    if(callOnVideoFinish){
                        callOnVideoFinish = false
                        return
                    }

                    callOnVideoFinish = false

                    finish()
                    aListenerAdapter?.onClose()
                }

                override fun onError(errInfo: String?) {
                    super.onError(errInfo)

                    finish()

                    aListenerAdapter?.onError(errInfo)
                }

                override fun onFailed(channelInfo: ChannelInfo?) {
                    super.onFailed(channelInfo)

                    finish()

                    aListenerAdapter?.onFailed(channelInfo)
                }

                override fun onLoaded() {
                    super.onLoaded()

                    ivClose.setOnClickListener {
                        finish()
                        aListenerAdapter?.onClose()
                    }

                    // Non-cancelable pages can only be closed by the close icon.
                    if (!cannotCancel) {
                        findViewById<View>(R.id.basis_transparent_root)!!.setOnClickListener {
                            finish()
                            aListenerAdapter?.onClose()
                        }
                    }

                    aListenerAdapter?.onLoaded()
                }

                override fun onReady() {
                    super.onReady()

                    dramaA?.showAd(this@CPOnSPage)
                }

                override fun onVideoShow() {
                    super.onVideoShow()

                    callOnVideoFinish = true
                    ivClose.visibility = View.VISIBLE

                    aListenerAdapter?.onVideoShow()
                }
            })

            // Has to run after the controller exists, which is why it sits after the assignment to
            // dramaA.
            aListenerAdapter?.let {
                if(it is DramaAdapter){
                    it.drama = dramaA
                }
            }


            // The request is made last, so the listener is already attached before any callback
            // can arrive.
            dramaA?.requestAdDefault()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

}
