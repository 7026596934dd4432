/*
 * Measures the milliseconds between successive logTiming calls. The previous timestamp and a step
 * counter are kept in shared object state. The first call only records the time, and each later
 * call increments the counter and takes now minus the previous time.
 */
package unnamed

object TimingLogger {
    @JvmField
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private var lastTime: Long = 0L
    private var index = 1

    fun logTiming(label: String) {
        val now = System.currentTimeMillis()
        // A lastTime of 0 means there has been no earlier call.
        if (lastTime == 0L) {
            lastTime = now
            label + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        } else {
            // index starts at 1 and is incremented before use, so the second call is step 2.
            index++
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) +
                    "$index," +
                    "$label" +
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) +
                    (now - lastTime)
        }
        lastTime = now
    }
}
