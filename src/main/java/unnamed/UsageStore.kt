/*
 * Keeps app state in three MMKV stores obtained from MmkvProvider2. The main store holds JSON
 * usage records, history, launch and per-promotion counters, the last login date and the next
 * check time. The settings store holds identity, token, locale, region, header, enabled flag and
 * signature values. The third store holds per-script ad counters. Each accessor fetches its store
 * again on every call, and almost all of them do nothing, or return null, zero or a default, when
 * the provider gives no store. Record updates follow load, adjust, stamp and save, with no step
 * combining them atomically.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date

/**
 * 基于 MMKV 的本地存储：使用记录、用户信息及各类计数
 */
object UsageStore {
    @JvmField
    val instance = this

    /**
     * Store ids and entry keys are decoded once, when the object is first initialized.
     * mainStoreId, settingsStoreId and adCounterStoreId select stores, and the other values name
     * entries inside them.
     */
    private val mainStoreId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val usageRecordKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val legacyRecordKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStoreId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tokenKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val avatarKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastLaunchTimeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val adCounterStoreId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * This prefix is concatenated with a promotion id, giving each promotion its own counter key
     * in the main store.
     */
    private val dailyCounterPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val historyKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastLoginDateKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nextCheckTimeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val refreshTokenKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val fingerprintKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val regionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val headerKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val localeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val enabledKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val signatureKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val channelKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val launchCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Serializes the whole record and overwrites the previous JSON, so any field not set on the
     * passed record is lost; the write is dropped when the main store is unavailable.
     */
    private fun saveUsageRecord(usageRecord: UsageRecord) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return
        mmkv.encode(usageRecordKey, JSON.toJSONString(usageRecord))
    }

    /**
     * Returns null for a missing store, an empty stored string or any parse exception, so
     * recordUsage cannot tell absent data from corrupt data and starts a fresh record in each
     * case.
     */
    private fun loadLegacyRecord(): LegacyUsageRecord? {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return null
        return try {
            val json = mmkv.decodeString(legacyRecordKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, LegacyUsageRecord::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun saveLegacyRecord(record: LegacyUsageRecord) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return
        mmkv.encode(legacyRecordKey, JSON.toJSONString(record))
    }

    /**
     * Settings getters return null both when the store is unavailable and when the key was never
     * written.
     */
    fun getDeviceId(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(deviceIdKey, null)
    }

    fun getVersion(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(versionKey, null)
    }

    /**
     * Same contract as the legacy loader: null on a missing store, empty value or parse failure.
     * recordLaunch depends on that null to create a new UsageRecord.
     */
    fun loadUsageRecord(): UsageRecord? {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return null
        return try {
            val json = mmkv.decodeString(usageRecordKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, UsageRecord::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getRegion(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(regionKey, null)
    }

    fun getLocale(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(localeKey, null)
    }

    fun getHeader(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(headerKey, null)
    }

    fun setHeader(value: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(headerKey, value)
    }

    /**
     * Falls back to an empty list when the store is missing, nothing is stored or fastjson fails
     * to parse; the parse exception is swallowed so callers never see it.
     */
    fun getHistory(): List<String> {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return emptyList()
        val json = mmkv.decodeString(historyKey, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseArray(json, String::class.java)
            } catch (e: Exception) {
            }
        }
        return emptyList()
    }

    /**
     * A stored 0, a never-written key or a missing store all mean no check is scheduled yet. The
     * method then persists a time one hour ahead and returns its own now plus 3,600,000 ms.
     * Example: called at 1,000,000 ms with nothing stored, it returns about 4,600,000. That can
     * differ by a few milliseconds from the saved value, since currentTimeMillis is read twice.
     */
    fun getNextCheckTime(): Long {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        var nextCheck = mmkv?.decodeLong(nextCheckTimeKey, 0) ?: 0L
        if (nextCheck == 0L) {
            resetNextCheckTime()
            nextCheck = System.currentTimeMillis() + 3600000
        }
        return nextCheck
    }

    /**
     * Reads the legacy record's dailyCount as stored, without checking lastLaunchTime, so the
     * value from an earlier day is returned until recordUsage next resets it.
     */
    fun getTodayCount(): Int {
        val record = loadLegacyRecord()
        return record?.dailyCount ?: 0
    }

    fun setEnabled(enabled: Boolean) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(enabledKey, enabled)
    }

    fun setChannel(channel: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(channelKey, channel)
    }

    /**
     * Unlike the other writers, this uses !!, so a null store throws NullPointerException instead
     * of being skipped.
     */
    fun resetLaunchCount() {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        mmkv!!.encode(launchCountKey, 0)
    }

    fun getToken(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(tokenKey, null)
    }

    fun setAvatar(avatar: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(avatarKey, avatar)
    }

    fun setFingerprint(fingerprint: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(fingerprintKey, fingerprint)
    }

    fun setToken(token: String) {
        // The safe call here has the same effect as the early return used by other setters: no
        // store, no write.
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        mmkv?.encode(tokenKey, token)
    }

    fun saveHistory(history: List<String>) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        mmkv?.encode(historyKey, JSON.toJSONString(history))
    }

    /**
     * Schedules the next check one hour (3,600,000 ms) from the current time, overwriting any
     * earlier schedule.
     */
    fun resetNextCheckTime() {
        setNextCheckTime(System.currentTimeMillis() + 3600000)
    }

    fun setRegion(region: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(regionKey, region)
    }

    fun setLocale(locale: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(localeKey, locale)
    }

    fun setNextCheckTime(time: Long) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        mmkv?.encode(nextCheckTimeKey, time)
    }

    fun getSession(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(sessionKey, null)
    }

    fun getFingerprint(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(fingerprintKey, null)
    }

    fun getLaunchCount(): Int {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        return mmkv?.decodeInt(launchCountKey, 0) ?: 0
    }

    /**
     * Returns true when the settings store is unavailable or the stored value does not contain the
     * current device identifier. The test is contains rather than equality, so any stored string
     * holding the identifier as a substring counts as unchanged. saveSignature is the writer that
     * makes this return false for the same device.
     */
    fun hasSignatureChanged(): Boolean {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return true
        val deviceIdentifier = ComponentManager.getInstance().deviceService.deviceIdentifier
        return !mmkv.decodeString(signatureKey, "").contains(deviceIdentifier)
    }

    fun setVersion(version: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(versionKey, version)
    }

    fun setLastLaunchTime(time: Long) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId) ?: return
        mmkv.encode(lastLaunchTimeKey, time)
    }

    // 值格式为 "currentIndex,count"，仅当集数一致时返回计数
    fun getAdCounter(script: DramaItem?): Long {
        // Returns 0 when the ad-counter store is unavailable, the script or its drama is null, or
        // nothing is stored for the scriptId key.
        val mmkv = MmkvProvider2.getInstance().getStore(adCounterStoreId) ?: return 0
        if (script != null) {
            val drama = script.gzdpDrama
            if (drama != null) {
                val counter = mmkv.decodeString(drama.scriptId.toString(), "")
                if (!TextUtils.isEmpty(counter) && counter != null) {
                    val split =
                        counter.split(*arrayOf<String>(), ignoreCase = true, limit = 0)
                    // A count is returned only while the stored episode index equals
                    // drama.currentIndex; otherwise 0 is returned, so a counter written for
                    // another episode does not carry over.
                    if (split[0] == drama.currentIndex.toString()) {
                        return try {
                            // A count that is not a valid number is caught and reported as 0.
                            split[1].toLong()
                        } catch (e: Exception) {
                            0
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Example: with a stored record last launched yesterday, dailyCount 7 and launchCount 20, the
     * result is dailyCount 1 and launchCount 21. Launched earlier today, it becomes 8 and 21. A
     * null load starts from a new UsageRecord.
     */
    fun recordLaunch() {
        var record = loadUsageRecord()
        if (record == null) {
            record = UsageRecord()
        }
        val dailyCount = record.dailyCount
        val launchCount = record.launchCount
        // DateUtils.isToday compares the stored millis against the current day in the device's
        // local time zone, so a time-zone change can move the daily reset.
        if (DateUtils.isToday(record.lastLaunchTime)) {
            record.dailyCount = dailyCount + 1
        } else {
            record.dailyCount = 1
        }
        record.launchCount = launchCount + 1
        record.lastLaunchTime = System.currentTimeMillis()
        saveUsageRecord(record)
    }

    fun setSession(session: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(sessionKey, session)
    }

    fun setRefreshToken(refreshToken: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        mmkv?.encode(refreshTokenKey, refreshToken)
    }

    fun getUserId(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(userIdKey, null)
    }

    /**
     * Read and write happen in one expression; the smart cast from the safe call makes mmkv
     * non-null inside. This counter lives in its own key, separate from UsageRecord.launchCount.
     */
    fun incrementLaunchCount() {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        mmkv?.encode(launchCountKey, mmkv.decodeInt(launchCountKey, 0) + 1)
    }

    fun saveSignature() {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId) ?: return
        mmkv.encode(
            signatureKey,
            ComponentManager.getInstance().deviceService.deviceIdentifier
        )
    }

    /**
     * True only when the stored string equals today formatted as YYYY_MM_DD, the same format
     * saveLastLoginDate writes; a null stored date gives false.
     */
    fun isLoggedInToday(): Boolean {
        val lastLoginDate = getLastLoginDate()
        return DateFormatter.format(
            Date(),
            DateStyle.YYYY_MM_DD
        ) == lastLoginDate
    }

    fun getAvatar(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(avatarKey, null)
    }

    fun getRefreshToken(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(refreshTokenKey, null)
    }

    fun getLastLoginDate(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        return mmkv?.decodeString(lastLoginDateKey, null)
    }

    /**
     * One counter per promotion id under the prefixed key; 0 when never written or the store is
     * missing. Nothing in this object clears it when the date changes.
     */
    fun getDailyCount(promotionId: String): Long {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        return mmkv?.decodeLong("$dailyCounterPrefix$promotionId", 0) ?: 0
    }

    /**
     * Defaults to true when the flag was never written; the result is null only when the settings
     * store is unavailable.
     */
    fun isEnabled(): Boolean? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeBool(enabledKey, true)
    }

    /**
     * Same daily-versus-total update as recordLaunch, applied to the legacy record. Example:
     * dailyCount 2 last set today becomes 3, and launchCount goes up by one.
     */
    fun recordUsage() {
        var record = loadLegacyRecord()
        if (record == null) {
            record = LegacyUsageRecord()
        }
        val dailyCount = record.dailyCount
        val launchCount = record.launchCount
        if (DateUtils.isToday(record.lastLaunchTime)) {
            record.dailyCount = dailyCount + 1
        } else {
            record.dailyCount = 1
        }
        record.launchCount = launchCount + 1
        record.lastLaunchTime = System.currentTimeMillis()
        saveLegacyRecord(record)
    }

    /**
     * Writes "currentIndex,count" under the scriptId, replacing any counter stored for an earlier
     * episode of that script. Null script or drama means no write.
     */
    fun setAdCounter(script: DramaItem?, count: Long) {
        val mmkv = MmkvProvider2.getInstance().getStore(adCounterStoreId) ?: return
        if (script != null) {
            val drama = script.gzdpDrama
            if (drama != null) {
                val sb = StringBuilder()
                sb.append(drama.currentIndex.toString())
                sb.append(",")
                sb.append(count)
                mmkv.encode(drama.scriptId.toString(), sb.toString())
            }
        }
    }

    fun setDeviceId(deviceId: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        mmkv?.encode(deviceIdKey, deviceId)
    }

    /**
     * getDailyCount fetches the store again, then this writes value plus one. Example: a stored 4
     * becomes 5, and a missing key becomes 1. Read and write are separate calls.
     */
    fun incrementDailyCount(promotionId: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        if (mmkv != null) {
            val count = getDailyCount(promotionId) + 1
            mmkv.encode(dailyCounterPrefix + promotionId, count)
        }
    }

    /**
     * Stores today's date string, which makes isLoggedInToday return true until the local date
     * changes.
     */
    fun saveLastLoginDate() {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        mmkv?.encode(
            lastLoginDateKey, DateFormatter.format(
                Date(),
                DateStyle.YYYY_MM_DD
            )
        )
    }

    fun getChannel(): String? {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        return mmkv?.decodeString(channelKey, null)
    }

    fun setUserId(userId: String) {
        val mmkv = MmkvProvider2.getInstance().getStore(settingsStoreId)
        mmkv?.encode(userIdKey, userId)
    }

    /**
     * With no stored value or no store, returns the current time instead of 0, so callers read a
     * missing value as a launch happening now.
     */
    fun getLastLaunchTime(): Long {
        val mmkv = MmkvProvider2.getInstance().getStore(mainStoreId)
        return mmkv?.decodeLong(lastLaunchTimeKey, System.currentTimeMillis()) ?: System.currentTimeMillis()
    }
}
