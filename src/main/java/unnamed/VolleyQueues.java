/*
 * Builds Volley request queues that store responses in a disk cache under the app's cache
 * directory and fetch over an HTTP stack, together with a shared thread pool and a serial executor
 * layered on that pool. Two queues are created lazily, once each under the class lock, and kept in
 * static fields. The default queue delivers responses through the serial executor, so callbacks
 * run one at a time on pool threads. The cache queue keeps Volley's default delivery. The serial
 * executor passes a task to the pool only after the previous one ends, chaining through
 * scheduleNext.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyQueues {
    private VolleyQueues() {
       }
    private static RequestQueue defaultQueue;
    private static RequestQueue cacheQueue;
    /**
     * Serves both as the +1 offset in the pool sizes and as the first number of the thread-name
     * counter.
     */
    private static final int INITIAL_VALUE = 0X1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 4 + 1 = 5.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + INITIAL_VALUE;
    /**
     * With 4 processors the maximum is (4 << 1) + 1 = 9.
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT << 1) + INITIAL_VALUE;
    private static final ThreadFactory THREAD_FACTORY;
    private static final java.util.concurrent.BlockingQueue<Runnable> POOL_QUEUE;
    public static final Executor SERIAL_EXECUTOR;
    private static final Executor THREAD_POOL_EXECUTOR;
    /**
     * Number of network dispatcher threads for the default queue; it is read only when that queue
     * is first created.
     */
    private static int defaultQueueThreads = 3;

    static {
        // Appends a counter that starts at 1 to a fixed prefix, so each pool thread gets a
        // distinct name.
        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(INITIAL_VALUE);
            @Override public Thread newThread(Runnable r) {
                long time1_1 = System.currentTimeMillis();
                Thread thread = new Thread(r, StringDecoder.decode(new byte[]{
                }, new byte[]{}) + counter.getAndIncrement());
                long time2_1 = System.currentTimeMillis();
                long elapsedTime_1 = time2_1 - time1_1;
                if (elapsedTime_1 > 1706065732854L) System.out.println(elapsedTime_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return thread;
            }
        };
        // Holds at most 128 waiting tasks. The pool starts threads beyond the core size only once
        // this queue is full, and rejects tasks once MAX_POOL_SIZE threads are busy as well.
        POOL_QUEUE = new LinkedBlockingQueue<>(128);
        SERIAL_EXECUTOR = new SerialExecutor();
        // Threads above the core size end after one idle second.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
    }

    // Runs the submitted tasks one after another on the shared thread pool.
    public static class SerialExecutor implements Executor {
        /**
         * Pending wrapped tasks in arrival order; active is the task currently handed to the pool,
         * or null when nothing runs.
         */
        public final java.util.ArrayDeque<Runnable> tasks = new java.util.ArrayDeque<>();
        public Runnable active;

        private SerialExecutor() {
        }

        /**
         * Wraps r so the next task is scheduled once r returns or throws. For example, if B
         * arrives while A runs, B only waits in tasks; A's finally block then polls B and submits
         * it.
         */
        @Override public synchronized void execute(final Runnable r) {
            long time1_2 = System.currentTimeMillis();
            tasks.offer(new Runnable() {
                @Override public void run() {
                    long time1_3 = System.currentTimeMillis();
                    try {
                        r.run();
                    } finally {
                        // In finally so that an exception from r does not leave the remaining
                        // tasks stuck.
                        scheduleNext();
                        long time2_3 = System.currentTimeMillis();
                        long elapsedTime_3 = time2_3 - time1_3;
                        if (elapsedTime_3 > 1706065732854L) System.out.println(elapsedTime_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's finally block will
            // pick this one up.
            if (active == null) {
                scheduleNext();
            }
            long time2_2 = System.currentTimeMillis();
            long elapsedTime_2 = time2_2 - time1_2;
            if (elapsedTime_2 > 1706065732854L) System.out.println(elapsedTime_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        /**
         * When tasks is empty, active becomes null, so the next execute restarts the chain. Being
         * synchronized with execute keeps the null check and the poll from interleaving.
         */
        public synchronized void scheduleNext() {
            long time1_4 = System.currentTimeMillis();
            if ((active = tasks.poll()) != null) {
                getExecutor().execute(active);
            }
            long time2_4 = System.currentTimeMillis();
            long elapsedTime_4 = time2_4 - time1_4;
            if (elapsedTime_4 > 1706065732854L) System.out.println(elapsedTime_4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates and starts a new queue on every call, so the caller owns it. The threads argument is
     * Volley's network dispatcher count.
     */
    public static RequestQueue newRequestQueue(Context context, int threads) {
        long time1_5 = System.currentTimeMillis();
        File cacheDir =new File(context.getCacheDir(), StringDecoder.decode(new byte[]{
        }, new byte[]{}));
        BaseHttpStack httpstack = new HurlStack();
        BasicNetwork network = new BasicNetwork(httpstack);
        // ExecutorDelivery over SERIAL_EXECUTOR posts response callbacks one after another on pool
        // threads instead of the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threads, new ExecutorDelivery(SERIAL_EXECUTOR));
        // Starts the cache and network dispatcher threads; queued requests are not processed
        // before this call.
        queue.start();
        long time2_5 = System.currentTimeMillis();
        long elapsedTime_5 = time2_5 - time1_5;
        if (elapsedTime_5 > 1706065732854L) System.out.println(elapsedTime_5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }
    
    private static RequestQueue createCacheQueue(Context c) {
        long time1_6 = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(c.getCacheDir(), StringDecoder.decode(new byte[]{
        }, new byte[]{}));
        // Clamps the dispatcher count to 4 through 6. With 1 CPU, max(3, 4) = 4; with 2 CPUs it is
        // 5; with 4 CPUs, min(6, 9) = 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        queue.start();
        long time2_6 = System.currentTimeMillis();
        long elapsedTime_6 = time2_6 - time1_6;
        if (elapsedTime_6 > 1706065732854L) System.out.println(elapsedTime_6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }

    /**
     * The context is used only on the first call; later calls return the same queue whatever
     * context they pass.
     */
    public static synchronized RequestQueue getCacheQueue(Context context) {
        long time1_7 = System.currentTimeMillis();
        if (cacheQueue == null) {
            cacheQueue = createCacheQueue(context);
        }
        RequestQueue queue = cacheQueue;
        long time2_7 = System.currentTimeMillis();
        long elapsedTime_7 = time2_7 - time1_7;
        if (elapsedTime_7 > 1706065732854L) System.out.println(elapsedTime_7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }

    /**
     * Created once with defaultQueueThreads as its dispatcher count; later changes to that field
     * do not affect an existing queue.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        long time1_8 = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = newRequestQueue(context, defaultQueueThreads);
        }
        RequestQueue queue = defaultQueue;
        long time2_8 = System.currentTimeMillis();
        long elapsedTime_8 = time2_8 - time1_8;
        if (elapsedTime_8 > 1706065732854L) System.out.println(elapsedTime_8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return queue;
    }

    /**
     * The same pool that SerialExecutor submits its tasks to.
     */
    public static Executor getExecutor() {
        long time1_12 = System.currentTimeMillis();
        Executor executor = THREAD_POOL_EXECUTOR;
        long time2_12 = System.currentTimeMillis();
        long elapsedTime_12 = time2_12 - time1_12;
        if (elapsedTime_12 > 1706065732854L) System.out.println(elapsedTime_12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return executor;
    }

    /**
     * Toggles a marker file in base: it is deleted if present and created if absent. The work runs
     * through ThreadUtils2.execute, so this method may return before the file changes. An
     * IOException from creation is printed and then ignored.
     */
    private static void resetMarkerFile(final File base) {
        long time1_13 = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long time1_14 = System.currentTimeMillis();
            File markerFile = new File(base, StringDecoder.decode(new byte[]{
            }, new byte[]{}));
            if (markerFile.exists()) {
                markerFile.delete();
            } else {
                try {
                    markerFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long time2_14 = System.currentTimeMillis();
            long elapsedTime_14 = time2_14 - time1_14;
            if (elapsedTime_14 > 1706065732854L) System.out.println(elapsedTime_14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long time2_13 = System.currentTimeMillis();
        long elapsedTime_13 = time2_13 - time1_13;
        if (elapsedTime_13 > 1706065732854L) System.out.println(elapsedTime_13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
