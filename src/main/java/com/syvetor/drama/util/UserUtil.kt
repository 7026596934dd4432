package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

/**
 * Caches answers from DataCenter in mutable fields so that later calls can skip the fetch. Each
 * async callback writes these fields before it invokes its caller's callback.
 */
object UserUtil {
    @JvmField
    val instance = this

    /**
     * Null means not fetched yet. isNewUser fills it from the first checkIsNewUser answer and from
     * then on answers from the cache.
     */
    var newUserFlag: Boolean? = null
    /**
     * Set once, by the first red-pocket answer seen in needShowNewUserGuide or
     * needShowNewUserRedPocket; later answers never overwrite it. isWithdrawGuideTestGroup does
     * not set it.
     */
    var redPocketShow: Boolean? = null
    /**
     * Nothing in this object sets it; once true, needShowNewUserGuide answers (false, 3) with no
     * fetch.
     */
    var guideShown = false
    var guideState = 0
    private var vipState: Boolean? = null
    /**
     * -1 marks an unknown group. isWithdrawGuideTestGroup reuses any other value, but
     * needShowNewUserRedPocket reuses it only when it is above 0, so a fetched group of 0 makes
     * that method fetch again on every call.
     */
    private var testGroup = -1

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // 是否是新用户
    fun isNewUser(callback: (Boolean) -> Unit) {
        // The callback returns Unit, so let yields a non-null value and the run branch runs only
        // when newUserFlag is null; the cached path answers synchronously.
        newUserFlag?.let {
            callback.invoke(it)
        } ?: run {
            DataCenter.getInstance().checkIsNewUser {
                newUserFlag = it
                callback.invoke(it)
            }
        }
    }

    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit) {
        if (testGroup != -1) {
            // True only for groups 1 to 4; for example, group 7 gives false and a cached -1 is
            // never reached here.
            callback.invoke(isCode1(testGroup) || isCode2(testGroup) || isCode3(testGroup) || isCode4(testGroup))
        } else {
            // Only the group is cached from this answer; the show flag is ignored.
            DataCenter.getInstance().needShowNewUserRedPocket { show, group ->
                testGroup = group
                callback.invoke(isCode1(group) || isCode2(group) || isCode3(group) || isCode4(group))
            }
        }
    }

    // guideState: 2 when the guide is shown, 3 when it is not
    fun needShowNewUserGuide(callback: (Boolean, Int) -> Unit) {
        if (guideShown) {
            callback.invoke(false, 3)
        } else {
            OperateModeUtil.getInstance().getOperateMode {
                // Operate mode chooses the rule: mode 4 uses a table keyed by group, mode 5 uses
                // only the show flag, and any other mode answers (false, 0) and leaves guideState
                // unchanged.
                when (it) {
                    4 -> {
                        val logTag = TAG
                        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketShow + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                        DataCenter.getInstance().needShowNewUserRedPocket { show, group ->
                            if (redPocketShow == null) {
                                redPocketShow = show
                            }
                            testGroup = group
                            var needShow = true
                            // When show is true, groups 1, 5, 6 and 7 hide the guide (state 3),
                            // and groups 4, 8, 9, 10 and every other group, 2 and 3 included, show
                            // it (state 2). For example, group 6 gives (false, 3) and group 2
                            // gives (true, 2).
                            if (show) {
                                when {
                                    isCode1(group) -> {
                                        guideState = 3
                                        needShow = false
                                    }
                                    isCode4(group) || isCode9(group) || isCode10(group) -> {
                                        guideState = 2
                                    }
                                    isCode5(group) || isCode6(group) || isCode7(group) -> {
                                        guideState = 3
                                        needShow = false
                                    }
                                    isCode8(group) -> {
                                        guideState = 2
                                    }
                                    else -> {
                                        guideState = 2
                                    }
                                }
                            } else {
                                // Show false hides the guide whatever the group is.
                                guideState = 3
                                needShow = false
                            }
                            val resultTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + needShow + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                            callback.invoke(needShow, guideState)
                        }
                    }
                    5 -> {
                        val logTag = TAG
                        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketShow + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                        DataCenter.getInstance().needShowNewUserRedPocket { show, group ->
                            if (redPocketShow == null) {
                                redPocketShow = show
                            }
                            testGroup = group
                            // The group is cached but never consulted in this mode; for example,
                            // show true with group 6 gives (true, 2).
                            if (show) {
                                guideState = 2
                                callback.invoke(true, guideState)
                            } else {
                                guideState = 3
                                callback.invoke(false, guideState)
                            }
                        }
                    }
                    else -> {
                        // The 0 is passed straight to the callback and is not stored in
                        // guideState.
                        callback.invoke(false, 0)
                    }
                }
            }
        }
    }

    /**
     * Each isCodeN helper compares against a single literal. The named wrappers below route
     * through them, so changing a literal here also changes those wrappers.
     */
    fun isCode1(code: Int): Boolean {
        return code == 1
    }

    fun isCode2(code: Int): Boolean {
        return code == 2
    }

    fun isCode3(code: Int): Boolean {
        return code == 3
    }

    fun isCode4(code: Int): Boolean {
        return code == 4
    }

    fun isCode5(code: Int): Boolean {
        return code == 5
    }

    fun isCode6(code: Int): Boolean {
        return code == 6
    }

    fun isCode7(code: Int): Boolean {
        return code == 7
    }

    fun isCode8(code: Int): Boolean {
        return code == 8
    }

    fun isCode9(code: Int): Boolean {
        return code == 9
    }

    fun isCode1001(code: Int): Boolean {
        return code == 1001
    }

    fun isCode1002(code: Int): Boolean {
        return code == 1002
    }

    fun isCode1003(code: Int): Boolean {
        return code == 1003
    }

    fun isCode1004(code: Int): Boolean {
        return code == 1004
    }

    fun isCode1005(code: Int): Boolean {
        return code == 1005
    }

    fun isCode10(code: Int): Boolean {
        return code == 10
    }

    // The six prompt groups that follow the four withdraw-guide groups (1..4): codes 5..10
    fun isCodeWarmPrompt(code: Int) = isCode5(code)

    fun isCodeWithdrawPrompt(code: Int) = isCode6(code)

    fun isCodeWithdrawGuide(code: Int) = isCode7(code)

    fun isCodeRenewalPrompt(code: Int) = isCode8(code)

    fun isCodeEstimatedWithdraw(code: Int) = isCode9(code)

    fun isCodeZeroThreshold(code: Int) = isCode10(code)

    // The user groups (the config's userGroupPlus) the play page's ad choices name; no file gives their codes,
    // taken here in the order the play presenter lists them
    fun isNewUserGroup(group: Int) = group == 1

    fun isOldUserGroup(group: Int) = group == 2

    fun isPaidGroup(group: Int) = group == 3

    fun isTestGroup(group: Int) = group == 4

    fun isAuditGroup(group: Int) = group == 5

    fun isNaturalGroup(group: Int) = group == 6

    // The unlock-success ad is shown to every group but the estimated-withdraw and zero-threshold ones (as the
    // presenter's own needShowUnlockSuccessAd)
    fun needUnlockSuccessAd(group: Int) = !isCode9(group) && !isCode10(group)

    // Member state as the first config answer gave it; null until then
    fun getVipState(): Boolean? = vipState

    /**
     * Stores the value as given, so passing null returns getVipState to its unset state.
     */
    fun setVipState(vip: Boolean?) {
        vipState = vip
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        // The fast path needs both a cached show flag and a group above 0; if either is missing,
        // it fetches again.
        redPocketShow?.let {
            if (testGroup > 0) {
                callback.invoke(it, testGroup)
                // The let lambda is inline, so this return leaves the whole function; without it,
                // the fetch below would also run and the callback would fire twice.
                return
            }
        }
        DataCenter.getInstance().needShowNewUserRedPocket { show, group ->
            if (redPocketShow == null) {
                // Only the first show answer is kept, but the group is always overwritten with the
                // latest one. The callback gets this fetch's show value even if it differs from
                // the cached one.
                redPocketShow = show
            }
            testGroup = group
            callback.invoke(show, group)
        }
    }
}
