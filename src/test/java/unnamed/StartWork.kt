package unnamed

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The work the app's start leaves on the shared background pool (TaskExecutor2), such as StartupTask's launch count,
 * which lands under the key that every hidden key shares: a test that keeps its own value there waits for it first.
 */
object StartWork {
    @JvmStatic
    fun await() {
        val pool = TaskExecutor2::class.java.getDeclaredField("executor").apply { isAccessible = true }
            .get(TaskExecutor2.getInstance()) as ThreadPoolExecutor
        // a task handed to an idle thread is in no count until that thread starts it: with no idle thread kept, each
        // task has a thread of its own (in poolSize) from its submit until it is done
        pool.setKeepAliveTime(0, TimeUnit.NANOSECONDS)
        val end = System.currentTimeMillis() + 10_000
        while (pool.poolSize > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
