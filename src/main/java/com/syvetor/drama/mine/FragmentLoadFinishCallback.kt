/*
 * Receives a load result: false posts a TabMaskEvent, and every result, null included, then
 * releases DramaMineFragment's queued work.
 */
package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback3
import unnamed.TabMaskEvent

class FragmentLoadFinishCallback : ResultCallback3<Boolean> {

    override fun onResult(b: Boolean?) {
        if (b != null && !b) {
            EventBus.getDefault().post(TabMaskEvent(false, "", 0L, ""))
        }
        DramaMineFragment.notifyFragmentLoadFinish()
    }
}
