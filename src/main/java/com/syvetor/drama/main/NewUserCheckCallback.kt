/*
 * Handles a Boolean new-user result, and only on false re-asks UserUtil and may open the inner buy
 * page.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil

internal class NewUserCheckCallback(
    private val presenter: DramaMainPresenter,
) : (Boolean) -> Unit {

    override fun invoke(isNewUser: Boolean) {
        if (!isNewUser) {
            val sp = UserUtil.instance
            sp.isNewUser { isNew ->
                if (UserGroupTestManager.instance.isUserInTestGroup()) {
                    if (isNew) {
                        presenter.view?.goToInnerBuyPage(isNew)
                    }
                } else {
                    presenter.view?.goToInnerBuyPage(isNew)
                }
            }
        }
    }
}
