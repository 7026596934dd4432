/*
 * Callable that logs a module back analytics event for a drama item, reading the fragment's module
 * name, order and search keywords each time it runs.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaAnalytics
import unnamed.DramaItem

class RequestDramaDetailResultTracker(
    private val dramaItem: DramaItem,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        DramaAnalytics.trackModuleBack(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
