/*
 * Shows a light sweep plus a looping Lottie animation inside a FrameLayout built from an inflated
 * layout. playSweepAnimation moves the light image diagonally across the view forever and plays
 * the Lottie view, creating both on the first call and reusing them afterwards. stopSweepAnimation
 * halts both.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var lottieView: LottieAnimationView? = null
    private var slideAnimation: Animation? = null
    private var contentView: View? = null

    private val lightImageView: ImageView? by lazy {
        contentView?.findViewById(R.id.light_iv)
    }

    init {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // both child lookups search this view's own hierarchy.
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_light_animator_view, this)
    }


    fun stopSweepAnimation() {
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun playSweepAnimation() {
        if (slideAnimation == null) {
            // Relative to the image's own size, it moves from one full width left and up to one
            // full width right and down. A 100 px image travels from -100 to +100 on each axis.
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                1f
            )
            slideAnimation?.apply {
                duration = 3000 // 设置动画持续时间 3 秒
                repeatCount = Animation.INFINITE // 设置无限循环
                repeatMode = Animation.RESTART // 设置重复模式为重新开始
            }
        }

        lightImageView?.apply {
            startAnimation(slideAnimation)
        }

        if (lottieView == null) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                // The asset is chosen only when the view is first looked up, so later changes to
                // guideState do not switch animations.
                if (UserUtil.guideState == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
