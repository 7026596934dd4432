package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/** The app stayed in the background: shows the resident notification with sound (drama source type given). */
class RefreshStateCallback(private val management: DramaNotificationManagement) : (Int) -> Unit {
    override fun invoke(state: Int) {
        management.onStateCallback(state)
    }
}
