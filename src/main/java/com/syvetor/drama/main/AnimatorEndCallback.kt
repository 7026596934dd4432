/*
 * Adapts a Kotlin lambda to Animator end events; all other listener methods keep the adapter's
 * empty defaults.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndCallback(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback.invoke()
        }
    }
