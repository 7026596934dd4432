/*
 * A process-wide singleton holds a route path and a channel string. The channel is cached in
 * memory and read from a store from MmkvProvider2 while the cached value is empty. onChannelReady
 * falls back to UsageStore's channel when nothing is stored, and saves that value if it is
 * non-empty. openRoute sends routePath through ARouter together with a fixed set of extras.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AppSettings private constructor() {

    var routePath: String =
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

    // Read back from storage while empty; empty values are never stored
    var channel: String = ""
        get() {
            if (field.isEmpty()) {
                field = MmkvProvider2.getInstance().getStore(storeName).decodeString(storeKey, "") ?: ""
            }
            return field
        }
        set(value) {
            // Assigning an empty string is ignored, so the cached value cannot be cleared this way
            // and the stored value is left as it was.
            if (value.isNotEmpty()) {
                field = value
                MmkvProvider2.getInstance().getStore(storeName).encode(storeKey, value)
            }

        }

    val initialized = AtomicBoolean(false)


    val callbacks = CopyOnWriteArrayList<Callback3<String, UnitValue>>()

    private fun readSystemChannel(): String {
        return UsageStore.instance.getChannel() ?: ""
    }


    fun onChannelReady(v: Callback3<in String, UnitValue>) {
        // The read here already tries storage first. Only if that also gives an empty value is the
        // system channel used. For example, if nothing is stored and UsageStore reports "a", the
        // setter saves "a" and the callback receives "a".
        if (channel.isEmpty()) {
            channel = readSystemChannel()
        }
        // The callback is invoked at once, on the calling thread, with the current value, which
        // may still be empty.
        v.invoke(channel)
    }

    fun removeCallback(v: Callback3<in String, UnitValue>) {
        callbacks.remove(v)
    }


    // Navigates to the route page only when a route path is set
    fun openRoute() {
        if (routePath.isNotEmpty()) {
            // routePath is the only caller-set extra. All the other extras are fixed values.
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routePath)
                .navigation()
        }
    }


    /**
     * The single instance is created when this holder object is first initialized. JVM class
     * initialization makes that creation happen once, even with concurrent callers.
     */
    object SingletonHolder {
        private val instance = AppSettings()

        fun getInstance(): AppSettings {
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): AppSettings {
            return SingletonHolder.getInstance()
        }

        /**
         * storeName and storeKey pick the store and the key that the channel getter and setter
         * use.
         */
        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val storeKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
