/*
 * Returns the gz_dp_64 dimension as a Float on each invocation.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import unnamed.DimenUtils

internal object DramaBalanceView2Dp64 : () -> Float {
    override fun invoke(): Float {
        return DimenUtils.getDimensionValue(R.dimen.gz_dp_64)
    }
}
