/*
 * Throttles a keyed operation over a sliding time window. reportFailure marks a combined key as
 * pending, reportEvent turns a pending key into a timestamp from the monotonic elapsed clock, and
 * checkStatus drops timestamps older than the window. checkStatus then returns 6 once timestamps
 * plus pending keys reach maxCount, and 0 otherwise. The three calls share the pending set and the
 * timestamp list. Each does nothing beyond returning while configure has not set both limits above
 * zero, or when its flag argument differs from a fixed decoded string.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class SlidingWindowLimiter implements EventReporter6 {
    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare with elapsed
     * milliseconds.
     */
    private int windowSeconds = 0;
    /**
     * Threshold compared against the sum of in-window timestamps and pending keys.
     */
    private int maxCount = 0;
    /**
     * Holds keys joined by buildKey. Being a set, repeated reportFailure calls for the same pair
     * count once toward the limit until reportEvent removes that key.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Holds elapsed-realtime milliseconds appended at the tail, so the list stays in ascending
     * order and evictExpired can stop at the first entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Set only by configure and false by default, so a fresh instance returns 0 from every check.
     */
    private boolean enabled = false;

    /**
     * Returns 0 to let the call through and 6 to refuse it. The early branches return 0 without
     * touching the shared state.
     */
    @Override
    public int checkStatus(String sourceKey, String flag, String cacheKey, boolean bypass, boolean flag2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732522L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(flag)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1706065732522L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (bypass) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1706065732522L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            // Eviction must run before counting, or entries already past the window would still
            // count against the limit.
            evictExpired();
            // The count is taken before this call is added. With maxCount 3, one timestamp still
            // in the window plus two pending keys gives 3, which is not below 3, so the call
            // returns 6.
            int size = this.timestamps.size() + this.pendingKeys.size();
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(sourceKey).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.timestamps.size());
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.pendingKeys.size()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (size < this.maxCount) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.toString());
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1706065732522L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // limit reached: recent plus pending entries fill the window
            EventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1706065732522L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
    }

    /**
     * Both values are stored even when the limiter ends up disabled; zero or a negative value for
     * either one disables it. Timestamps and pending keys already recorded are kept across calls.
     */
    public void configure(int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.windowSeconds = i;
        this.maxCount = i2;
        this.enabled = i > 0 && i2 > 0;
        // The log line carries both values and one of two fixed strings, chosen by the new enabled
        // state.
        EventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).append(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.enabled ? StringDecoder.decode(new byte[]{-44, -120, -75, -48, -88, -105}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -79, -122, -36, -81, -107}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toString());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732522L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a key first added by reportFailure produces a timestamp, and an unmatched pair changes
     * nothing. Because the key is removed, a second event for the same pair adds no further
     * timestamp.
     */
    @Override
    public void reportEvent(String sourceKey, String cacheKey, String flag, int rawEntry, String eventTag) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732522L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(flag)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1706065732522L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (this.pendingKeys.remove(buildKey(sourceKey, cacheKey))) {
                // elapsedRealtime is monotonic since boot, so changes to the wall clock cannot
                // stretch or shrink the window.
                this.timestamps.offer(Long.valueOf(SystemClock.elapsedRealtime()));
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1706065732522L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Joins the two parts with a fixed decoded separator. reportFailure and reportEvent must pass
     * the same pair in the same order for the removal in reportEvent to match.
     */
    private String buildKey(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str3 = str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732522L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str3;
    }

    // drops timestamps older than the window
    private void evictExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            Long peekFirst = this.timestamps.peekFirst();
            // With windowSeconds 10 and the clock at 12000, a head of 1000 is 11000 old, not below
            // 10000, so it is polled. A next head of 5000 is 7000 old, so the loop stops. An empty
            // list ends the loop through the null check.
            if (peekFirst == null || SystemClock.elapsedRealtime() - peekFirst.longValue() < this.windowSeconds * 1000) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732522L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            this.timestamps.poll();
        }
    }

    /**
     * Builds the key from the first two arguments and checks the third against the flag, which is
     * a different argument order from reportEvent.
     */
    @Override
    public void reportFailure(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732522L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str3)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1706065732522L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            this.pendingKeys.add(buildKey(str, str2));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1706065732522L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
