/*
 * Reports a popup click for the drama given at construction. When invoked with true it passes two
 * decoded strings and firstDrama to DramaEventTracker.trackPopupClick; false records nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

class StrongNetPopupClickCallback(
    private val firstDrama: DramaItem
) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {
        if (b) {
            DramaEventTracker.trackPopupClick(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                firstDrama
            )
        }
    }
}
