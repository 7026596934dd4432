/*
 * Hosts a routed child fragment in this fragment's container and tracks, through a shared flag and
 * callback queue in the companion, whether that child has reported its load as finished.
 * onViewCreated clears the flag, builds the child through ARouter with a base path and a boolean
 * extra, and commits it. When that child starts and is a CommonWebViewFragment, its web view gets
 * a FragmentLoadFinishCallback, which calls notifyFragmentLoadFinish. Other code calls
 * runAfterFragmentLoad so its work runs either at once or when that notify arrives.
 */
package com.syvetor.drama.mine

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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment()  {

    companion object {
        /**
         * Shared by every instance; it is true from a notify until the next onViewCreated clears
         * it.
         */
        val isFragmentLoadFinish: AtomicBoolean = AtomicBoolean(false)
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<(() -> Unit)>()

        fun notifyFragmentLoadFinish() {
            // Running the callbacks, clearing the queue and setting the flag under one lock means
            // a concurrent runAfterFragmentLoad either sees the flag set or is queued before the
            // clear, so no work is dropped between the two states.
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach { it.invoke() }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        /**
         * Runs k on the caller's thread if the load has finished, otherwise keeps it until the
         * next notifyFragmentLoadFinish.
         */
        fun runAfterFragmentLoad(k: () -> Unit) {
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    k.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(k)
                }
            }
        }
    }


    private var mineFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        // Back handling goes to the child; with no child, false is returned.
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so work requested after the view is recreated waits for the new child's load.
        isFragmentLoadFinish.set(false)
        mineFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getBasePath())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment
        mineFragment?.let {
            addFragment(it)
        }
    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the child's start is seen; false limits it to
        // direct children, and only the fragment added here gets the load callback.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    (f as CommonWebViewFragment).mQuanWebView.setLoadCallback(FragmentLoadFinishCallback())
                }
            }
        }, false)

        // Replaces any earlier child in the container and allows it up to RESUMED;
        // commitAllowingStateLoss does not throw once state is saved, but the transaction can then
        // be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()

    }
}
