package com.syvetor.drama.fuli

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.OperateModeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welfare and mine tabs: each asks the router for the H5 page (CommonWebViewFragment) with its URL - welfare by
 * the operate mode (DramaRouterPath.fuLiPage), mine the base path. The H5 page's route is a hidden string (""), so
 * both end in ARouter's "Parameter is invalid!".
 */
@RunWith(RobolectricTestRunner::class)
class DramaFuliFragmentTest {

    private fun holdMode(mode: Int) =
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)

    @After
    fun tearDown() = holdMode(0)

    private fun add(fragment: Fragment) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWelfareAndMineTabsAskTheRouterForTheirH5Pages() {
        holdMode(OperateModeUtil.LOTTERY_WITHDRAW_MODE)
        val welfare = assertThrows(HandlerException::class.java) { add(DramaFuliFragment()) }
        assertEquals("ARouter::Parameter is invalid!", welfare.message)

        val mine = assertThrows(HandlerException::class.java) { add(DramaMineFragment()) }
        assertEquals("ARouter::Parameter is invalid!", mine.message)
    }
}
