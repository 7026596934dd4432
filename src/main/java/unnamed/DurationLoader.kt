/*
 * Singleton that requests an ad for a position and passes one numeric value to a waiting callback:
 * the ad's eCPM, a debug override, or 0.0 on failure. start must be called to trigger the request.
 * onDurationReady may be called before or after the value arrives, and the shared lock keeps
 * registration and setDuration from missing each other. Only one callback is held at a time.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class DurationLoader private constructor() {
    // 私有构造函数防止实例化

    private var loader: AdController2? = null
    private val lock = Any() // 同步锁对象

    // 使用AtomicBoolean标记时长是否已加载
    private var loaded = AtomicBoolean(false)

    private var duration = 0.0

    private var durationCallback: ((Double) -> Unit)? = null


    fun isEligible(code: Int): Boolean {
        return UserUtil.isCode4(code)
                || UserUtil.isCode9(code)
                || UserUtil.isCode10(code)
    }

    fun start(mContext: Context, positionId: String) {
        var builder = AdRequest2()
        builder.setContext(mContext)
        builder.setPositionId(positionId)
        loader = AdController2(builder)
        loader!!.setAdListener(object : AdListener4() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (DebugConfig.isDebug()) {
                    val ecpm = DramaDebug.getEcpm()
                    if (ecpm.isNotEmpty()) {
                        setDuration(ecpm.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm.toDouble()
                        return
                    }
                }
                // A missing controller or missing ad info yields 0.0.
                setDuration((loader?.getAdInfo()?.getEcpm() ?: 0.0))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + duration
            }

            override fun onAdFailed(errorCode: String?) {
                super.onAdFailed(errorCode)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorCode
                // Failure still marks the value as loaded, so a waiting callback fires with 0.0.
                setDuration(0.0)
            }
        })
        loader!!.requestAd(20000)
    }

    /**
     * 注册时长获取成功的回调
     * 如果时长已经获取完成，立即回调
     * 否则，等待时长获取完成后回调
     */
    fun onDurationReady(callback: (Double) -> Unit) {
        synchronized(lock) {
            if (loaded.get()) {
                // 时长已获取完成，立即回调
                callback.invoke(duration)
            } else {
                // 时长未获取完成，等待时长获取完成后回调
                durationCallback = callback
            }
        }
    }

    /**
     * 更新时长数据并触发回调
     */
    fun setDuration(duration: Double) {
        synchronized(lock) {
            this.duration = duration
            // The callback runs while the lock is held and is not cleared, so each further
            // setDuration call invokes it again.
            loaded.set(true) // 标记已加载完成

            // 回调
            durationCallback?.invoke(this.duration)
        }
    }

    companion object {
        /**
         * InstanceHolder creates the single instance on first access.
         */
        val instance: DurationLoader = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = DurationLoader()
    }
}
