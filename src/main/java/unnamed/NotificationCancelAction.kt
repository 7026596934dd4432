package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** The user group changed: shows the resident notification again, without sound (drama source type given). */
class NotificationCancelAction(private val management: DramaNotificationManagement) : (Int) -> Unit {
    override fun invoke(state: Int) {
        management.onUserGroupCallback(state)
    }
}
