/*
 * Runs submitted Runnables one at a time, in submission order, on one background thread owned by a
 * shared instance that is created lazily. The static execute goes through getInstance to the
 * instance method execute2, which hands the task to the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor3 {
    /**
     * The queue behind the running task is unbounded, and a task that blocks delays every task
     * after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; class initialization guarantees this happens
         * once, even across threads.
         */
        private static final TaskExecutor3 INSTANCE = new TaskExecutor3();

        private InstanceHolder() {

        }

        public static TaskExecutor3 getInstance() {
            long start = System.currentTimeMillis();
            TaskExecutor3 result = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732877L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return result;
        }
    }

    public static TaskExecutor3 getInstance() {
        long start = System.currentTimeMillis();
        TaskExecutor3 result = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732877L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    public static void execute(Runnable task) {
        long start = System.currentTimeMillis();
        getInstance().execute2(task);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732877L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void execute2(Runnable task) {
        long start = System.currentTimeMillis();
        // Returns without waiting; the task runs later on the executor's thread.
        executor.execute(task);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732878L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
