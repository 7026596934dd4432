package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** Refreshes the resident notification if it is showing (drama source type given). */
class NotifyStateListener(private val management: DramaNotificationManagement) : (Int) -> Unit {
    override fun invoke(state: Int) {
        management.onPermissionCallback(state)
    }
}
