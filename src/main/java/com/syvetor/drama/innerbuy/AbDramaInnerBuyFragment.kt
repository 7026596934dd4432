/*
 * Declares an abstract presenter fragment base that holds an optional callback through which
 * subclasses report a fragment and a sign-in flag.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.LifecycleCallbacks

abstract class AbDramaInnerBuyFragment<T : LifecycleCallbacks> : BasePresenterFragment<T>() {

    var mInnerBuyCallback: InnerBuyCallback? = null

    interface InnerBuyCallback {
        fun onInnerBuyResult(fragment: Fragment, hasSignIn: Boolean)
    }
}
