/*
 * Embeds a third-party short-drama tube page in this fragment and shows the user's balance above
 * it. On view creation it sets the labels and the withdraw click, shows the loading view, then
 * chains two DataCenter callbacks (unlock-episode config, then a default fetch). Only after both
 * does it ask the SDK service to create the page and place that page's fragment into the
 * container. Each resume forwards resume and visibility to the child page and asks the presenter
 * for the balance, which returns through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.BalanceCallback
import unnamed.DramaHomeCallback
import unnamed.SdkConfig2
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(),
    BalanceCallback, DramaHomeCallback {

    private val TAG: String = StringDecoder.decode(ByteArray(0), ByteArray(0))

    /**
     * A lazy delegate keeps its first result, even null, so these views must first be read once
     * the root view exists, as initView does from onViewCreated.
     */
    private val myPocketTextTv: TextView? by lazy {
        view?.findViewById(R.id.my_pocket_text_tv)
    }

    private val amountTv: TextView? by lazy {
        view?.findViewById(R.id.amount_tv)
    }
    private val amountUnitTv: TextView? by lazy {
        view?.findViewById(R.id.amount_unit_tv)
    }
    private val withdrawTv: TextView? by lazy {
        view?.findViewById(R.id.withdraw_tv)
    }

    private val containerLayout: View? by lazy {
        view?.findViewById(R.id.container_layout)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }

    /**
     * Set only in requestData when the SDK returns a page; it stays null until then or if creation
     * throws, and onResume then skips it.
     */
    var ksTubePageFragment: Fragment? = null
    override fun onResume() {
        super.onResume()
        // The isAdded check keeps resume from reaching a page whose transaction has not attached
        // it yet.
        ksTubePageFragment?.takeIf { it.isAdded }?.let {
            it.onResume()
            it.setUserVisibleHint(true)
        }
        // The balance is reloaded each time the fragment resumes, for example after the withdraw
        // screen opened from initView.
        presenter.requestBalanceInfo()
        StringDecoder.decode(ByteArray(0), ByteArray(0))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The loading view covers the container until hideLoading runs at the end of the nested
        // callbacks in requestData.
        showLoading()
        requestData()
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(ByteArray(0), ByteArray(0))
        amountUnitTv?.text = StringDecoder.decode(ByteArray(0), ByteArray(0))
        withdrawTv?.text = StringDecoder.decode(ByteArray(0), ByteArray(0))
        withdrawTv?.setOnClickListener {
            DramaRouterPath.instance.jumpToWithDraw(activity)
        }

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun newBasePresenter(): DramaKSHomePresenter {
        return DramaKSHomePresenter().apply {
            // Attaching this fragment lets the presenter's balance results reach
            // balanceInfoCallback.
            attachView(this@DramaKSHomeFragment)
        }
    }

    override fun balanceInfoCallback(info: UserInfo3.BalanceInfo) {
        StringDecoder.decode(ByteArray(0), ByteArray(0))
        amountTv?.text = info.showBalance
    }

    private fun requestData() {
        DataCenter.instance.getUnlockEpisodeConfigInfo { globalUnlockEpisode ->
            DataCenter.instance.fetchDefault {  hasMaxDrama ->
                try {
                    // When hasMaxDrama is true, Integer.MAX_VALUE is passed as the episode index;
                    // otherwise the configured value passes through, so 5 stays 5.
                    val episodeIdx = if (hasMaxDrama) Integer.MAX_VALUE else globalUnlockEpisode
                    ComponentManager.getThirdGGSdkService().getDramaKSService().
                    createTubePage(context,SdkConfig2.getInstance().userInfo.userId,episodeIdx,1) {
                        // A non-null result from the page starts the play activity, but only while
                        // this fragment still has a context.
                        if (it != null) {
                            context?.let { ct ->
                                DramaPlayActivity.startKsDrama(ct, it)
                            }
                        }
                    }.let {
                        ksTubePageFragment = it.fragment
                        if(ksTubePageFragment!= null) {
                            // Replace swaps out anything already in container_layout, and
                            // commitAllowingStateLoss lets the commit go through even if the
                            // callback arrives after state was saved.
                            childFragmentManager.beginTransaction()
                                .replace(R.id.container_layout, ksTubePageFragment!!)
                                .commitAllowingStateLoss()
                        }
                    }
                } catch (ex: Exception) {
                    // a failed page setup leaves the container empty
                }
                // This sits after the try/catch, so the loader is removed whether page creation
                // succeeds or throws.
                hideLoading()
            }
        }

    }

    override fun getDramaDataTop(): Int {
        // Gives the container's top edge in pixels relative to its parent, or 0 when the view is
        // not available.
        return containerLayout?.top ?: 0
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

}
