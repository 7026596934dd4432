/*
 * Tracks transfer speed in position units per millisecond, truncated to int. update samples a
 * recent rate at most once per interval, and end replaces it with the average since start.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 速度计算
 */
public class SpeedTracker implements ProgressContracts.ProgressTracker, ProgressContracts.SpeedHolder {
    /**
     * 每隔一段时间重新计算一次speed
     */
    private int interval = 1000;
    /**
     * 速度
     */
    private int speed;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 开始的位置
     */
    private long startBytes;
    /**
     * 上次的位置
     */
    private long lastBytes;
    /**
     * 上次时间
     */
    private long lastTime;
    private long pendingMark;

    @Override
    public void end(long current) {
        if (startTime <= 0) {
            return;
        }
        // Average over the whole run: 10000 bytes between a start at 1000 ms and an end at 3000 ms
        // gives 5. Zero elapsed time uses the byte count itself.
        long transferredBytes = current - startBytes;
        lastTime = 0;
        long interval = SystemClock.uptimeMillis() - startTime;
        if (interval <= 0) {
            speed = (int) (transferredBytes);
        } else {
            speed = (int) (transferredBytes / interval);
        }
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    /**
     * Sets the resampling interval in ms, not the speed; a value of 0 or less turns update into a
     * no-op.
     */
    @Override
    public void setSpeed(int interval) {
        this.interval = interval;
    }

    @Override
    public void reset() {
        speed = 0;
        lastTime = 0;
    }

    @Override
    public void start(long current) {
        startTime = SystemClock.uptimeMillis();
        startBytes = current;
    }

    @Override
    public void update(long current) {
        if (interval <= 0) {
            return;
        }
        boolean shouldTrack = true;
        // The first call after start, reset or end only records a baseline. Later calls are
        // skipped until interval ms pass, except that while speed is 0 any positive elapsed time
        // recomputes: going from 0 to 2400 over 1200 ms gives 2.
        if (lastTime != 0) {
            long interval = SystemClock.uptimeMillis() - lastTime;
            // 速度为0时就算时间没到也更新
            if (interval < this.interval && (speed != 0 || interval <= 0)) {
                shouldTrack = false;
            } else {
                long transferred = current - lastBytes;
                speed = Math.max(0, (int) (transferred / interval));
            }
        }
        if (shouldTrack) {
            lastBytes = current;
            lastTime = SystemClock.uptimeMillis();
        }
    }
}
