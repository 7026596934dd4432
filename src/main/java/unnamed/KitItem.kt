/*
 * Describes one kit entry by icon and name resource IDs and a priority, with hooks for app start
 * and clicks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface KitItem {


    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val name: Int

    val priority: Int

    /**
     * Defaults to true, so the kit is enabled everywhere unless this is overridden.
     */
    fun isEnabledFor(activity: Activity): Boolean = true

    fun onAppInit(context: Context?)

    @Deprecated("")
    fun onClick(ctx: Context?) { }
}
