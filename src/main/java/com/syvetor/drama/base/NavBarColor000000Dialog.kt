/*
 * Base for animated dialogs whose init sets the window's navigation bar to the color_000000
 * resource through BarUtils. If the dialog has no window, init does nothing.
 */
package com.syvetor.drama.base

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

/**
 * 底部导航栏设为黑色的弹窗
 */
abstract class NavBarColor000000Dialog(context: Context, theme: Int) : AnimationDialog(context, theme) {
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(it.context, R.color.color_000000)
            )
        }
    }
}
