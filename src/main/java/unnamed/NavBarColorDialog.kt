/*
 * Base for animated dialogs whose window setup paints the navigation bar with color_000000. When
 * the dialog has no window, nothing is changed.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class NavBarColorDialog(context:Context,theme:Int):AnimationDialog2(context,theme) {
    override fun initWindow() {
        // 导航栏颜色设为 color_000000
        window?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context,
                R.color.color_000000
            ))
        }
    }
}
