/*
 * Hosts a web page fragment that is built through router navigation. It also keeps a process-wide
 * gate that other code can wait on until that page reports its load result.
 * whenFragmentLoadFinished queues callbacks, and onFragmentLoadFinish runs them and opens the
 * gate, so later registrations run at once. onViewCreated closes the gate and gets a URL from
 * DramaRouterPath.fuLiPage. It then builds and attaches the child, and a child-lifecycle callback
 * connects the web view's load result to the gate.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.isFragmentGone
import unnamed.TabMaskEvent
import unnamed.ResultCallback3
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {
    companion object {
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()

        val isFragmentLoadFinish = AtomicBoolean(false)

        /**
         * Runs the queued callbacks in the order they were added, on the caller's thread. It then
         * empties the queue and sets the flag. Both methods lock the companion object, so a
         * registration cannot slip in between the run and the flag change.
         */
        fun onFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        /**
         * Example: before the page reports, k is queued and runs later inside
         * onFragmentLoadFinish. Once the flag is true, k runs right here, synchronously.
         */
        fun whenFragmentLoadFinished(k: (() -> Unit)) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    k.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(k)
                }
            }
        }
    }

    /**
     * Stays null until the router callback returns a fragment. Back presses are forwarded to it.
     */
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    /**
     * With no child page, this returns false, so the host handles the back press itself.
     */
    override fun onBackPressed(): Boolean {
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the gate for this new view, so waiters registered from now on wait for this
        // page's load rather than a previous one.
        isFragmentLoadFinish.set(false)
        DramaRouterPath.fuLiPage { url ->
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    url
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?
            fuliFragment?.apply {
                // Attaches the child only when navigation produced a LayoutBaseFragment.
                addFragment(this)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Nothing is registered or committed when isFragmentGone reports true for this fragment
        // and its parent.
        if (isFragmentGone(this, parentFragment)){
            return
        }

        // The false flag limits the callback to direct children of childFragmentManager. Only a
        // start of this same instance, when it is a CommonWebViewFragment, hooks the load result.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f){
                    if(f is CommonWebViewFragment){
                        f.mQuanWebView.setLoadFinishCallback(object:
                            ResultCallback3<Boolean>{
                                override fun onResult(result: Boolean?) {
                                    // Only an explicit false result posts TabMaskEvent. True or
                                    // null skip the post, and the gate still opens in every case.
                                    if (result != null && !result){
                                        EventBus.getDefault().post(TabMaskEvent(false, "", 0, ""))
                                    }
                                    onFragmentLoadFinish()
                                }
                            })
                    }
                }
            }
        }, false)


        // Replaces whatever is in R.id.container and caps the child at RESUMED.
        // commitAllowingStateLoss lets the commit go through after state is saved, but the
        // transaction may then be missing after a state restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
