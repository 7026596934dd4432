package unnamed;

import android.os.Looper;

/**
 * Runs work on the main thread (now, queued or after a delay) or in the background; built on ThreadUtils2.
 * The boolean of post/run/postWithFlag/runInBackground asks to queue the work even when already on that thread.
 */
public class DelayedRunner {

    public static void post(Runnable runnable) {
        ThreadUtils2.postToMain(runnable);
    }

    public static void post(Runnable runnable, boolean postMessageQueue) {
        ThreadUtils2.runOnMain(runnable, postMessageQueue);
    }

    public static void run(Runnable runnable, boolean postMessageQueue) {
        ThreadUtils2.runOnMain(runnable, postMessageQueue);
    }

    public static void postWithFlag(Runnable runnable, boolean postMessageQueue) {
        ThreadUtils2.runOnMain(runnable, postMessageQueue);
    }

    public static void runNow(Runnable runnable) {
        ThreadUtils2.runOnMain(runnable, false);
    }

    public static void runOnMain(Runnable runnable) {
        ThreadUtils2.runOnMain(runnable, false);
    }

    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils2.runOnMain(runnable, false);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    /** Queues the work on the main thread behind what is already waiting there. */
    public static void postDelayed0(Runnable runnable) {
        ThreadUtils2.postMainDelayed(runnable, 0L);
    }

    public static void cancel(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    public static void remove(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }

    /** Queues the work on the background thread behind what is already waiting there. */
    public static void executeDelayed(Runnable runnable) {
        ThreadUtils2.postBackgroundDelayed(runnable, 0L);
    }

    public static void runInBackground(Runnable runnable, boolean postQueue) {
        if (!postQueue && Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadUtils2.execute(runnable);
        }
    }
}
