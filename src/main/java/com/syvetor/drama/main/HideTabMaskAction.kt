/*
 * Hides the given view with GONE, removing it from layout.
 */
package com.syvetor.drama.main

import android.view.View

class HideTabMaskAction(private val view: View) : () -> Unit {
    override fun invoke(){
        view.visibility = View.GONE
    }
}
