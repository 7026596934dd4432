package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DataCenter

/** Preloads the main page's drama lists into DataCenter's cache before the home tab asks for them. */
class DramaRepository private constructor() {

    /** The recommended drama list (operate modes 1 and 2). */
    fun requestRecList() {
        DataCenter.instance.requestDramaList { }
    }

    /** The new-user recommended dramas (operate mode 3). */
    fun requestAdNewUserList() {
        DataCenter.instance.getNewUserRecommend { }
    }

    companion object {
        @JvmStatic
        val instance: DramaRepository by lazy { DramaRepository() }
    }
}
