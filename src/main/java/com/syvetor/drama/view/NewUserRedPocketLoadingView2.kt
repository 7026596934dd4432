/*
 * Full-screen loading overlay that inflates a layout holding a Lottie animation and a description
 * label. It consumes every tap on itself. The animation starts only when playAnimation is called.
 * Child views are looked up lazily through the inflated root, so they are valid only after init
 * has assigned it.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.Callback3
import unnamed.StringDecoder
import unnamed.UnitValue

class NewUserRedPocketLoadingView2@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Resolved on first access. It stays null if the layout has no view with this id, in which
     * case playAnimation does nothing.
     */
    private val animationView: LottieAnimationView? by lazy {
        rootView.findViewById(R.id.lottie_animation_view)
    }
    private val descView: TextView? by lazy {
        rootView.findViewById(R.id.tv_desc)
    }
    private lateinit var rootView: View
    var listener: Callback3<in Boolean, UnitValue>? = null

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to find one
     * behind it; the result may be null.
     */
    private val activity: Activity?
        get() {
            var activity: Activity? = null
            if (context is Activity) {
                activity = context as Activity
            }
            return activity ?: ActivityUtils.getActivityByContext(context)
        }

    init {
        // With attachToRoot true, inflate returns this view itself, so rootView is the whole
        // overlay and its listener swallows taps meant for views underneath.
        rootView =
            LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        rootView.setOnClickListener {
            //拦截点击事件
        }
        descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun playAnimation() {
        animationView?.playAnimation()
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }
}
