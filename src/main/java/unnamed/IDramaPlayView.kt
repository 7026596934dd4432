package unnamed

import android.app.Activity

// The play page as DramaPlayPresenter sees it (DramaPlayActivity implements it; DramaPlayView and HostPage are this one contract)
interface IDramaPlayView {
    fun getActivity(): Activity
    fun addMovieTicketSuccess(userBean: UserProfile, code: Int, episode: DramaItem.Episode)
    fun addMovieTicketByOverSuccess(userBean: UserProfile, code: Int)
    fun addMovieTicketError(message: String, code: Int, episode: DramaItem.Episode)
    fun applyProgressRedpackBean(bean: ActivityReward)
    fun applyRadarRedpackBean(bean: RadarRedpackBean)
    fun canNotUserMovieTicket(episode: DramaItem.Episode)
    fun canUserMovieTicket(episode: DramaItem.Episode, userBean: UserProfile?)
    fun receiveAward1Success(amount: Int, data: DramaDetail)
    fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String)
}
