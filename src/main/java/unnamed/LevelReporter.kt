/*
 * Sends a level to the statistics server only when it is higher than the last level the server
 * accepted. That level is cached in memory and persisted in MMKV under PREF_KEY. The request is
 * sent through Volley listeners, and only the success callback stores the new level. A failed
 * request leaves the stored level unchanged, so a later report of the same level is sent again.
 */
package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object LevelReporter {

    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val PREF_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * -5 means "not read yet". It is also the fallback when MMKV has no entry or defaultMMKV
     * returns null.
     */
    private var cachedLevel: Int = -5

    private fun loadLevel(): Int {
        if (cachedLevel == -5) {
            // If the stored value is itself -5, this read is repeated on every call.
            cachedLevel = MMKV.defaultMMKV()?.getInt(PREF_KEY, -5) ?: -5
        }
        return cachedLevel
    }

    private fun saveLevel(level: Int) {
        // The cache is updated before writing, so later loadLevel calls see the new level even
        // when defaultMMKV returns null.
        cachedLevel = level
        MMKV.defaultMMKV()?.putInt(PREF_KEY, level)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
    }

    fun report(level: Int) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + level +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadLevel()
        // Equal levels are skipped. With 3 stored, report(3) returns here and report(4) is sent.
        if (level <= loadLevel()) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        // The catch only handles exceptions thrown while issuing the request. Network failures
        // arrive later through onReportError.
        try {
            StatisticNetModel.instance.reportLevel(
                level,
                Response.Listener { onReportSuccess(level,it) },
                Response.ErrorListener { onReportError(level,it) }
            )
        } catch (e: Exception) {
            e.stackTrace
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }

    const val STATUS_UNKNOWN = -1
    const val STATUS_TIMEOUT = -2
    const val STATUS_SERVER_ERROR = -3
    const val STATUS_NETWORK_ERROR = -4

    private fun onReportSuccess(answer:Int,obj:JSONObject) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + answer
        // `answer` is the level captured when the request was made, so that level becomes the new
        // threshold.
        saveLevel(answer)
    }

    private fun onReportError(answer:Int,error: VolleyError) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + answer
    }
}
