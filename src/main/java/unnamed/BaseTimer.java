package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed (LimitedCountdownTimer repeats it a limited number of times): while it
 * runs, onStep gets the time left every interval; when the time is up, onTick gets 0. stop ends the run (the next
 * start counts down the full time again); reset does the same; pause keeps the time left for the next start.
 */
public abstract class BaseTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long millisLeft;
    private long stopAt;
    private boolean ticking;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            synchronized (BaseTimer.this) {
                if (!ticking) {
                    return;
                }
                long left = stopAt - SystemClock.elapsedRealtime();
                if (left > 0) {
                    onStep(left);
                    handler.postDelayed(this, Math.min(countDownInterval, left));
                    return;
                }
                ticking = false;
                millisLeft = millisInFuture;
            }
            onTick(0);
        }
    };

    public BaseTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public synchronized BaseTimer start() {
        if (!ticking) {
            ticking = true;
            stopAt = SystemClock.elapsedRealtime() + millisLeft;
            handler.postDelayed(step, Math.min(countDownInterval, millisLeft));
        }
        return this;
    }

    public synchronized BaseTimer pause() {
        if (ticking) {
            ticking = false;
            handler.removeCallbacks(step);
            millisLeft = Math.max(0, stopAt - SystemClock.elapsedRealtime());
        }
        return this;
    }

    public synchronized void stop() {
        ticking = false;
        handler.removeCallbacks(step);
        millisLeft = millisInFuture;
    }

    public synchronized void reset() {
        stop();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onStep(long currentTime);
}
