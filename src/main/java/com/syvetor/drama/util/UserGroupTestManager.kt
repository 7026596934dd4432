/*
 * Keeps a process-wide set of nullable string settings, each cached in a field and mirrored into
 * UsageStore. A setter writes its field and, for non-null values, the store. A getter fills a null
 * field from the store on first read. The match methods read a value through its getter and report
 * whether any of its split elements equals the current CodeUtils check digit as text.
 * isUserInTestGroup scans the region value in a similar way, caches its boolean result, and on a
 * hit records the rate that getSampleRate returns.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.CodeUtils
import unnamed.Lazy
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.UsageStore

//用户分组测试信息，各项配置缓存在内存中并同步到 UsageStore
class UserGroupTestManager private constructor() {
    /**
     * The constructor is private, so this lazy is the only way to obtain an instance.
     */
    companion object {
        //懒加载实例
        private val userGroupTestManagerLazy: Lazy<UserGroupTestManager> =
            LazyFactory.sync {
                // Built via LazyFactory.sync on the first read of the lazy's value.
                UserGroupTestManager()
            }

        /**
         * Hands out the Lazy itself, so callers can hold it without forcing creation.
         */
        fun getLazyInstance(): Lazy<UserGroupTestManager> {
            return userGroupTestManagerLazy
        }

        //获取实例
        val instance: UserGroupTestManager
            get() {
                // The first read creates the object and later reads return the same one.
                return getLazyInstance().value
            }
    }

    // 测试名称
    private var testGroupName: String? = null
    // 设备ID
    private var deviceId: String? = null
    // 渠道ID
    private var channelId: String? = null
    /**
     * Each of these fields caches one UsageStore slot, and null means not loaded yet. If the store
     * also returns null, every get queries the store again.
     */
    private var appVersion: String? = null
    private var osVersion: String? = null
    private var userIdentity: String? = null
    private var regionCode: String? = null
    private var channelName: String? = null
    private var versionCode: String? = null
    // 实验组
    private var testGroupId: String? = null
    /**
     * Backed by UsageStore's device id slot, while the deviceId field is backed by the region
     * slot.
     */
    private var groupTag: String? = null
    // 是否启用
    private var isEnabled: Boolean = true
    // 缓存标记：是否在测试组
    private var isUserInTestGroup: Boolean? = null
    // 缓存值：采样率
    private var sampleRate: Int? = null

    /**
     * Only the in-memory flag changes and nothing is written to UsageStore, so each new instance
     * starts at true.
     */
    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Returns the same flag as isEnabled().
     */
    fun isEnabledState(): Boolean {
        return isEnabled
    }

    fun matchesGroupTag(): Boolean {
        return matchesAnyToken(getGroupTag())
    }

    /**
     * Passing null clears only the cache and leaves the stored value, so the next getRegionName()
     * reloads it. This does not reset a cached isUserInTestGroup result.
     */
    fun setRegionName(value: String?) {
        regionCode = value
        if (value != null) {
            UsageStore.instance.setSession(value)
        }
    }

    fun getRegionName(): String? {
        if (regionCode == null) {
            regionCode = UsageStore.instance.getSession()
        }
        return regionCode
    }

    fun isInTestGroup() = isUserInTestGroup()

    fun isUserInTestGroup(): Boolean {
        // The first answer, false included, is kept for the life of the instance, so later region
        // changes are not seen.
        val cached = isUserInTestGroup
        if (cached != null) return cached
        // A region missing from both the cache and the store counts as not in the group.
        if (getRegionName() == null) {
            isUserInTestGroup = false
            return false
        }
        val str = getRegionName()
        if (str != null) {
            if (TextUtils.isEmpty(str)) {
                isUserInTestGroup = false
                return false
            }
            // Each element's first part is compared against this check digit as text.
            val group = CodeUtils.currentCheckDigit().toString()
            val elements = str.split(*arrayOf<String>())
            for (element in elements) {
                val strArray = element.split(*arrayOf<String>())
                // If the check digit is 7 and an element splits into ["7", "50"], the method
                // returns true and the rate becomes 50.
                if (strArray.size > 1 && group == strArray[0]) {
                    try {
                        // The flag is set before parsing. If toInt throws, the loop moves on, and
                        // the final assignment below resets the flag to false unless a later
                        // element matches.
                        isUserInTestGroup = true
                        sampleRate = strArray[1].toInt()
                        return true
                    } catch (e: Exception) {
                        // 解析失败时继续匹配下一项
                    }
                }
            }
        }
        // Reached when no element matched with a parseable rate.
        isUserInTestGroup = false
        return false
    }

    /**
     * Mirrored into UsageStore's user id slot.
     */
    fun setChannelName(value: String?) {
        channelName = value
        if (value != null) {
            UsageStore.instance.setUserId(value)
        }
    }

    fun getChannelName(): String? {
        if (channelName == null) {
            channelName = UsageStore.instance.getUserId()
        }
        return channelName
    }

    fun matchesChannelName(): Boolean {
        return matchesAnyToken(getChannelName())
    }

    /**
     * Mirrored into UsageStore's token slot.
     */
    fun setUserIdentity(value: String?) {
        userIdentity = value
        if (value != null) {
            UsageStore.instance.setToken(value)
        }
    }

    fun getUserIdentity(): String? {
        if (userIdentity == null) {
            userIdentity = UsageStore.instance.getToken()
        }
        return userIdentity
    }

    fun matchesUserIdentity(): Boolean {
        return matchesAnyToken(getUserIdentity())
    }

    /**
     * Mirrored into UsageStore's locale slot.
     */
    fun setVersionCode(value: String?) {
        versionCode = value
        if (value != null) {
            UsageStore.instance.setLocale(value)
        }
    }

    fun getVersionCode(): String? {
        if (versionCode == null) {
            versionCode = UsageStore.instance.getLocale()
        }
        return versionCode
    }

    fun matchesVersionCode(): Boolean {
        return matchesAnyToken(getVersionCode())
    }

    /**
     * Loaded from UsageStore's version slot.
     */
    fun getTestGroupId(): String? {
        if (testGroupId == null) {
            testGroupId = UsageStore.instance.getVersion()
        }
        return testGroupId
    }

    fun setTestGroupId(value: String?) {
        testGroupId = value
        if (value != null) {
            UsageStore.instance.setVersion(value)
        }
    }

    fun matchesTestGroupId(): Boolean {
        return matchesAnyToken(getTestGroupId())
    }

    /**
     * Loaded from UsageStore's header slot.
     */
    fun getTestGroupName(): String? {
        if (testGroupName == null) {
            testGroupName = UsageStore.instance.getHeader()
        }
        return testGroupName
    }

    fun setTestGroupName(value: String?) {
        testGroupName = value
        if (value != null) {
            UsageStore.instance.setHeader(value)
        }
    }

    fun matchesTestGroupName(): Boolean {
        return matchesAnyToken(getTestGroupName())
    }

    /**
     * Loaded from UsageStore's region slot.
     */
    fun getDeviceId(): String? {
        if (deviceId == null) {
            deviceId = UsageStore.instance.getRegion()
        }
        return deviceId
    }

    fun setDeviceId(value: String?) {
        deviceId = value
        if (value != null) {
            UsageStore.instance.setRegion(value)
        }
    }

    fun matchesDeviceId(): Boolean {
        return matchesAnyToken(getDeviceId())
    }

    /**
     * Loaded from UsageStore's channel slot.
     */
    fun getChannelId(): String? {
        if (channelId == null) {
            channelId = UsageStore.instance.getChannel()
        }
        return channelId
    }

    fun setChannelId(value: String?) {
        channelId = value
        if (value != null) {
            UsageStore.instance.setChannel(value)
        }
    }

    fun matchesChannelId(): Boolean {
        return matchesAnyToken(getChannelId())
    }

    /**
     * Loaded from UsageStore's avatar slot.
     */
    fun getAppVersion(): String? {
        if (appVersion == null) {
            appVersion = UsageStore.instance.getAvatar()
        }
        return appVersion
    }

    fun setAppVersion(value: String?) {
        appVersion = value
        if (value != null) {
            UsageStore.instance.setAvatar(value)
        }
    }

    /**
     * Loaded from UsageStore's fingerprint slot.
     */
    fun getOsVersion(): String? {
        if (osVersion == null) {
            osVersion = UsageStore.instance.getFingerprint()
        }
        return osVersion
    }

    fun setOsVersion(value: String?) {
        osVersion = value
        if (value != null) {
            UsageStore.instance.setFingerprint(value)
        }
    }

    fun setGroupTag(value: String?) {
        groupTag = value
        if (value != null) {
            UsageStore.instance.setDeviceId(value)
        }
    }

    fun getGroupTag(): String? {
        if (groupTag == null) {
            groupTag = UsageStore.instance.getDeviceId()
        }
        return groupTag
    }

    fun matchesOsVersion(): Boolean {
        return matchesAnyToken(getOsVersion())
    }

    /**
     * Only these four values are checked. Evaluation stops at the first match, so the getters
     * after it are not called and their caches may stay unloaded.
     */
    fun matchesAnyCondition(): Boolean {
        return matchesOsVersion() || matchesDeviceId() || matchesTestGroupId() || matchesTestGroupName()
    }

    fun isAlwaysTrue(): Boolean {
        return true
    }

    /**
     * Returns 30 until isUserInTestGroup() has found a match with a parseable rate. This method
     * does not run that check itself.
     */
    fun getSampleRate(): Int {
        if (sampleRate != null) return sampleRate ?: 30
        return 30
    }

    /**
     * Splits with a pattern from StringDecoder and drops trailing empty elements. Then compares
     * each element with the check digit as text: with digit 3, elements ["1", "3"] give true. Null
     * or empty input gives false, and so does any exception from decoding, compiling the pattern
     * or splitting.
     */
    fun matchesAnyToken(value: String?): Boolean {
        if (value == null) return false
        return if (TextUtils.isEmpty(value)) {
            false
        } else {
            val group = CodeUtils.currentCheckDigit().toString()
            try {
                val elements = value.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (element in elements) {
                    if (group == element) {
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                false
            }
        }
    }
}
