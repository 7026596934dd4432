package com.syvetor.drama.home

import android.content.Context
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountInfo
import unnamed.BindInfoCallback
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.ResultCallback
import unnamed.UserInfo2
import unnamed.UserInfo3

/**
 * The home tab's account corner: the bound account's name is shown (its display name, else its account name), an
 * unbound user gets an empty corner, and a user whose bound account is shown is not asked to sign in again.
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomePresenterTest {

    private val registry = ComponentManager.ComponentRegistry.getInstance()
    private lateinit var before: ComponentManager.AccountProvider
    private val accounts = FakeAccounts()
    private val shown = ArrayList<String?>()
    private val presenter = DramaHomePresenter()

    @Before
    fun setUp() {
        before = registry.accountProvider
        registry.setAccountProvider(accounts)
        presenter.callback = object : DramaHomeView {
            override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaType>) {}
            override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {}
            override fun userBindInfoCallback(userIconUrl: String?) { shown.add(userIconUrl) }
            override fun userLevelCallback(userLevel: Int) {}
            override fun userModeCallback(userMode: String?) {}
            override fun balanceInfoCallback(info: UserInfo3.BalanceInfo) {}
        }
    }

    @After
    fun tearDown() {
        registry.setAccountProvider(before)
    }

    @Test
    fun aBoundUserSeesTheAccountNameAndIsNotAskedToSignInAgain() {
        accounts.bindInfo = UserInfo2().apply { bindId = "b-1"; displayName = ""; accountName = "reader" }
        presenter.loadBindInfo(false)
        presenter.checkLoginAndBind()

        assertEquals(listOf<String?>("reader"), shown)
        assertEquals(0, accounts.logins)
    }

    @Test
    fun anUnboundUserGetsAnEmptyCorner() {
        accounts.bindInfo = UserInfo2()
        presenter.loadBindInfo(false)

        assertEquals(listOf<String?>(""), shown)
    }

    private class FakeAccounts : ComponentManager.AccountProvider {
        var bindInfo = UserInfo2()
        var logins = 0

        override fun login(context: Context?, callback: ResultCallback?) {
            logins++
            callback?.onCancel()
        }

        override fun getToken(): String = ""

        override fun getBoundId(): String = bindInfo.bindId ?: ""

        override fun bindAccount(accountInfo: AccountInfo?, onSuccess: Function1<Boolean, Unit>?, onError: Function1<VolleyError, Unit>?) {
            onError?.invoke(VolleyError())
        }

        override fun fetchBindInfo(callback: BindInfoCallback?, ignoreCache: Boolean) {
            callback?.onSuccess(bindInfo)
        }
    }
}
