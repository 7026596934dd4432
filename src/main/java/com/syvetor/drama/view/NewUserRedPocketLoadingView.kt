/*
 * Inflates a loading layout into this FrameLayout, sets its description text and stops clicks from
 * passing through it. The caller then starts its Lottie animation on demand. The child views are
 * looked up lazily on first use, which relies on init having inflated the layout before any
 * lookup.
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
import unnamed.Callback3
import unnamed.StringDecoder
import unnamed.UnitValue

class NewUserRedPocketLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes) {
    var callback: Callback3<in Boolean, UnitValue>? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private lateinit var rootView: View
    /**
     * These lazy lookups depend on rootView already being assigned in init; a missing id yields
     * null, and the safe calls then do nothing.
     */
    private val lottieAnimationView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private val tvDesc: TextView? by lazy { rootView.findViewById(R.id.tv_desc) }
    /**
     * Recomputed on every read: the context itself when it is an Activity, otherwise
     * ActivityUtils' lookup from the context, which may be null.
     */
    private val activity: Activity?
        get() = (if (context is Activity) context as Activity else null) ?: ActivityUtils.getActivityByContext(context)

    init {
        // With attachToRoot set to true, inflate returns this view itself, so rootView and the
        // click listener below both refer to this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        rootView.setOnClickListener {
            // Consumes clicks so they don't pass through to the views below.
        }
    }

    fun playLottieAnimation() {
        lottieAnimationView?.playAnimation()
    }
}
