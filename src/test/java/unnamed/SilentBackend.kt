package unnamed

import com.android.volley.RequestQueue
import java.net.InetAddress
import java.net.ServerSocket
import okhttp3.OkHttpClient

/**
 * A backend on this machine that never answers, one for a test class: the app reads its base URL once a run
 * (AppConstants.DEFAULT_PREFIX), so every test of the class points at the same socket. end() ends a test's requests
 * while its main looper still stands, so no answer reaches the next test.
 */
object SilentBackend {
    private val socket by lazy { ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")) }

    fun point() {
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    fun end() {
        for (name in listOf("defaultQueue", "cacheQueue")) {
            (VolleyQueues::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as RequestQueue?)
                ?.cancelAll(RequestQueue.RequestFilter { true })
        }
        val client = JsonHttpClient::class.java.getDeclaredMethod("getHttpClient").apply { isAccessible = true }
            .invoke(null) as OkHttpClient
        client.dispatcher().cancelAll()
        val until = System.currentTimeMillis() + 5000
        while (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0 &&
            System.currentTimeMillis() < until) Thread.sleep(10)
    }
}
