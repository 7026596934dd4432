/*
 * Holds display strings that StringDecoder decodes once, when the object is first initialized, and
 * picks among them by user group. Each resolve method asks UserGroupTestManager whether the
 * current user is in the test group. Test-group users get a variant string and everyone else gets
 * a default. resolveTitle adds a second step for non-test users, driven by DataCenter's
 * withdrawGuideVersion and a daily count from UsageStore. The public @JvmField strings can be read
 * directly as static fields, and none of the resolve methods returns them.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

/**
 * 按用户是否在测试组返回对应的字符串
 */
object GroupTextConfig {
    @JvmField
    val titleDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    @JvmField
    val hintDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    @JvmField
    val subtitleDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    @JvmField
    val labelDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    /**
     * seriesText has three roles: non-test title text, non-test hint text, and the key whose daily
     * count decides the title under version 7.
     */
    private val seriesText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val hintVariant = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val fallbackText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val variantText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    @JvmField
    val buttonDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val subtitleFallback = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val subtitleVariant = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    @JvmField
    val buttonText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val actionDefault = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    private val actionVariant = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf())

    /**
     * The result depends on the group check first and then on the guide version, so the same user
     * can get different titles on the same day.
     */
    fun resolveTitle(): String {
        // 检查用户分组
        val isTestGroup = UserGroupTestManager.instance.isUserInTestGroup()

        if (isTestGroup) {
            return variantText
        } else {
            // 版本为 7 时，按 seriesText 的当日计数决定返回哪条
            val withdrawGuideVersion = DataCenter.instance.withdrawGuideVersion
            // Only version 7 consults the daily count, and every other version gets fallbackText
            // straight away.
            if (withdrawGuideVersion == 7) {
                val todayEventCount = UsageStore.getDailyCount(seriesText)
                // A count of 0 returns seriesText, while a count of 1 or more returns
                // fallbackText. seriesText therefore serves as the title only until its daily
                // count reaches one.
                if (todayEventCount >= 1) {
                    return fallbackText
                }
                return seriesText
            }
            return fallbackText
        }
    }

    fun resolveSubtitle(): String {
        // 检查用户是否属于测试组（TEST组）
        val isTestGroup = UserGroupTestManager.instance.isUserInTestGroup()

        if (isTestGroup) {
            return subtitleVariant
        } else {
            return subtitleFallback
        }
    }

    fun resolveHint(): String {
        // 检查用户是否属于测试组（TEST组）
        val isTestGroup = UserGroupTestManager.instance.isUserInTestGroup()

        if (isTestGroup) {
            return hintVariant
        } else {
            // Non-test users get the same string that resolveTitle may show under version 7.
            return seriesText
        }
    }

    fun resolveAction(): String {
        // 检查用户是否属于测试组（TEST组）
        val isTestGroup = UserGroupTestManager.instance.isUserInTestGroup()

        if (isTestGroup) {
            return actionVariant
        } else {
            return actionDefault
        }
    }
}
