package com.syvetor.drama.play

import com.syvetor.drama.R
import unnamed.PageTransitionHost

class DramaBalanceViewProvider(val activity: DramaPlayActivity) : () -> PageTransitionHost {
    override fun invoke(): PageTransitionHost {
        return activity.findViewById(R.id.drama_balance_view)
    }
}
