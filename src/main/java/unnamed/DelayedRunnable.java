/*
 * Wraps a Runnable so it runs at most once, dropping the reference after a successful run.
 * Throwables are swallowed, and NoClassDefFoundError is not even printed. delayMillis is only
 * carried here for a scheduler.
 */
package unnamed;

public class DelayedRunnable implements Runnable {

    private Runnable task;
    public long delayMillis;

    public DelayedRunnable(Runnable runnable, long delayMillis) {
        this.task = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                // The task is cleared only after it returns, so one that threw stays set and runs
                // again on the next call.
                task = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }

}
