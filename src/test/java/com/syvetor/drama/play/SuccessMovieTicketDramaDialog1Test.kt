package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import java.net.InetAddress
import java.net.ServerSocket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdController2Test
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.MmkvProvider2
import unnamed.UserProfile

/**
 * The dialog that follows an unlock with a movie ticket: it shows the award it is given and, closed, hands the close
 * result the places of its award icons (for the fly-in animation of the play page) once the operate mode is known.
 */
@RunWith(RobolectricTestRunner::class)
class SuccessMovieTicketDramaDialog1Test {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
        holdOperateMode(1)
    }

    // the operate mode as OperateModeUtil keeps it once the backend named it (0: not known yet)
    private fun holdOperateMode(mode: Int) {
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)
    }

    @After
    fun tearDown() {
        holdOperateMode(0)
        MmkvProvider2.getMmkv("").removeValueForKey("")
        server?.close()
    }

    @Test
    fun theTicketAwardDialogShowsAndItsCloseResultIsCalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SuccessMovieTicketDramaDialog1(activity)
        var closed = false
        dialog.setCloseRunnable { _, _ -> closed = true }
        dialog.show(UserProfile().apply { awardMovieTicket = 1; currMovieTicket = 2; totalMovieTicket = 3 })
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!closed && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the close result is called", closed)
        assertFalse(dialog.isShowing)
    }

    /** Normal mode, a ticket award with no money: the close result gets the place of the one ticket shown. */
    @Test
    fun aTicketAwardWithNoMoneyHandsTheShownTicketsPlaceToTheCloseResult() {
        MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{}}") // the balance info as cached
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SuccessMovieTicketDramaDialog1(activity)
        var ticketPlace: IntArray? = null
        var closed = false
        dialog.setCloseRunnable { ticket, _ -> ticketPlace = ticket; closed = true }
        dialog.show(UserProfile().apply { awardMovieTicket = 1; currMovieTicket = 2 })
        val ticket = dialog.findViewById<View>(R.id.iv_move_tickect2)!!
        AdController2Test.await { dialog.findViewById<View>(R.id.g_tickect_balance)!!.visibility == View.INVISIBLE && ticket.width > 0 }
        val place = IntArray(2).also { ticket.getLocationInWindow(it) }

        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        AdController2Test.await { closed }
        assertEquals(listOf(place[0], place[1], ticket.width, ticket.height), ticketPlace?.toList())
    }

    /**
     * The added-ticket answer (DramaPlayPresenter.addMovieTicket), handed to the data center's own success handler
     * on the play page (opened in operate mode 5, so its balance view is DramaBalanceView2): the success dialogs of
     * modes 1 and 2 and the balance view show the "+" amount and the balance the handler formatted.
     */
    @Test
    fun theAddedTicketAnswerReachesTheSuccessDialogsAndTheBalanceView() {
        holdOperateMode(5)
        val page = Robolectric.buildActivity(DramaPlayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity::class.java).putExtra("", "4021"))
        runCatching { page.create() } // a Pangle drama stops at its play fragment's hidden route
        val activity = page.get()
        shadowOf(Looper.getMainLooper()).idle()
        // the index config as cached (store and key are hidden strings): the balance info the amounts are formatted with
        MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{}}")
        val answer = JSONObject().put("", "{\"balance\":12.5,\"totalBalance\":30.0,\"awardBalance\":0.35," +
            "\"currMovieTicket\":7,\"awardMovieTicket\":2,\"userExp\":120,\"awardExp\":15,\"userLevel\":3,\"coinBalance\":0.45}")
        var bean: MovieTicketBalanceBean? = null
        DataCenter.Companion::class.java.declaredMethods.single { it.name == "applyMovieTicketBalance" }
            .apply { isAccessible = true }
            .invoke(DataCenter.Companion, DataCenter.instance, DramaItem(), { b: MovieTicketBalanceBean -> bean = b }, null, answer)
        AdController2Test.await { bean?.coinBalanceText != null && bean?.balanceText != null } // the handler's formatted texts

        val balanceView = activity.findViewById<View>(R.id.drama_balance_view)!!
        try {
            activity.dramaBalanceView.animateTransition(null, null, null, bean!!)
        } catch (e: StringIndexOutOfBoundsException) { // the "+" amount's colour is a hidden string
        }
        assertEquals("12.5", balanceView.findViewById<TextView>(R.id.tv_balance_num)!!.text.toString())
        assertEquals("+.45", balanceView.findViewById<TextView>(R.id.tv_balance_add)!!.text.toString())

        holdOperateMode(1)
        activity.successMovieTicketDramaDialog1.show(bean!!)
        val dialog1Amount = activity.successMovieTicketDramaDialog1.findViewById<TextView>(R.id.tv_balance_num)!!
        AdController2Test.await { dialog1Amount.text.toString() == "+.45" }
        assertEquals("+.45", dialog1Amount.text.toString())
        activity.successMovieTicketDramaDialog1.dismiss()
        holdOperateMode(2)
        activity.successMovieTicketDramaDialog2.show(bean!!)
        val dialog2Amount = activity.successMovieTicketDramaDialog2.findViewById<TextView>(R.id.tv_exp_num)!!
        AdController2Test.await { dialog2Amount.text.toString() == "+.45" }
        assertEquals("+.45", dialog2Amount.text.toString())
    }
}
