/*
 * Static wrappers that hand a Runnable to ThreadUtils2. runTimedWork uses execute, runTimed posts
 * to main, runDelayedAt posts to main after a delay, and runDelayed posts to a background thread
 * after a delay. Each wrapper times only the ThreadUtils2 call.
 */
package unnamed;

public final class RunTimer {
    public static void runTimedWork(Runnable runnable) {
        long time = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065737762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runTimed(Runnable runnable) {
        long time = System.currentTimeMillis();
        ThreadUtils2.postToMain(runnable);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065737762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this method posts to the main thread, not at an absolute time.
     */
    public static void runDelayedAt(Runnable runnable, long delayMillis) {
        long time = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065737762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This wrapper posts to a background thread, unlike runDelayedAt, which posts to the main
     * thread.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        long time = System.currentTimeMillis();
        ThreadUtils2.postBackgroundDelayed(runnable, delayMillis);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065737762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
