/*
 * A FrameLayout that picks one of two balance views when constructed and forwards every
 * PageTransitionHost call to it. Operate mode 5 selects DramaBalanceView2. Otherwise DataCenter's
 * lottery check decides: an open lottery with type 2 gives DramaBalanceView2, and anything else
 * gives DramaBalanceView1. While attached, it listens on EventBus for BalanceRefreshEvent and
 * refreshes the child.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BalanceRefreshEvent
import unnamed.PageTransitionHost
import unnamed.UserProfile

class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageTransitionHost {
    
    /**
     * Stays null until a callback in init picks the child; until then the forwarded calls do
     * nothing and onBackPressed returns false.
     */
    private var currentView: PageTransitionHost? = null

    init {

        // The child is added only inside these callbacks, so it appears whenever they run, not
        // necessarily before init returns.
        OperateModeUtil.instance.getOperateMode {
            if (it == 5) {
                val view = DramaBalanceView2(context)
                currentView = view
                addView(view)
            } else {
                DataCenter.instance.checkLotteryAndLevelWithdraw { openLottery, openType ->
                    if (openLottery && openType == 2) {
                        val view = DramaBalanceView2(context)
                        currentView = view
                        addView(view)
                    } else {
                        val view = DramaBalanceView1(context)
                        currentView = view
                        addView(view)
                    }
                }
            }
        }
    }

    override fun onEnter() {
        currentView?.onEnter()
    }

    override fun setInteractive(interactive: Boolean) {
        currentView?.setInteractive(interactive)
    }

    override fun animateTransition(
        parent: ViewGroup?,
        sourceRect: IntArray?,
        targetRect: IntArray?,
        userInfo: UserProfile
    ) {
        // The container is made visible first, so the child's transition is not hidden by this
        // view.
        visibility = View.VISIBLE
        currentView?.animateTransition(parent, sourceRect, targetRect, userInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so balance events reach this view only
        // while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        return currentView?.onBackPressed() ?: false
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        currentView?.refresh()
    }

    /**
     * Runs on the main thread because refresh updates child views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent) {
        refresh()
    }
}
