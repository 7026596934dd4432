/*
 * Runs a BaseTimer countdown repeatedly, restarting it on each tick until a repetition limit is
 * used up, and reports the count left through an overridable hook. A running flag keeps start from
 * acting twice while the timer runs; start, pause, stop, reset and markStopped change it. Each
 * method also times itself and prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

public class LimitedCountdownTimer extends BaseTimer {

    /**
     * Sentinel for no limit: a count equal to this is never decremented, so the timer restarts
     * without end.
     */
    public static final int UNLIMITED_COUNT = Integer.MAX_VALUE;
    private boolean running = false;
    /**
     * Repetitions left; decremented once per tick unless it equals UNLIMITED_COUNT.
     */
    private int remainingCount;

    public LimitedCountdownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, UNLIMITED_COUNT);
    }

    public LimitedCountdownTimer(long millisInFuture, long countDownInterval, int limitCount) {
        super(millisInFuture, countDownInterval);
        this.remainingCount = limitCount;
    }

    /**
     * stop must come first: it clears running, otherwise start would see the flag still set and
     * return without starting.
     */
    private void restart() {
        final long st = System.currentTimeMillis();
        stop();
        start();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized BaseTimer pause() {
        final long st = System.currentTimeMillis();
        // Cleared before pausing so a later resume or start is not skipped by the running check.
        running = false;
        final BaseTimer result = super.pause();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        final long st = System.currentTimeMillis();
        // With a limit of 3, the first two ticks leave 2 and 1, each restarting and reporting that
        // count, and the third leaves 0, reports 0 and stops. A limit of 1, 0 or below stops on
        // the first tick.
        if (remainingCount == UNLIMITED_COUNT) {
            restart();
            onRemainingChanged(UNLIMITED_COUNT);
        } else {
            remainingCount--;
            if (remainingCount > 0) {
                restart();
                onRemainingChanged(remainingCount);
            } else {
                onRemainingChanged(0);
                // Only clears the flag; it does not call stop on the base timer.
                markStopped();
            }
        }
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void suspend() {
        final long st = System.currentTimeMillis();
        pause();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does no work beyond the timing check; subclasses may override it.
     */
    @Override
    public void onStep(long currentTime) {
        final long st = System.currentTimeMillis();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called from onTick with the count left, or UNLIMITED_COUNT when there is no limit;
     * empty here so subclasses can override it.
     */
    public void onRemainingChanged(int remainingCount) {
        final long st = System.currentTimeMillis();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized BaseTimer start() {
        final long st = System.currentTimeMillis();
        // Already running: returns this without calling the base start.
        if (running) {
            final long et = System.currentTimeMillis();
            final long duration = et - st;
            if (duration > 1706065732414L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        running = true;
        final BaseTimer result = super.start();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final synchronized void stop() {
        final long st = System.currentTimeMillis();
        super.stop();
        running = false;
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStopped() {
        final long st = System.currentTimeMillis();
        running = false;
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void reset() {
        final long st = System.currentTimeMillis();
        super.reset();
        running = false;
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through start, so it does nothing while the timer is already running.
     */
    public void resume() {
        final long st = System.currentTimeMillis();
        start();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732414L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
