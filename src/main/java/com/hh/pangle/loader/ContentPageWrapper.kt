package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** The Kuaishou play page of one drama as the hub's callers see it: the fragment to embed. */
class ContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.PageWrapper {
    override fun getFragment(): Fragment? = page?.fragment
}
