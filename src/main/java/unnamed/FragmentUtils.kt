package unnamed

import androidx.fragment.app.Fragment

// True when the host fragment has no activity, its activity is destroyed, or it is detached / not added
fun isFragmentGone(fragment: Fragment, host: Fragment?): Boolean {
    return if (host != null) {
        val activity = host.activity
        if (activity != null) {
            when {
                activity.isDestroyed -> return true
                host.isDetached -> return true
                !host.isAdded -> return true
            }
            false
        } else {
            true
        }
    } else {
        true
    }
}
