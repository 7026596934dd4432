package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AdController2
import unnamed.AdListener4
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.DramaItem.Episode
import unnamed.StringDecoder
import unnamed.ToastUtil

class WatchUnlockMovieSkitAdListener(
    private val callback: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val position: Int,
    private val episode: Episode,
    private val adController: AdController2,
    private val dramaItem: DramaItem,
) : AdListener4() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback(true)
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                5 -> {
                    adController.showDialogAd(
                        presenter.getHost()?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                4 -> {
                    DataCenter.getInstance().withdrawGuideVersion.takeIf { presenter.needShowAd(it) }
                        ?.let {
                            adController.showAdWithTip(
                                presenter.getHost()?.getActivity(),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            return@getOperateMode
                        }
                    adController.showAdWithTip(
                        presenter.getHost()?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                else -> {
                    adController.showAdWithTip(
                        presenter.getHost()?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
    }

    override fun onAdRewarded() {
        super.onAdRewarded()
        presenter.addMovieTicket(dramaItem, position, episode.episodeIndex)
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        callback(false)
        presenter.getHost()?.addMovieTicketError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            position,
            episode
        )
    }

    override fun onAdShowed() {
        super.onAdShowed()
        presenter.requestMovieTicketBalance()
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 4) {
                DataCenter.getInstance().withdrawGuideVersion.takeIf {
                    presenter.needShowAd(
                        it
                    )
                }?.let {
                    if (presenter.getHost() != null) {
                        // run the refresh right away and once more after 3 seconds
                        val refreshingCallback = presenter.createRefreshingCallback()
                        DelayedRunner.post({ refreshingCallback() })
                        ToastUtil.show(
                            presenter.getHost()?.getActivity(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        val refreshLater = presenter.createRefreshingCallback()
                        DelayedRunner.postDelayed(
                            {
                                refreshLater()
                            },
                            3000
                        )
                    }
                }
            }
        }
    }
}
