/*
 * On a failed detail load, notifies the fragment's callback if one is set and logs a module-skip
 * event with the fragment's module fields.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaAnalytics
import unnamed.DramaItem

class DramaDetailFailedHandler(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : Function0<Unit> {
    override fun invoke() {
        fragment.dramaPlayCallBack?.onDetailError()
        DramaAnalytics.trackModuleSkip(
            dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords
        )
    }

}
