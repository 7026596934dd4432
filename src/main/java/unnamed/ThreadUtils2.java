/*
 * Routes Runnables to three places: a shared executor through TaskExecutor2, a background
 * HandlerThread that is created lazily, and the main Looper. The two Handlers are static, created
 * on first use under the class lock, and reused for the rest of the process. The remove methods
 * can only cancel work queued on those Handlers. Each entry point ignores a null Runnable instead
 * of throwing.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程处理
 */
public class ThreadUtils2 {


    /**
     * Started once, when the background Handler is first needed, and never quit in this class, so
     * its thread lives for the rest of the process.
     */
    private static HandlerThread handlerThread;
    /**
     * Null until postBackgroundDelayed first runs; removeBackgroundCallbacks treats null as
     * nothing to cancel.
     */
    private static Handler backgroundHandler;
    /**
     * Created by either ensureMainHandler or runOnMain. Both synchronize on the class, so only one
     * instance is ever built.
     */
    private static Handler mainHandler;

    /**
     * Work handed to TaskExecutor2 does not pass through backgroundHandler, so
     * removeBackgroundCallbacks cannot cancel it.
     */
    public static void execute(Runnable runnable) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (runnable == null) {
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065732878l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return;
        }
        TaskExecutor2.executeOnShared(runnable
        );
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Double-checked creation. The outer null check skips locking on later calls, and the inner
     * one stops two racing threads from each starting a HandlerThread.
     */
    private static void ensureBackgroundHandler() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (backgroundHandler == null) {
                        handlerThread = new HandlerThread(
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                        handlerThread.start();
                        // getLooper() blocks until the newly started thread has prepared its
                        // Looper, so the Handler is bound to that thread.
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                elapsedMillis = System.currentTimeMillis()-elapsedMillis;
                if(elapsedMillis > 1706065732878l){
                    timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedMillis+timingSuffix);
                }
                throw e;
            }
        }
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Creates the background thread if needed, then queues r. The delay is measured on the uptime
     * clock, so time spent in deep sleep does not count toward it.
     */
    public static void postBackgroundDelayed(Runnable r, long delayMillis) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (r == null) {
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065732878l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(r, delayMillis);
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Synchronized as a whole, so concurrent callers share one Handler on the main Looper.
     */
    private static synchronized void ensureMainHandler() {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Always queues r on the main thread after delayMillis, even when called from it. A delay of 0
     * still defers r until the current message finishes.
     */
    public static void postMainDelayed(Runnable r, long delayMillis) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (r == null) {
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065732878l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMillis);
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Runs r inline only when called on the main thread with postMessageQueue false; from any
     * other thread, or with true, it is queued. For example, on the main thread runOnMain(r,
     * false) has run r before returning, while runOnMain(r, true) returns first and r runs on a
     * later loop iteration.
     */
    public static void runOnMain(Runnable r, boolean postMessageQueue) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (r == null) {
            elapsedMillis = System.currentTimeMillis()-elapsedMillis;
            if(elapsedMillis > 1706065732878l){
                timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedMillis+timingSuffix);
            }
            return;
        }
        // Same lazy creation as ensureMainHandler, done inline under the same class lock.
        if (mainHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            } catch (Throwable e) {
                elapsedMillis = System.currentTimeMillis()-elapsedMillis;
                if(elapsedMillis > 1706065732878l){
                    timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedMillis+timingSuffix);
                }
                throw e;
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper() && !postMessageQueue) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Only removes pending posts of this exact Runnable instance; a Runnable already running, or
     * run inline by runOnMain, is unaffected. A null handler means nothing was ever posted to main
     * through this class.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Cancels only delayed posts from postBackgroundDelayed that have not started yet.
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Forces the queued path of runOnMain, so r never runs inside the caller's stack.
     */
    public static void postToMain(Runnable runnable) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        runOnMain(runnable, true);
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732878l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
    }

    /**
     * Alias for execute: null is ignored and the work goes to TaskExecutor2.
     */
    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
