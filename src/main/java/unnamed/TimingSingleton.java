/*
 * Provides one shared instance through getInstance; flush and logEvent do nothing beyond timing
 * themselves. Each reads the clock before and after, and prints the elapsed milliseconds with a
 * decoded suffix only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class TimingSingleton {
    private static volatile TimingSingleton instance;

    public void flush() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732426L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logEvent(String str) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732426L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private TimingSingleton(Context context) {
    }

    public static TimingSingleton getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock stops two threads from both constructing
        // one. Only the first successful call's Context is passed on.
        if (instance == null) {
            try {
                synchronized (TimingSingleton.class) {
                    if (instance == null) {
                        instance = new TimingSingleton(context);
                    }
                }
            } catch (Throwable e) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1706065732426L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A failed construction is timed and rethrown, and instance stays null, so a later
                // call tries again.
                throw e;
            }
        }
        TimingSingleton singleton = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732426L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return singleton;
    }
}
