package unnamed

import java.util.concurrent.ThreadPoolExecutor

/**
 * The work the app's start leaves on the shared background pool (TaskExecutor2), such as StartupTask's launch count,
 * which lands under the key that every hidden key shares: a test that keeps its own value there waits for it first.
 */
object StartWork {
    @JvmStatic
    fun await() {
        val pool = TaskExecutor2::class.java.getDeclaredField("executor").apply { isAccessible = true }
            .get(TaskExecutor2.getInstance()) as ThreadPoolExecutor
        val end = System.currentTimeMillis() + 10_000
        while (pool.completedTaskCount < pool.taskCount && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
