/*
 * Hosts the home screen: a grid of tabs drives a ViewPager2 of tab fragments, and full-screen
 * overlays are stacked on top of it at the presenter's request. These overlays include new-user
 * tips, red-pocket loading views and dialogs, an ad loading view, a guide fragment and an in-app
 * purchase fragment. onViewCreated registers with EventBus, asks the presenter for tabs and starts
 * its main flow. The presenter answers through the NewUserView callbacks, many of which post their
 * view work through DelayedRunner. EventBus subscribers switch tabs from a sticky route event,
 * fade a mask over the tab bar, and feed a guide flow whose readiness is shared with
 * checkShowGuide through isCanShowGuide and mDramaHolderBUIDone. onBackPressed walks the overlays
 * in a fixed priority before asking the current tab, and onDestroy unregisters and hides the float
 * window.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.DramaEventTracker
import unnamed.DramaHomeCallback
import unnamed.FragmentChecker
import unnamed.MainTab
import unnamed.NewUserMaskEvent
import unnamed.NewUserRedPocketDialog
import unnamed.NewUserView
import unnamed.ParamsHolder
import unnamed.ResultCallback3
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.TabClickTracker
import unnamed.TabMaskEvent
import unnamed.UserProfile
import unnamed.ActivityReward
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * 首页容器fragment
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), NewUserView {

    /**
     * Created in showTabPage and null until the presenter delivers tabs; refreshTabUI uses it to
     * redraw only the tab cells whose selection changed.
     */
    private var tabAdapter: MainTabAdapter? = null

    /**
     * Index of the page shown in viewPager, updated in onPageSelected; back handling, the float
     * window and the tab mask use it to look up the current tab fragment. It starts at 0, which is
     * also the first page ViewPager2 shows.
     */
    private var selectedPosition = 0

    /**
     * Resolved against the fragment's root view on first access, and lazy keeps that result from
     * then on; first accessed from onViewCreated onward, once view is set.
     */
    private val viewPager:ViewPager2? by lazy {
        view?.findViewById<ViewPager2>(R.id.view_pager)
    }
    private val weatherTabContainer:RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.weather_tab_container)
    }
    private val tabContainerMask:View? by lazy {
        view?.findViewById<View>(R.id.tab_container_mask)
    }

    /**
     * Assigned in onViewCreated from the layout; public so other code can reach the view.
     */
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null

    /**
     * Three states: null means TabSwitchUtil has not been asked yet, true or false is its cached
     * answer; checkShowSwitchAd asks at most once per fragment instance.
     */
    private var needShowSwitchAd: Boolean? = null


    //本地Loading加载动画效果
    private var dramaAdLoadingView: DramaAdLoadingView? = null

    /**
     * Turns true when checkShowGuide runs before any NewUserMaskEvent has been stored, so a later
     * event can show the guide at once; read and written under synchronized(this).
     */
    private var isCanShowGuide: AtomicBoolean = AtomicBoolean(false)
    /**
     * Holds the NewUserMaskEvent that arrived before the guide was allowed, so checkShowGuide can
     * show the guide with it later.
     */
    private var mDramaHolderBUIDone: NewUserMaskEvent? = null
    /**
     * Set once the guide fragment has been added; after that, newUserRedPocketMaskEvent ignores
     * further events.
     */
    private var hasShowGuideViewFragment = false
    /**
     * Built once in showGuideViewFragment; onBackPressed gives it first chance at the back key
     * while it is added and not being removed.
     */
    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Non-null only while the new-user tip overlay exists; onBackPressed and onResume check it,
     * and onFinish clears it.
     */
    private var newUserTipView: NewUserTipView? = null

    /**
     * Non-null while the unlock-success overlay is attached; its dismiss listener clears it.
     */
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    //新用户红包成功弹窗
    internal val newUserRedPocketSuccessDialog: NewUserRedPocketDialog by lazy {
        NewUserRedPocketDialog(requireActivity())
    }

    /**
     * Each loading view is kept only between its show call and the matching dismiss call, which
     * removes it from the root view and clears the field.
     */
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    /**
     * Created once in showNewUserRedPocketDialog and reused on later shows; the timer calls act on
     * it only if it exists.
     */
    private var newUserRedPocketDialog: UnlockDramaDialog? = null

    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null

    /**
     * Listeners are cached so repeated mask animations reuse one object instead of building a new
     * one each time.
     */
    private var showTabMaskAnimationListener:Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener:Animator.AnimatorListener? = null

    /**
     * Non-null while the in-app purchase fragment is in the parent container; its result callback
     * clears it.
     */
    private var innerBuyFragment:AbDramaInnerBuyFragment<*>? = null


    /**
     * Becomes true after the first showNewUserTip call and stays true; until then onResume does
     * not re-evaluate the float window.
     */
    private var checkTipShowFinish:Boolean = false

    /**
     * The presenter gets a back reference to this fragment so it can call the NewUserView methods
     * below.
     */
    override fun newBasePresenter() = DramaMainPresenter().apply {
        this.view = this@DramaMainFragment
    }

    override fun layoutResID() = R.layout.gz_drama_main_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroy; registering also delivers any sticky ParamsHolder
        // already posted, so mainTransitEvent can run before the tabs are set up.
        EventBus.getDefault().register(this)
        StatusBarUtils.setLightStatusBar(activity)

        // Swiping is turned off, so pages change only through tab clicks or setCurrentItem calls.
        viewPager?.isUserInputEnabled = false

        // An empty click listener makes the mask consume taps, so the tab row underneath receives
        // none while the mask is visible.
        tabContainerMask?.setOnClickListener {
        }

        // The presenter answers with showTabPage, which builds the tab grid and the pager adapter.
        presenter.requestTab()

        val activity = activity

        // If the fragment has no activity yet, the float-window and main-flow startup steps are
        // skipped entirely for this view.
        if (activity != null) {
            DramaCommonWebView.getFloatWindow().showExpandIfNeed(activity)

            presenter.checkPreLoadDramaA(activity)

            presenter.checkShowFloatWindow()

            presenter.startMainFlow(activity)
        }

        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }




    /**
     * Given true, builds the tip overlay on a posted task; given false, re-evaluates the float
     * window after a delay. In both cases checkTipShowFinish is set, which lets onResume run its
     * float-window check.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                val context = context
                if (context != null) {
                    // The tip view is created on a posted task; it is attached only later, when
                    // its items report loaded.
                    DelayedRunner.postDelayed0 {
                        val tipView = NewUserTipView(context)
                        newUserTipView = tipView

                        tipView.tipListener = object:
                            NewUserTipView.TipListener {
                            override fun onClose() {
                                showNewUserUnLockSuccessTip()
                            }

                            // The tip adds its own view to the fragment's root at -1 by -1, which
                            // is MATCH_PARENT in both directions, so it covers the whole screen.
                            override fun onItemsLoaded(view1: View) {
                                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                                (view as? ViewGroup)?.addView(view1, layoutParams)
                            }

                            // A finish that comes from login skips the float-window check; in
                            // either case the view is hidden, removed and the field cleared.
                            override fun onFinish(view1: View, fromLogin: Boolean) {
                                view1.visibility = View.GONE

                                if(!fromLogin) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    pageChangeForFloatWindow()
                                }

                                (view as? ViewGroup)?.removeView(view1)
                                // Clearing the field lets onBackPressed fall through to the next
                                // overlay, and lets onResume show the float window again.
                                newUserTipView = null
                            }

                            // Once the withdraw-guide version has been fetched, the float window
                            // is shown.
                            override fun onCountdownFinished() {
                                DataCenter.instance.fetchWithdrawGuideVersion {
                                    if (UserUtil.isCode8(it)) {
                                        showFloatWindow()
                                    }else {
                                        showFloatWindow()
                                    }
                                }
                            }

                            override fun onItemClicked() {
                                DataCenter.instance.fetchWithdrawGuideVersion {
                                    if (UserUtil.isCode8(it)) {
                                        showFloatWindow()
                                    }else {
                                        showFloatWindow()
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } else {
            // One second after the call, the float window is evaluated for the current page.
            DelayedRunner.runOnUiThreadDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)
        }
        checkTipShowFinish = true
    }
    /**
     * Shows the unlock-success overlay on a posted task, sized to the whole root and aligned with
     * the top of the drama data on the first tab.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            val context = context ?: return

            DelayedRunner.postDelayed0 {

                newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)

                // Uses the fragment of tab 0, not the selected tab. The margin is applied only if
                // that fragment implements DramaHomeCallback and reports a top greater than 0; a 0
                // keeps the view's own layout.
                viewPager?.let { viewP ->

                    val fragment = (viewP.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)

                    if (fragment is DramaHomeCallback) {
                        val drameDataTop = fragment.getDramaDataTop()

                        if (drameDataTop > 0) {
                            newUserTipUnlockSuccessView?.setTopMargin(drameDataTop)
                        }
                    }
                }

                // On dismiss the overlay hides itself, leaves the root view and clears the field,
                // so onBackPressed no longer targets it.
                newUserTipUnlockSuccessView?.listener = (object : NewUserTipUnlockSuccessView.DismissListener {
                    override fun onDismiss(selfView: View) {
                        selfView.visibility = View.GONE

                        (view as? ViewGroup)?.removeView(selfView)
                        newUserTipUnlockSuccessView = null
                    }
                })

                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, layoutParams)

            }
        }
    }


    /**
     * True when the dialog was never created, or exists but is not showing.
     */
    override fun newUserRedPocketDialogIsDismiss() : Boolean {
        return newUserRedPocketDialog == null || newUserRedPocketDialog?.isShowing == false
    }

    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        DelayedRunner.postDelayed0 {
            showNewUserRedPocketDialog(this, enableOpenTimber)
        }
    }


    /**
     * The success dialog is built only after the withdraw-guide version fetch returns; strongNet
     * is passed through unchanged.
     */
    override fun receiveAward(strongNet :Boolean, newUserData: DramaDetail?) {

        DataCenter.instance.fetchWithdrawGuideVersion {
            showStrongNetEarnNewUserRedPocketSuccessDialog(newUserData, strongNet)
        }
    }

    /**
     * Copies the fields of newUserData into a UserProfile, using 0 for missing numbers, so a null
     * newUserData gives a profile of zeros with null id, nickname and rank. With strongNet, the
     * dialog shows experience, its close and go buttons both lead to the float window, and a
     * BalanceRefreshEvent is posted 300 ms after it appears. Otherwise the experience value is
     * hidden and the description depends on whether the current balance can be withdrawn.
     */
    internal fun showStrongNetEarnNewUserRedPocketSuccessDialog(newUserData: DramaDetail?, strongNet: Boolean) {
        val dialog = newUserRedPocketSuccessDialog

        val userProfile = UserProfile()
        userProfile.userId = newUserData?.userId
        userProfile.nickname = newUserData?.nickname
        userProfile.balance = newUserData?.balance ?: 0.0
        userProfile.totalBalance = newUserData?.totalBalance ?: 0.0
        userProfile.userLevel = newUserData?.userLevel ?: 0
        userProfile.awardBalance = newUserData?.awardBalance ?: 0.0
        userProfile.userExp = newUserData?.userExp ?: 0L
        userProfile.awardExp = newUserData?.awardExp ?: 0L
        userProfile.userRank = newUserData?.userRank
        userProfile.sex = newUserData?.sex ?: 0

        dialog.setData(userProfile)

        if (strongNet) {
            newUserRedPocketSuccessDialog.setShowExpValue(true)

            newUserRedPocketSuccessDialog.setGoTextValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.setDescText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            newUserRedPocketSuccessDialog.setCloseListener { _, _ ->
                DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                closeOrGoRunnable()
            }

            newUserRedPocketSuccessDialog.setGoListener { _, _ ->
                DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                closeOrGoRunnable()
            }

            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserRedPocketSuccessDialog.show()

            // The delay lets the dialog appear before listeners refresh the balance.
            DelayedRunner.postDelayed ({
                EventBus.getDefault().post(BalanceRefreshEvent())
            }, 300L)
        }else {
            newUserRedPocketSuccessDialog.setShowExpValue(false)

            DataCenter.instance.currentBalanceCouldWithDraw {
                if (it) {
                    newUserRedPocketSuccessDialog.setDescText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }else {
                    newUserRedPocketSuccessDialog.setDescText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                DramaUtil.addPendingCallback { _, _ ->
                }
            }
        }
    }


    /**
     * Waits for the withdraw-guide version fetch, then shows the float window.
     */
    private fun closeOrGoRunnable() {
        DataCenter.instance.fetchWithdrawGuideVersion {
            showFloatWindow()
        }
    }


    /**
     * Handles the back key in a fixed order and stops at the first match: guide fragment, float
     * window, purchase fragment, new-user tip, unlock-success tip, then the current tab, and
     * finally the base class. For example, with the tip open on tab 1, the tip consumes the back
     * key and tab 1 never sees it.
     */
    override fun onBackPressed(): Boolean {
        guideViewFragment?.let {
            if(it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }

        // While the float window is showing, the back key is swallowed without any action.
        if (DramaCommonWebView.getFloatWindow().isShowing()) {
            return true
        }

        innerBuyFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }

        // Closing the tip by back reports false to its listener; separately, if the fetched
        // version passes isCode1004, the award is claimed with strongNet set.
        if (newUserTipView != null) {
            DataCenter.instance.fetchWithdrawGuideVersion {
                if (UserUtil.isCode1004(it)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserTipView!!.notifyTipListener(false)
            return true
        }

        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.dismiss()
            return true
        }

        // The selected tab is asked last; only a LayoutBaseFragment that returns true stops the
        // key from reaching super.
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)


        if (fragment is LayoutBaseFragment) {
            if (fragment.onBackPressed()) {
                return true
            }
        }

        return super.onBackPressed()
    }


    /**
     * Either this event or checkShowGuide can come first, and both take the same lock on this
     * fragment. If the event comes first under isCode8 and the guide is not yet allowed, the event
     * is stored and checkShowGuide shows it later. If checkShowGuide came first, the flag is
     * already set and the guide shows at once. Without isCode8, the guide shows without waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(dramaHolderBUIDone: NewUserMaskEvent?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (dramaHolderBUIDone == null )return

        // Events that arrive after the fragment is unusable, or after the guide was already shown,
        // are dropped.
        if (FragmentChecker.isFragmentUnusable(this)) {
            return
        } else if(hasShowGuideViewFragment) {
            return
        }else {
            DataCenter.instance.fetchWithdrawGuideVersion {
                if (UserUtil.isCode8(it)) {
                    synchronized(this) {
                        if (isCanShowGuide.get()) {
                            showGuideViewFragment(dramaHolderBUIDone)
                        } else {
                            mDramaHolderBUIDone = dramaHolderBUIDone
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    }
                }else {
                    showGuideViewFragment(dramaHolderBUIDone)
                }
            }
        }
    }

    /**
     * Builds the guide fragment once. Its result callback shows the float window only after a
     * failure in try-out mode, and after every result otherwise. Try-out mode also blocks closing
     * it by back or by tapping the mask.
     */
    private fun showGuideViewFragment(fDone: NewUserMaskEvent) {
        if (guideViewFragment == null) {
            guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback3<Boolean> {
                override fun onResult(success: Boolean) {
                    if (OperateModeUtil.instance.isTryOutModeNow()) {
                        if (!success) {
                            showFloatWindow()
                        }
                    }else {
                        showFloatWindow()
                    }
                }
            })
            //增加偷吃模式判断，对弹窗设置特定属性
            if (OperateModeUtil.instance.isTryOutModeNow()) {
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }
        }

        // The transaction runs on a task posted through the component manager's callback, so
        // usability is checked again inside the task. It is added to fra_container in
        // parentFragmentManager, and commitAllowingStateLoss keeps a commit after state saving
        // from throwing.
        ComponentManager.instance.getCallback().post {
            val fragment = guideViewFragment
            if (fragment == null || FragmentChecker.isFragmentUnusable(this)) return@post

            fragment.setDramaHolderBUIDone(fDone)
            parentFragmentManager.beginTransaction().apply {
                add(R.id.fra_container, fragment)
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }.commitAllowingStateLoss()

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            hasShowGuideViewFragment = true
        }
    }


    /**
     * Enables the dialog's open timer and asks it to start, on a posted task; nothing happens if
     * the dialog was never created.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        DelayedRunner.postDelayed0 {
            startNewUserRedPocketDialogOpenTimberInternal(this)
        }
    }

    private fun startNewUserRedPocketDialogOpenTimberInternal(env:DramaMainFragment) {
        env.newUserRedPocketDialog?.enableStartOpenTimber(true)
        env.newUserRedPocketDialog?.checkStartOpenTimber()
    }


    /**
     * Resume and pause are posted as well, so they run in order after any earlier posted show
     * call.
     */
    override fun resumeNewUserRedPocketDialogOpenTimber() {
        DelayedRunner.postDelayed0 {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }


    override fun pauseNewUserRedPocketDialogOpenTimber() {
        DelayedRunner.postDelayed0 {
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }


    /**
     * Removes the loading view from the root and clears the field; a second call finds null and
     * does nothing.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        DelayedRunner.postDelayed0 {
            newUserRedPocketLoadingView?.let {
                (view as? ViewGroup)?.removeView(it)

                newUserRedPocketLoadingView = null
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        DelayedRunner.postDelayed0 {
            newUserRedPocketLoadingView2?.let {
                (view as? ViewGroup)?.removeView(it)

                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Both loading views are built on a posted task; the Internal helpers receive this fragment as
     * env.
     */
    override fun showNewUserRedPocketLoadingView() {
        DelayedRunner.postDelayed0 {
            showNewUserRedPocketLoadingViewInternal(this)
        }
    }

    override fun showNewUserRedPocketLoadingView2() {
        DelayedRunner.postDelayed0 {
            showNewUserRedPocketLoadingView2Internal(this)
        }
    }


    /**
     * Returns without effect if the root is not a ViewGroup or the fragment has no context.
     * Otherwise the loading view covers the root at MATCH_PARENT and its Lottie animation starts
     * at once.
     */
    private fun showNewUserRedPocketLoadingViewInternal(env:DramaMainFragment) {
        if (env.view !is ViewGroup) {
            return
        }
        val context = env.context ?: return
        env.newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context)

        val layoutParams = ViewGroup.LayoutParams(-1, -1)
        (env.view as ViewGroup).addView(env.newUserRedPocketLoadingView, layoutParams)

        env.newUserRedPocketLoadingView?.playLottieAnimation()

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    }

    private fun showNewUserRedPocketLoadingView2Internal(env:DramaMainFragment) {
        if (env.view !is ViewGroup) {
            return
        }
        val context = env.context ?: return
        env.newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(context)

        val layoutParams = ViewGroup.LayoutParams(-1, -1)
        (env.view as ViewGroup).addView(env.newUserRedPocketLoadingView2, layoutParams)

        env.newUserRedPocketLoadingView2?.playAnimation()

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    }


    /**
     * Builds the unlock dialog once, then on every call sets the open-timer flag and shows it.
     * Both the open action and the open timeout record a click and show the ad loading view. Back
     * claims the award with strongNet set, then shows the float window once the withdraw-guide
     * version fetch returns.
     */
    private fun showNewUserRedPocketDialog(env:DramaMainFragment, enableOpenTimber: Boolean) {
        val activity = env.activity ?: return
        if (env.newUserRedPocketDialog == null) {
            env.newUserRedPocketDialog = UnlockDramaDialog(activity).also {
                it.enableBackPressedCancel = true

                it.openRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    env.showAdLoadingAnimatorView()
                }

                it.openTimeOutRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    env.showAdLoadingAnimatorView()
                }

                it.backPressedRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    env.presenter.receiveAward(true)

                    DataCenter.instance.fetchWithdrawGuideVersion {
                        env.showFloatWindow()
                    }
                }
            }
        }
        env.newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        env.newUserRedPocketDialog?.show()
        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    }


    /**
     * Adds a full-screen ad loading view. When it reports any result, success or not, the
     * presenter is asked to check the new-user tip and the view is removed.
     */
    private fun showAdLoadingAnimatorView() {
        if(view !is ViewGroup) return
        val context = context ?: return

        this.dramaAdLoadingView = DramaAdLoadingView(context)
        this.dramaAdLoadingView!!.resultListener = { success ->
            presenter.checkNewUserTip()

            dismissAdLoadingAnimatorView()
        }

        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (view as ViewGroup).addView(this.dramaAdLoadingView, lp)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Removes the ad loading view if one is attached; calling it with none attached does nothing.
     */
    private fun dismissAdLoadingAnimatorView() {
        if(dramaAdLoadingView != null) {
            (view as? ViewGroup)?.removeView(this.dramaAdLoadingView)
            this.dramaAdLoadingView = null
        }
    }


    /**
     * Does nothing when the fragment is detached from its activity.
     */
    override fun showFloatWindow() {
        val activity = activity ?: return

        DramaCommonWebView.getFloatWindow().show(activity)
    }



    /**
     * Adds the purchase fragment to the parent's fra_container. Its callback removes the fragment
     * again and clears the field, and asks the presenter to check the new-user tip only when the
     * result did not come from the user.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val pageManager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        innerBuyFragment = innerBuyFragment(isNewUser).apply {
            this.mInnerBuyCallback = object: AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onInnerBuyResult(toPayPage:Fragment, fromUser:Boolean) {
                    if(!fromUser) {
                        this@DramaMainFragment.presenter.checkNewUserTip()
                    }
                    // The fragment removes itself through the fragment manager captured when the
                    // page was opened.
                    pageManager.beginTransaction().remove(this@apply).commitAllowingStateLoss()
                    innerBuyFragment = null
                }
            }
        }

        pageManager.beginTransaction().apply {
            add(R.id.fra_container, innerBuyFragment!!)
            setMaxLifecycle(innerBuyFragment!!, Lifecycle.State.RESUMED)
        }.commitAllowingStateLoss()
    }

    /**
     * Builds the purchase fragment through ARouter only when none is held. The B variant is used
     * when the user group matches any condition. A repeat call while a fragment is held returns
     * that fragment, whatever isNewUser is.
     */
    private fun innerBuyFragment(isNewUser: Boolean):AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {

            val platform = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (UserGroupTestManager.instance.matchesAnyCondition()) {
                this.innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), platform)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            }else {
                this.innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), platform)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }

        }

        return this.innerBuyFragment!!
    }


    /**
     * Unregisters before the base class tears down, so no MAIN-thread event reaches a destroyed
     * fragment; the float window is hidden and the presenter released.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getFloatWindow().hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * The span count equals the tab count, so all tabs sit in one row of equal cells; for example,
     * 3 tabs give 3 columns. A tab click jumps to its page without animation and records the
     * click.
     */
    override fun showTabPage(mainTabs: List<MainTab>) {
        weatherTabContainer?.let { tabRv ->
            tabRv.layoutManager = GridLayoutManager(tabRv.context, mainTabs.size)
            tabAdapter = MainTabAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    TabClickTracker.onTabClick(position)
                }

            }
            tabRv.adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }


        viewPager?.let { viewP ->
            viewP.offscreenPageLimit = mainTabs.size
            val pagerAdapter = TabNewsFragmentFragmentStateAdapter(this, mainTabs)
            viewP.adapter = pagerAdapter

            // ViewPager2 reports the first page when the adapter is set. That call only updates
            // the tab UI and selectedPosition; the float window, switch ad and tracking run only
            // for later page changes.
            viewP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position


                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    //跳过首次 onPageSelected 回调
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }

                }
            })
        }

    }

    /**
     * Tracking fires only when the page's fragment class has the same simple name as
     * DramaFuliFragment.
     */
    private fun checkSensorsTrack(position: Int) {
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
        val localClassName = fragment?.javaClass?.simpleName ?: ""

        if (localClassName == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.fuLiPage(SensorsTrackCallback())
        }
    }

    /**
     * Page 0 re-enables tab switching and stops there. A page above 0 disables switching and may
     * show a switch ad. For example, the first move to page 1 queries TabSwitchUtil and caches the
     * answer; a later move to page 2 reuses the cached true and calls checkShowSwitchAd directly.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position <= 0) {
            if( position == 0) {
                TabSwitchUtil.instance.setSwitchEnabled(true)
            }
            return
        }

        val tabSwitchUtil = TabSwitchUtil.instance

        tabSwitchUtil.setSwitchEnabled(false)

        if (needShowSwitchAd == null) {
            tabSwitchUtil.isNeedShowSwitchAd { needShowAd ->
                needShowSwitchAd = needShowAd

                if (needShowAd) {
                    val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)

                    activity?.let {
                        TabSwitchUtil.instance.checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                    }
                }
            }
        }else {
            if (needShowSwitchAd == true) {
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)

                activity?.let {
                    TabSwitchUtil.instance.checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                }
            }
        }
    }

    /**
     * Both createFragment and getFragment return tabs[position].getFragment(), so a position
     * outside the list throws IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        private val tabs: List<MainTab>
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return tabs[position].getFragment()
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].getFragment()
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getTabs() = tabs
    }

    /**
     * Only tabs whose selection changes are redrawn. For example, moving from 0 to 2 among 3 tabs
     * notifies index 0 (true to false) and index 2 (false to true), but not index 1.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {

        mainTabs.forEachIndexed { index, mainTab ->
            val beforeSelector = mainTab.isSelected()
            val afterSelector = index == position
            mainTab.setSelected(afterSelector)
            if (beforeSelector != afterSelector) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }


    /**
     * After the first tip decision, each resume re-evaluates the float window unless the tip
     * overlay is still open.
     */
    override fun onResume() {
        super.onResume()

        if (checkTipShowFinish) {
            if (newUserTipView == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }
        }
    }


    /**
     * Asks the presenter whether the float window should appear; if so, it shows for the selected
     * tab's fragment class name, provided the activity and adapter exist.
     */
    fun pageChangeForFloatWindow() {
        presenter.needShowFloatWindow {
            if (it) {
                val activity = this.getActivity()
                if(activity != null) {
                    val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)

                    if(fragment != null) {
                        DramaCommonWebView.getFloatWindow().showForPage(activity, fragment.javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Being sticky, this event also arrives on registration in onViewCreated. The first matching
     * substring wins and selects page 0, 1 or 2 without animation. If the pager is not found,
     * nothing happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(params: ParamsHolder) {
        val route = params.params

        if (route.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        }
        else if (route.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (route.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }


    /**
     * A hide request always runs. A show request is dropped when the target path equals either of
     * two router paths and the current page's lowercased class name lacks the matching text; a
     * null target path falls back to a decoded default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: TabMaskEvent) {
        if (event.showMask) {
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
            val pageClaseName = (fragment?.javaClass?.simpleName ?: "").lowercase(Locale.ROOT)
            val hopPage = event.targetPath ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (DramaRouterPath.buildPathWithSuffix(DramaRouterPath.countSuffix) == hopPage && !pageClaseName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }else if (DramaRouterPath.getBasePath() == hopPage && !pageClaseName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }


            showTabMask(event.maskColor, event.duration)
        } else {
            hideTabMask(event.maskColor, event.duration)
        }
    }


    /**
     * Parses the optional color string with Color.parseColor, which throws
     * IllegalArgumentException for a malformed value. It sets the navigation bar white, then fades
     * the mask to alpha 0 with deceleration and sets it GONE when the fade ends.
     */
    private fun hideTabMask(s: String?, animatorDuration: Long) {
        tabContainerMask?.let { mask ->
            if(!s.isNullOrEmpty()) {
                val color = Color.parseColor(s)
                mask.setBackgroundColor(color)
            }

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(mask.context, R.color.color_ffffff))
            }
            mask.animate().apply {
                // cancel() stops any animation still running on the mask before the new one
                // starts.
                cancel()
                alpha(0f)
                this.setListener(getHideTabMaskAnimationListener {
                    mask.visibility = View.GONE
                })
                duration = animatorDuration
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * Makes the mask visible and sets the navigation bar black, then fades the mask to alpha 1 at
     * a constant rate. The listener is cleared so no end callback hides it.
     */
    private fun showTabMask(s: String?, animatorDuration: Long) {
        tabContainerMask?.let { mask ->
            if(!s.isNullOrEmpty()) {
                val color = Color.parseColor(s)
                mask.setBackgroundColor(color)
            }
            mask.visibility = View.VISIBLE

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(mask.context, R.color.color_000000))
            }

            mask.animate().apply {
                cancel()
                alpha(1f)
                this.setListener(null)
                duration = animatorDuration
                interpolator = LinearInterpolator()
                start()
            }
        }
    }


    /**
     * The listener is built on the first call and returned as is afterwards, so it keeps the
     * callback from that first call.
     */
    private fun getShowTabMaskAnimationListener(k: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    k.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        }

        return showTabMaskAnimationListener!!
    }

    /**
     * Same caching as the show listener; its only caller always passes the action that hides the
     * same mask view, so the kept callback matches later calls.
     */
    private fun getHideTabMaskAnimationListener(k: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    k.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        }

        return hideTabMaskAnimationListener!!
    }


    /**
     * The presenter's request to show the guide goes through checkShowGuide, which handles the
     * order against newUserRedPocketMaskEvent.
     */
    override fun showNewUserGuide() = checkShowGuide()

    override fun showWithdrawGuide(activity: Activity) = DramaRouterPath.jumpToWithDrawShowGuide(activity, true)

    /**
     * Under the same lock as the event handler, either shows the guide with the stored event or
     * marks the guide as allowed for the next event.
     */
    internal fun checkShowGuide() {
        synchronized(this) {
            if (mDramaHolderBUIDone != null) {
                showGuideViewFragment(mDramaHolderBUIDone!!)
            } else {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * The dialog is built on the first call, with the award amount from that call's data or 0.0;
     * later calls reuse it and its amount. Close and go both record a click and reload balance
     * info. A BalanceRefreshEvent is posted 300 ms after showing, and if there is no context at
     * first use nothing is shown.
     */
    internal fun showDoubleItSuccessRedEnvelopeViewDialog(newUserData:DramaDetail?) {
        if (this.doubleItSuccessRedEnvelopeViewDialog == null) {
            val context = context
            if (context != null) {
                this.doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(context)

                this.doubleItSuccessRedEnvelopeViewDialog!!.goTvText = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                val redPackBean = ActivityReward()
                redPackBean.awardNumber = newUserData?.awardBalance ?: 0.0

                this.doubleItSuccessRedEnvelopeViewDialog!!.progressRedpackBean = redPackBean

                this.doubleItSuccessRedEnvelopeViewDialog!!.closeRunnable = {
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    DataCenter.instance.loadBalanceInfo {
                    }
                }

                this.doubleItSuccessRedEnvelopeViewDialog!!.goRunnable = {
                    DramaEventTracker.trackPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    DataCenter.instance.loadBalanceInfo {
                    }
                }
            }
        }

        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        this.doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        DelayedRunner.postDelayed ({
            EventBus.getDefault().post(BalanceRefreshEvent())
        }, 300L)
    }

}
