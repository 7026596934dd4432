/*
 * Process-wide thread pool built in three lazy steps. getInstance creates one manager,
 * getThreadPool creates one ManagedThreadPool sized from the processor count, and that pool builds
 * its ThreadPoolExecutor only on the first execute. Each step uses double-checked or synchronized
 * creation, so concurrent first callers share a single instance. All threads come from the shared
 * factory, which names them with a fixed prefix and a running counter.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private volatile static ThreadPoolManager manager;
    /**
     * Shared by every executor this class creates. The counter starts at 1 and is atomic, so its
     * threads get increasing, distinct suffixes even when created concurrently.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCount.getAndIncrement());
            long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
            return thread;
        }
    };
    /**
     * Zero-length array used only as the monitor that guards threadPool creation.
     */
    private final Byte[] lock = new Byte[0];
    private volatile ManagedThreadPool threadPool;

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * manager.
     */
    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (null == manager) {
            synchronized (ThreadPoolManager.class) {
                if (null == manager) {
                    manager = new ThreadPoolManager();
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return manager;
    }

    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return threadFactory;
    }

    private ThreadPoolManager() {

    }

    public ManagedThreadPool getThreadPool() {
        long startTime = System.currentTimeMillis();
        if (null == threadPool) {
            synchronized (lock) {
                if (null == threadPool) {
                    // Sized from the processor count: with 4 processors the pool gets 5 core
                    // threads, at most 9 threads, and a 30000 ms keep-alive for threads above the
                    // core count.
                    final int cpuCoreCount = DeviceInfoUtils.getAvailableProcessorCount();
                    threadPool = new ManagedThreadPool(cpuCoreCount + 1, cpuCoreCount * 2 + 1, 30 * 1000L);
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return threadPool;
    }

    public static class ManagedThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor threadPool;

        public ManagedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {

            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Creates the executor on first use, under the instance lock. The queue holds at most 128
         * tasks, and because it is bounded, threads beyond the core count start only once it is
         * full. When the queue is full and all maximum threads are busy, DiscardOldestPolicy
         * silently drops the oldest queued task to admit the new one.
         */
        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (null == threadPool) {

                BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(128);
                threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, blockingQueue, getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            threadPool.execute(runnable);
            long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        }

        /**
         * Only a task still waiting in the queue can be removed; a task already running is
         * unaffected. Does nothing if execute was never called or if the executor is shut down.
         */
        public synchronized void remove(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (null != runnable && null != threadPool
                    && !threadPool.isShutdown()
                    && !threadPool.isTerminated()) {
                threadPool.remove(runnable);
            }
            long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732878L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        }
    }
}
