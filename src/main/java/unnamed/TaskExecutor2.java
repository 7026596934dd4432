/*
 * Runs Runnables on one process-wide cached thread pool, which starts threads on demand and reuses
 * idle ones. The single instance lives in SingletonHolder and is created when that holder class is
 * first initialized. The JVM's class-initialization locking therefore makes creation thread-safe
 * without explicit locks, and both getInstance and executeOnShared go through it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {
    /**
     * Never shut down here; idle threads in a cached pool end after sixty seconds without work.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static class SingletonHolder {
        private static final TaskExecutor2 INSTANCE = new TaskExecutor2();

        private SingletonHolder() {
        }

        public static TaskExecutor2 getInstance() {
            long startTime = System.currentTimeMillis();
            TaskExecutor2 instance = INSTANCE;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1706065732877L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static TaskExecutor2 getInstance() {
        long startTime = System.currentTimeMillis();
        TaskExecutor2 instance = SingletonHolder.getInstance();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732877L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance.
     */
    private TaskExecutor2() {
    }

    public static void executeOnShared(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().execute(runnable);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732877L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        this.executor.execute(runnable);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1706065732877L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
