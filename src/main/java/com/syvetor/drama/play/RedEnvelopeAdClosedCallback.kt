/*
 * Forwards the closed-ad string to the wrapped function, but only while the presenter still has a
 * host.
 */
package com.syvetor.drama.play

class RedEnvelopeAdClosedCallback(
    private val presenter: DramaPlayPresenter,
    private val watchRedEnvelopeAdFunction: (String?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        presenter.getHost()?.let {
            watchRedEnvelopeAdFunction.invoke(s)
        }
    }
}
