/*
 * Picks a Glide RequestManager for a context, binding activity contexts to their application so
 * requests follow the application lifecycle.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestManagers {

    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            val application: Application = context.application
            Glide.with(application)
        } else {
            Glide.with(context)
        }
    }

}
