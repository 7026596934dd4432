package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** The notification's close button was tapped: cancels the resident notification (drama source type given). */
object LaunchStateListener : (Int) -> Unit {
    override fun invoke(state: Int) {
        DramaNotificationManagement.onCheckedCancel(state)
    }
}
