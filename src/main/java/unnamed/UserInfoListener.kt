package unnamed

import com.talratra.guang.base.beans.UserInfo

/** Answer of the account service's user-info request. */
interface UserInfoListener {
    fun onSuccess(info: UserInfo?)

    fun onError(e: String?)
}
