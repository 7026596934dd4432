package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** Passes what the Kuaishou tube page asks of its host on to the hub's listener (the loader converts its dramas). */
class PageInteractAdapter(
    val listener: GZKsContentPage.TubePageInteractListener,
    val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {
    override fun onTubeClick(tube: KSTubeChannelData?) {
        listener.onTubeClick(DramaKSLoader.toChannelDrama(tube))
    }
}
