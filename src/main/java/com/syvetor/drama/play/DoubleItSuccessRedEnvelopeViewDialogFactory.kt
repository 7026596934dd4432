/*
 * Function object that builds a fresh DoubleItSuccessRedEnvelopeViewDialog for the stored context
 * on each call.
 */
package com.syvetor.drama.play

import android.content.Context

internal class DoubleItSuccessRedEnvelopeViewDialogFactory(private val context: Context) :
    () -> DoubleItSuccessRedEnvelopeViewDialog {
    override fun invoke(): DoubleItSuccessRedEnvelopeViewDialog {
        return DoubleItSuccessRedEnvelopeViewDialog(context)
    }
}
