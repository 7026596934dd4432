/*
 * Keeps one process-wide clock: after setServerTime it reports the stored offset plus
 * elapsedRealtime, and before that it falls back to the device wall clock.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 服务器时钟：设置服务器时间后，按开机时长推算当前服务器时间
 */
public class ServerClock {
    private long timeOffset;
    private boolean offsetSet;

    private static volatile ServerClock instance = null;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    public synchronized long getCurrentTime() {
        return offsetSet ? timeOffset + SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    public synchronized long setServerTime(long serverTimeMs) {
        long elapsed = SystemClock.elapsedRealtime();
        // Example: server time 1000000 at elapsed 200 stores 999800; at elapsed 700,
        // getCurrentTime gives 1000500.
        timeOffset = serverTimeMs - elapsed;
        offsetSet = true;
        return serverTimeMs;
    }
}
