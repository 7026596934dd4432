package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** The play page opened from the cached tube page (scene and params of the last channel page): the fragment to embed. */
class CachedContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.PageWrapper {
    override fun getFragment(): Fragment? = page?.fragment
}
