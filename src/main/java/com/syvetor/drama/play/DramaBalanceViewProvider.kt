/*
 * Returns the activity's balance view typed as a PageTransitionHost, looked up on each call; a
 * missing view throws.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import unnamed.PageTransitionHost

class DramaBalanceViewProvider(val activity: DramaPlayActivity) : () -> PageTransitionHost {
    override fun invoke(): PageTransitionHost {
        return activity.findViewById<DramaBalanceView>(R.id.drama_balance_view)!!
    }
}
