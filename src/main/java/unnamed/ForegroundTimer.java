/*
 * Accumulates how long the app stays in the foreground and persists the total in cache
 * preferences. start stamps the uptime and schedules this Runnable on a private handler thread
 * after 60 seconds. Each tick credits a full minute and restarts the segment, while stop credits
 * only a leftover part under a minute and cancels the pending tick. getTotalTime adds the running
 * segment to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 应用前台时长计时
 *
 */
public class ForegroundTimer implements ForegroundLifecycle, Runnable {

    private long startTime;
    private long totalTime = SharedPrefs.getCachePrefs(AppSdk.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    /**
     * Length of one credited segment. For a 150-second session, two ticks add 60000 each and stop
     * adds the remaining 30000.
     */
    private static final int SESSION_LIMIT_MS = 60 * 1000;
    private static final String KEY_TOTAL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ThreadHandler handler;

    public static ForegroundTimer getInstance() {
        return Holder.getInstance();
    }

    private void addTime(long time) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppSdk.getApplication());
        totalTime += time;
        prefs.putLong(KEY_TOTAL_TIME, totalTime);
        prefs.commit2();
    }

    public long getTotalTime() {
        long t = 0;
        // A zero startTime means no segment is running, so only the stored total is returned.
        if (startTime != 0) {
            t = SystemClock.uptimeMillis() - startTime;
        }
        return SharedPrefs.getCachePrefs(AppSdk.getApplication()).getLong(KEY_TOTAL_TIME, 0L) + t;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, SESSION_LIMIT_MS);
    }

    @Override
    public void onPause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            final long time = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // An elapsed time of a full minute or more is not added here, since run credits whole
            // minutes itself.
            if (time < SESSION_LIMIT_MS) {
                addTime(time);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        startTime = 0;
        addTime(SESSION_LIMIT_MS);
        start();
    }

    private ForegroundTimer() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new ThreadHandler(handlerThread.getLooper());
    }

    public static class ThreadHandler extends Handler {

        public ThreadHandler(Looper looper) {
            super(looper);
        }
    }

    public static class Holder {
        /**
         * Created on the first getInstance call, which also starts the handler thread.
         */
        private static final ForegroundTimer INSTANCE = new ForegroundTimer();

        private Holder() {
        }

        public static ForegroundTimer getInstance() {
            return INSTANCE;
        }
    }
}
