/*
 * No-op callback usable wherever a () -> Unit action is required.
 */
package com.syvetor.drama.play

internal class EmptyTestAction : () -> Unit {
    override fun invoke() {

    }
}
