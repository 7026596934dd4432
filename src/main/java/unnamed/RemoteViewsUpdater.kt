package unnamed

import com.syvetor.drama.notification.DramaNotificationRemoteViews

/** The drama list arrived: the notification shows its first drama (or reports that there is none). */
class RemoteViewsUpdater(
    private val views: DramaNotificationRemoteViews,
    private val callback: ResultCallback3<Boolean>
) : (List<DramaItem>) -> Unit {
    override fun invoke(dramaList: List<DramaItem>) {
        views.bindFirstDrama(callback, dramaList)
    }
}
