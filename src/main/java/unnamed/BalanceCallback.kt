/*
 * Interface through which a UserInfo3.BalanceInfo result is handed to an implementer.
 */
package unnamed

interface BalanceCallback {
    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)
}
