/*
 * Hosts one purchase fragment in a single container, picks it by a user-group test, and passes it
 * the page entry string. Back presses go to the fragment while it is attached. When the fragment
 * reports a result through its callback, the activity removes it, sets isRemovedFragment and calls
 * onBackPressed again, which then falls through to the default handling. Destroying the activity
 * posts an InnerBuyPageDestroyEvent.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder
import unnamed.InnerBuyPageDestroyEvent

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {
    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>

    /**
     * Only the result callback sets this. It stops onBackPressed from handing the press to a
     * fragment whose removal may not have run yet.
     */
    var isRemovedFragment = false

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    override fun onBackPressed() {
        //需要检测fragment
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)

        // Matching users get DramaInnerBuyFragmentB and all others get DramaInnerBuyFragment. Both
        // receive activityPageEntry as it stands at this point.
        if (UserGroupTestManager.instance.matchesAnyCondition()) {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )).withString(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activityPageEntry).navigation() as DramaInnerBuyFragmentB
        } else {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )).withString(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), activityPageEntry).navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyResult(fragment: Fragment, result: Boolean) {
                supportFragmentManager.beginTransaction().remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                // Set before calling onBackPressed because the removal commit runs later, so
                // isAdded may still be true here.
                isRemovedFragment = true
                onBackPressed()
            }
        }
        // Caps the fragment at RESUMED. commitAllowingStateLoss avoids an exception if the
        // activity state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_fl, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().post(InnerBuyPageDestroyEvent())
        super.onDestroy()
    }
}
