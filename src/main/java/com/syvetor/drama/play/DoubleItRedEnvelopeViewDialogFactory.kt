/*
 * Function object that returns a newly constructed DoubleItRedEnvelopeViewDialog on each call.
 */
package com.syvetor.drama.play

import android.content.Context

internal class DoubleItRedEnvelopeViewDialogFactory(private val context: Context) :
    () -> DoubleItRedEnvelopeViewDialog {
    override fun invoke(): DoubleItRedEnvelopeViewDialog {
        return DoubleItRedEnvelopeViewDialog(context)
    }
}
