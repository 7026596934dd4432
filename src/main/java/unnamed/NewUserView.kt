package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/** The drama main page as its presenter drives it: tabs, new-user red pocket, tips, guide and float window. */
interface NewUserView {

    fun showTabPage(mainTabs: List<MainTab>)

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun newUserRedPocketDialogIsShowing(): Boolean = !newUserRedPocketDialogIsDismiss()

    fun firstWithDrawguideDialogIsShow(): Boolean = false

    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)

    fun receiveAward(strongNet: Boolean, newUserData: DramaDetail?)

    fun startNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun showNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView2()

    fun showFloatWindow()

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun showNewUserGuide()

    fun showWithdrawGuide(activity: Activity)

    fun isResumed(): Boolean

    fun activity(): Activity? = (this as? Fragment)?.activity
}
