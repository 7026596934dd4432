/*
 * Handles the end of an unlock ad for one episode of the drama open in the activity. Closing or
 * failing the ad bumps the launch count in UsageStore and asks DramaPlayPresenter to add a movie
 * ticket for that episode, while cancelling only hides the loading view. A close passes the ad's
 * ecpm and source type, and a failure passes an empty ecpm with the ERROR source type.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UsageStore

class UnlockAdCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode,
) : CPOnSPage.DramaAdapter() {

    override fun onAdClosed() {
        super.onAdClosed()
        // If either value is null this returns before loading is shown, so no ticket is requested.
        val illl = activity.dramaItem ?: return
        val il = drama ?: return
        val ecpm = il.adInfo.ecpm
        // A missing ad source type falls back to 1.
        val i = il.adInfo.adSourceType?.type ?: 1
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + i + ""
        val usageStore = UsageStore.instance
        usageStore.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + usageStore.getLaunchCount()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The cast throws ClassCastException if the activity's presenter is any other type.
        val presenter = activity.presenter as DramaPlayPresenter
        presenter.addMovieTicket(
            illl,
            illl.dramaType,
            unlockEpisode.episodeIndex.toInt(),
            ecpm.toString(),
            i,
            { activity.hideLoading() }
        )
    }

    override fun onAdCancelled() {
        super.onAdCancelled()
        activity.hideLoading()
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        activity.hideLoading()
        val usageStore = UsageStore.instance
        // This runs before the null check below, so the count rises even when no ticket request
        // follows.
        usageStore.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + usageStore.getLaunchCount()
        val illl = activity.dramaItem ?: return
        val presenter = activity.presenter as DramaPlayPresenter
        presenter.addMovieTicket(
            illl,
            illl.dramaType,
            unlockEpisode.episodeIndex.toInt(),
            "",
            AInfoAdSourceType.ERROR.type,
            {}
        )
    }
}
