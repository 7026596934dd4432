/*
 * Works out which operating mode the current user is in and caches it, asking DataCenter for
 * level-withdraw info or membership on first use, plus a separate server-side user mode. Both
 * results live in companion-level fields shared by every instance, where 0 means nothing has been
 * resolved yet. The callback checks such as isOperateModeVIP all go through getOperateMode and
 * compare its answer with one constant. The ...Now and isSpecialMode checks read the cached fields
 * directly, so they return false until a fetch has finished.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import unnamed.DelayedRunner
import unnamed.StringDecoder

class OperateModeUtil{

    companion object {

        /**
         * Mode codes are all nonzero, which keeps them apart from DEFAULT_MODE; lottery withdraw
         * is 4 and try-out is 5, even though they are declared in the reverse order.
         */
        const val WEAK_NET_EARN_MODE = 1
        const val VIP_MODE = 2
        const val BIG_CASHBACK_MODE = 3
        const val TRY_OUT_MODE = 5
        const val LOTTERY_WITHDRAW_MODE = 4

        const val SPECIAL_MODE_SIX = 6
        const val SPECIAL_MODE_SEVEN = 7

        /**
         * Sentinel for "not yet fetched": the getters check both cached fields against it to
         * decide whether to go to the server.
         */
        private const val DEFAULT_MODE = 0

        /**
         * 缓存的运营操作
         */
        private var operateMode = DEFAULT_MODE

        /**
         * 服务器返回的真实类型，真实模式
         */
        private var realOperateMode = DEFAULT_MODE

        /**
         * Exposed as a static field for Java callers; it is the same object that Holder creates.
         */
        @JvmField
        val instance: OperateModeUtil = Holder.instance

        fun getInstance() = instance

        fun getCachedRealOperateMode() = instance
    }

    /**
     * Source-only marker on Int parameters that carry a mode code; it has no effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode



    /**
     * Plain comparison against the given value, with no fetch and no cache access.
     */
    fun isTryOutMode(mode: @OperateMode Int) :Boolean {
        return TRY_OUT_MODE == mode
    }

    /**
     * 是否是大额返现
     */
    fun isOperateModeBigCashBack(callback: ((ready: Boolean) -> Unit)) {
        // Reports true only when the resolved mode is 3 and false for any other mode, so the
        // callback fires once for each completed getOperateMode call.
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(op: Int) {
                if(op == BIG_CASHBACK_MODE)
                    callback.invoke(true)
                else callback.invoke(false)
            }

        })
    }

    /**
     * 是否是大额返现试验模式
     *
     */
    fun isBigCashbackTryOutMode(callback: ((ready: Boolean) -> Unit)) {
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(op: Int) {
                if(op == TRY_OUT_MODE)
                    callback.invoke(true)
                else callback.invoke(false)
            }

        })
    }

    /**
     * 是否是VIP 模式
      */
    fun isOperateModeVIP(callback: ((ready: Boolean) -> Unit)) {
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(op: Int) {
                if(op == VIP_MODE)
                    callback.invoke(true)
                else callback.invoke(false)
            }

        })
    }


    /**
     * 是否是直接抽提现 模式
     */
    fun isOperateModeLotteryAndLevelWithdraw(callback: ((ready: Boolean) -> Unit)) {
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(op: Int) {
                if(op == LOTTERY_WITHDRAW_MODE)
                    callback.invoke(true)
                else callback.invoke(false)
            }

        })
    }

    /**
     * Skips the cached mode and asks DataCenter each time; the result is true only when the check
     * is allowed and its mode is exactly 1. The variant below does the same for mode 2.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(callback: ((ready: Boolean) -> Unit)) {
        DataCenter.getInstance().checkLotteryAndLevelWithdraw { allow: Boolean, mode: Int ->
            if(allow && mode == 1){
                callback.invoke(true)
            }else{
                callback.invoke(false)
            }
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(callback: ((ready: Boolean) -> Unit)) {
        DataCenter.getInstance().checkLotteryAndLevelWithdraw { allow: Boolean, mode: Int ->
            if(allow && mode == 2){
                callback.invoke(true)
            }else{
                callback.invoke(false)
            }
        }
    }


    /**
     * 是否是弱网赚钱
     */
    fun isOperateModeWeakNetEarn(callback: ((ready: Boolean) -> Unit)) {
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(op: Int) {
                if(op == WEAK_NET_EARN_MODE)
                    callback.invoke(true)
                else callback.invoke(false)
            }

        })
    }

    /**
     * Reads realOperateMode directly, so it returns false until getRealOperateMode has stored a
     * result.
     */
    fun isSpecialModeSix() : Boolean {
        return realOperateMode == SPECIAL_MODE_SIX
    }

    fun isSpecialModeSeven() : Boolean {
        return realOperateMode == SPECIAL_MODE_SEVEN
    }


    fun isWeakNetEarnModeNow(): Boolean {
        return operateMode == WEAK_NET_EARN_MODE
    }


    fun isTryOutModeNow(): Boolean {
        return operateMode == TRY_OUT_MODE
    }

    /**
     * Both conditions are needed: the cached mode must be 4, and DataCenter must report isModeTwo.
     */
    fun isLotteryWithdrawModeReady() : Boolean {
        return operateMode == LOTTERY_WITHDRAW_MODE && DataCenter.getInstance().isModeTwo
    }

    /**
     * 获取模式， 保证三种模式合一
     */
    fun checkOperateMode(callback: (mode: Int) -> Unit) = getOperateMode(callback)

    fun fetchOperateMode(callback: (mode: Int) -> Unit) = getOperateMode(callback)

    fun queryOperateMode(callback: (mode: Int) -> Unit) = getOperateMode(callback)

    /**
     * Inclusive range 1..7, so 0 (the unresolved sentinel) gives false and 6 gives true.
     */
    fun isOperateMode(mode: Int) = mode in WEAK_NET_EARN_MODE..SPECIAL_MODE_SEVEN

    /**
     * Resolves the operating mode once and then serves it from operateMode. The field is written
     * only inside the fetch callbacks, so calls made before the first result arrives each start
     * their own fetch.
     */
    fun getOperateMode(callback: ((mode:Int) -> Unit)){
        if(operateMode != DEFAULT_MODE){
            // Cache hit: the stored mode is handed to DelayedRunner.run instead of the callback
            // being invoked in place.
            DelayedRunner.run({ callback.invoke(operateMode) }, false)
            return
        }else{
            //从服务器获取数据
            DataCenter.getInstance().fetchLevelWithdrawInfo({ withdrawInfo ->
                DelayedRunner.run({
                    // With no withdraw info, membership decides: members get VIP_MODE (2) and
                    // everyone else gets WEAK_NET_EARN_MODE (1).
                    if (withdrawInfo == null || withdrawInfo.isEmpty()) {
                        //直接从服务器获取用户是否是会员
                        DataCenter.getInstance().checkIsMember { isMember: Boolean ->
                            if (isMember) {
                                operateMode = VIP_MODE
                                callback.invoke(VIP_MODE)
                            } else {
                                operateMode = WEAK_NET_EARN_MODE
                                callback.invoke(WEAK_NET_EARN_MODE)
                            }
                        }
                    } else {
                        // Markers are checked in a fixed order (big cashback, then lottery
                        // withdraw, then try-out), and the first one the info contains wins; if
                        // none match, the mode falls back to WEAK_NET_EARN_MODE.
                        if (withdrawInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            operateMode = BIG_CASHBACK_MODE
                            callback.invoke(BIG_CASHBACK_MODE)
                        } else if (withdrawInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            operateMode = LOTTERY_WITHDRAW_MODE
                            callback.invoke(LOTTERY_WITHDRAW_MODE)
                        } else if (withdrawInfo.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            operateMode = TRY_OUT_MODE
                            callback.invoke(TRY_OUT_MODE)
                        } else {
                            operateMode = WEAK_NET_EARN_MODE
                            callback.invoke(WEAK_NET_EARN_MODE)
                        }
                    }

                }, false)
            })
            // On a cache miss this also starts resolving the real mode with no callback, so
            // realOperateMode gets filled without a separate call.
            getRealOperateMode()
        }

    }

    /**
     *  获取真实的用户分组
     *  三种分组模式，并且支持 服务器分组 6, 7
     */
    fun getRealOperateMode(callback: ((mode:Int) -> Unit)? = null){
        // Same caching scheme as getOperateMode, but on realOperateMode; the callback is optional
        // and is skipped when null.
        if(realOperateMode != DEFAULT_MODE){
            DelayedRunner.run({ callback?.invoke(realOperateMode) }, false)
            return
        }else{
            //从服务器获取数据
            DataCenter.getInstance().getRealUserMode({ userMode ->
                DelayedRunner.run({
                    // Missing or empty user mode resolves to BIG_CASHBACK_MODE (3) here, while
                    // getOperateMode resolves missing info to VIP or weak-net instead.
                    if (userMode == null || userMode.isEmpty()) {
                        realOperateMode = BIG_CASHBACK_MODE
                        callback?.invoke(BIG_CASHBACK_MODE)
                    } else {
                        // Checked in order: six, seven, big cashback, lottery withdraw, try-out.
                        // The first marker found wins and anything else becomes
                        // WEAK_NET_EARN_MODE.
                        if (userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            realOperateMode = SPECIAL_MODE_SIX
                            callback?.invoke(SPECIAL_MODE_SIX)
                        } else if (userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            realOperateMode = SPECIAL_MODE_SEVEN
                            callback?.invoke(SPECIAL_MODE_SEVEN)
                        } else if (userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            realOperateMode = BIG_CASHBACK_MODE
                            callback?.invoke(BIG_CASHBACK_MODE)
                        } else if (userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            realOperateMode = LOTTERY_WITHDRAW_MODE
                            callback?.invoke(LOTTERY_WITHDRAW_MODE)
                        } else if (userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            realOperateMode = TRY_OUT_MODE
                            callback?.invoke(TRY_OUT_MODE)
                        } else {
                            realOperateMode = WEAK_NET_EARN_MODE
                            callback?.invoke(WEAK_NET_EARN_MODE)
                        }
                    }

                }, false)
            })
        }
    }


    /**
     * 获取全部模式， 包含 运营模式， 真实模式
     */
    fun getAllOperateMode(callback: ((operateMode:Int, realMode:Int) -> Unit)? = null){
        // Chains the two lookups so the real mode is requested only after the operating mode is
        // known.
        getOperateMode(object : ((Int) -> Unit){
            override fun invoke(operateMode: Int) {

                // Passes the realOperateMode field rather than the lambda argument; the two match
                // because the field is set before the callback runs.
                getRealOperateMode { realMode ->
                    callback?.invoke(operateMode, realOperateMode)
                }
            }
        })
    }

    /**
     * Holds the single OperateModeUtil instance that both instance and getInstance return.
     */
    object Holder {
        val instance = OperateModeUtil()
    }

}
