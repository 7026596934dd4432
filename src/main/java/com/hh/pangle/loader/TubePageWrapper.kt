package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** The Kuaishou tube (drama channel) page as the hub's callers see it: the fragment to embed. */
class TubePageWrapper(private val page: KsTubePage?) : GZKsContentPage.PageWrapper {
    override fun getFragment(): Fragment? = page?.fragment
}
