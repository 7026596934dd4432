/*
 * Routes a boolean to the owner: true shows the drama, false goes to watch.
 */
package com.syvetor.drama.view

class ToggleDramaCallback(private val owner: NewUserTipView) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            owner.showDramaOf()
        } else {
            owner.goToWatch()
        }
    }
}
