package unnamed

import android.app.Activity
import android.os.Bundle
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode

/**
 * 功 能：Kit信息
 */
data class DokitIntent(
    var targetClass: Class<out DoKitView>,
    var activity: Activity = Activity(),
    var bundle: Bundle? = null,
    var tag: String = "",
    var mode: DoKitViewLaunchMode = DoKitViewLaunchMode.SINGLE_INSTANCE
)
