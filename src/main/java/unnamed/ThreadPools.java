/*
 * Creates ThreadPoolExecutors whose threads get per-pool names from NamedThreadFactory. The fixed
 * variant uses equal core and maximum sizes with a queue the caller supplies, and lets core
 * threads expire after 15 idle seconds, so an unused pool shrinks to zero threads. The cached
 * variant starts with no threads, grows without a limit and hands each task straight to a thread
 * through a SynchronousQueue.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor createThreadPool(final int poolSize, final LinkedBlockingQueue<Runnable> workQueue, String name) {
        // With core equal to max, extra tasks wait in workQueue instead of creating threads; if a
        // bounded queue is full, execute rejects the task with the default abort policy.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, //core
                poolSize,  //max
                KEEP_ALIVE_SECONDS,TimeUnit.SECONDS,  //最大空执时间
                workQueue,
                new NamedThreadFactory(name));
        // Without this, core threads would stay alive even while idle.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor createCachedThreadPool(final String name) {
        // Each submission that finds no idle thread creates a new one, so a burst of tasks can
        // create many threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
                Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(name));
        return executor;
    }

    public static ThreadPoolExecutor createFixedThreadPool(final int poolSize, final String name) {
        return createThreadPool(poolSize, new LinkedBlockingQueue<Runnable>(),name);
    }


    public static class NamedThreadFactory implements ThreadFactory {
        // 原子操作类
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        /**
         * Counted per factory, so thread names in each pool restart at the prefix followed by 1,
         * 2, 3.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final ThreadGroup group;
        private final String namePrefix;

        public NamedThreadFactory(String name) {
            group = Thread.currentThread().getThreadGroup();
            //可定制
            namePrefix = FileDownloadUtils.getThreadPoolName(name);
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix  + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to keep pool threads non-daemon at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
