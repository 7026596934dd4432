/*
 * Shows a fragment obtained from the draw service of ComponentManager inside this fragment's
 * container. Once the view exists, it requests the widget, stores the returned fragment and swaps
 * it into the container. Pause and resume calls are forwarded to that fragment as hidden-state
 * changes.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.DrawWidgetHandler

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {
    /**
     * Stays null until the service callback delivers a fragment, so pause or resume calls made
     * before then do nothing.
     */
    private var csjFragment: Fragment? = null

    override fun layoutResID() = R.layout.gz_csj_video_fragment

    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the layout holding the container is already inflated when the
        // fragment is added.
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        ComponentManager.getInstance().thirdGGSdkService.drawService
            .showDrawWidget(context, true, 2, DrawWidgetAdapter()) { fragment, _ ->
                csjFragment = fragment
                addFragment(fragment)
            }
    }

    private fun addFragment(fragment: Fragment) {
        // Using replace means a repeated callback swaps out the previous fragment instead of
        // stacking a second one; commitAllowingStateLoss lets the commit go through even after
        // state was saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Gives each item an empty FrameLayout and ignores every callback.
     */
    class DrawWidgetAdapter : DrawWidgetHandler {
        override fun createView(parent: ViewGroup): View {
            return FrameLayout(parent.context)
        }

        override fun onPrepare(params: Map<String, Any>) {
        }

        override fun onBindView(
            view: View,
            imageUrl: MutableList<String>,
            mediaWidth: Int,
            mediaHeight: Int,
            video: DrawWidgetHandler.DrawWidgetInfo,
            params: Map<String, Any>
        ) {
        }

        override fun onEvent(params: Map<String, Any>) {
        }

        override fun onComplete(params: Map<String, Any>?) {
        }

        override fun onError(resultCode: Int, params: Map<String, Any>?) {
        }

        override fun onRelease() {
        }
    }
}
