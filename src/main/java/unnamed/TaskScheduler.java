/*
 * Routes DownloadListener callbacks inline, onto a five-thread pool, or through a main-looper
 * Handler, depending on the listener's state, the priority flag and drainDelayMs. With delay
 * enabled, normal-priority listeners wait in pendingQueue and are released in batches of up to
 * maxBatchSize: drainQueue moves a batch into activeBatch and posts it, and the handler runs and
 * clears it, then drains again. A non-empty activeBatch is what stops a second batch from being
 * scheduled, so the handler must clear it before draining. pendingQueue is modified only while
 * holding lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskScheduler {
    public static final int MSG_RUN_TASK = 1;
    public static final int MSG_DRAIN_QUEUE = 2;
    private static final Executor executor = ThreadPools.createFixedThreadPool(5, "BlockCompleted");
    public static final int MAX_DELAY_MS = 10;

    /**
     * A value of 0 or less disables batching: pending listeners are flushed to the handler and new
     * ones are posted directly.
     */
    public static int drainDelayMs = 10;
    public static final int MAX_BATCH = 5;
    /**
     * Caps each delayed batch; with drainDelayMs 10 and 12 pending listeners, batches of 5, 5 and
     * 2 run, each posted 10 ms after the previous batch was handled.
     */
    public static int maxBatchSize = 5;

    private final Object lock = new Object();
    private final ArrayList<DownloadListener> activeBatch = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback());
    private final LinkedBlockingQueue<DownloadListener> pendingQueue = new LinkedBlockingQueue<>();

    private TaskScheduler() {}

    private void sendToHandler(DownloadListener dl) {
        handler.sendMessage(handler.obtainMessage(MSG_RUN_TASK, dl));
    }

    public static boolean executeIfReady(final DownloadListener dl) {
        return tryExecuteAsync(dl);
    }

    /**
     * Listeners whose isOver is true run on the executor and return true; others are left to the
     * caller.
     */
    private static boolean tryExecuteAsync(final DownloadListener dl) {
        if (dl.isOver()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    dl.run();
                }
            });
            return true;
        }
        return false;
    }

    public static TaskScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final TaskScheduler instance = new TaskScheduler();

        private InstanceHolder() {}

        public static TaskScheduler getInstance()
        {
            return instance;
        }
    }

    private void enqueue(DownloadListener dl) {
        synchronized (lock) {
            pendingQueue.offer(dl);
        }
        drainQueue();
    }

    /**
     * Returns early while a batch is in flight or nothing is waiting. Without delay, all waiting
     * listeners go into one batch posted at once; with delay, at most maxBatchSize are moved and
     * posted after drainDelayMs. The message carries activeBatch itself, not a copy.
     */
    private void drainQueue() {
        int delayMs;
        synchronized (lock) {
            if (!activeBatch.isEmpty()) {
                return;
            }
            if (pendingQueue.isEmpty()) {
                return;
            }

            boolean isDelayEnabled = isDelayEnabled();
            delayMs = 0;

            if (!isDelayEnabled) {
                pendingQueue.drainTo(activeBatch);
            } else {
                delayMs = drainDelayMs;
                int count = Math.min(pendingQueue.size(), maxBatchSize);
                for (int i = 0; i < count; i++) {
                    activeBatch.add(pendingQueue.remove());
                }
            }
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_DRAIN_QUEUE,activeBatch), delayMs);
    }

    public static boolean isDelayEnabled() {
        return drainDelayMs > 0;
    }

    /**
     * isPending listeners run synchronously on the caller's thread and isOver ones go to the pool;
     * only the rest are posted or queued. High priority bypasses the queue even when delay is
     * enabled.
     */
    public void submit(DownloadListener dl, boolean isHighPriority) {
        if (dl.isPending()) {
            dl.run();
            return;
        }

        if (tryExecuteAsync(dl)) return;

        // Without delay, everything still waiting is sent to the handler right away
        if (!isDelayEnabled() && !pendingQueue.isEmpty()) {
            synchronized (lock) {
                if (!pendingQueue.isEmpty()) {
                    for (DownloadListener pending : pendingQueue) {
                        sendToHandler(pending);
                    }
                }
                pendingQueue.clear();
            }
        }

        if (!isDelayEnabled() || isHighPriority) {
            sendToHandler(dl);
        } else {
            enqueue(dl);
        }
    }

    public void submitDefault(DownloadListener dl) {
        submit(dl, false);
    }

    public static class HandlerCallback implements Handler.Callback {
        private HandlerCallback() {}

        /**
         * Listeners that became ready in the meantime go to the pool and the rest run on the main
         * thread; clearing the list empties activeBatch, so the following drainQueue can start the
         * next batch.
         */
        private void runAll(ArrayList<DownloadListener> invocations) {
            for (DownloadListener dl : invocations) {
                if (!executeIfReady(dl)) {
                    dl.run();
                }
            }
            invocations.clear();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN_TASK: {
                    ((DownloadListener) msg.obj).run();
                    break;
                }
                case MSG_DRAIN_QUEUE: {
                    runAll((ArrayList<DownloadListener>) msg.obj);
                    drainQueueOf(getInstance());
                    break;
                }
            }
            return true;
        }
    }

    public static void drainQueueOf(TaskScheduler sender) {
        sender.drainQueue();
    }
}
