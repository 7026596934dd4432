/*
 * Decides which movie-ticket panel the play screen shows for a user id. If DataCenter flags the id
 * through the lottery-withdraw check or a keyword match, the special-user panel is shown and the
 * common one hidden. Its label is then filled once DataCenter delivers the global ad award ticket
 * count. Any other id gets the common panel, and no text is set.
 */
package com.syvetor.drama.play

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.syvetor.drama.datacenter.DataCenter
import java.util.Objects
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserProfile

class CanUserMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val addMovieTicketSuccessMovieTicketBalanceBean: UserProfile?
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        if (DataCenter.getInstance().checkLotteryWithdraw(id) || DataCenter.getInstance().containsKeyword(id)) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.setVisibility(VISIBLE)
            activity.flUseMovieTicketCommonUser.setVisibility(INVISIBLE)
            // The label is first built from the current episode index. It is overwritten below
            // only when the profile has two or more unlocked episodes, so a null profile, a null
            // list or a single entry keeps this text.
            DataCenter.getInstance().getGlobalAdAwardTicket { value: Int ->
                activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                addMovieTicketSuccessMovieTicketBalanceBean?.unlockedEpisodes?.let { list ->
                    if (list.size > 1) {
                        val firstEpisode = list[0]
                        val lastEpisode = list[list.size - 1]
                        // consecutive episodes are shown as a range
                        if (lastEpisode - firstEpisode == value - 1) {
                            activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstEpisode + "-" + lastEpisode + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // Otherwise every entry is appended in list order, and the emptiness
                            // check skips the separator before the first entry.
                            var strEpisodes: StringBuilder = StringBuilder()
                            for (episode in list) {
                                if (!Objects.equals(strEpisodes.toString(), "")) {
                                    strEpisodes.append("")
                                }
                                strEpisodes.append(episode)
                            }
                            activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + strEpisodes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    }
                }
            }
        } else {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.setVisibility(INVISIBLE)
            activity.flUseMovieTicketCommonUser.setVisibility(VISIBLE)
        }
    }
}
