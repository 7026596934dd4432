/*
 * Adapts an SDK drama detail widget to the app's DramaDetailView interface by forwarding each call
 * to the wrapped IDPWidget; DramaLoader.createDramaDetailWidget creates it.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DramaDetailView

class DramaDetailWrapper(private val widget: IDPWidget) : DramaDetailView {
    
    override fun getFragment(): Fragment {
        return widget.fragment
    }
    
    override fun backRefresh() {
        widget.backRefresh()
    }
    
    override fun refresh() {
        widget.refresh()
    }
    
    override fun canBackPress(): Boolean {
        return widget.canBackPress()
    }
    
    override fun destroy() {
        widget.destroy()
    }
    
    override fun scrollToTop() {
        widget.scrollToTop()
    }
    
    /**
     * Reads and writes go straight to the widget's currentDramaIndex property, so no index is
     * cached here.
     */
    override fun getCurrentDramaIndex(): Int {
        return widget.currentDramaIndex
    }
    
    override fun setCurrentDramaIndex(index: Int) {
        widget.currentDramaIndex = index
    }
    
    override fun seekTo(index: Int, time: Long) {
        widget.seekTo(time)
    }
}
