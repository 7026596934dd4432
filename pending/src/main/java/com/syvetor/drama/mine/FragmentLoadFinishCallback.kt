package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback3
import unnamed.StateChangeEvent

class FragmentLoadFinishCallback : ResultCallback3<Boolean> {

    override fun onResult(b: Boolean?) {
        if (b != null && !b) {
            EventBus.getDefault().post(StateChangeEvent(false, "", 0L, ""))
        }
        DramaMineFragment.notifyFragmentLoadFinish()
    }
}
