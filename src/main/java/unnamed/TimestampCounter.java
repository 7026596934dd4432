/*
 * Stores and reads a count, several millisecond timestamps, a boolean flag and an interval in
 * seconds through PrefsStore. Each method builds its own PrefsStore from a store name and key
 * produced by StringDecoder, so no state lives in fields and everything persists in the store.
 * Compound methods combine the basic reads and writes: resetIfNewDay compares a stored timestamp's
 * formatted date with today's and calls resetState, which writes the flag and then a fresh update
 * time. decrementCount reads the count and saves one less, and getElapsedHours turns a stored
 * timestamp into whole hours. Every method times itself with the wall clock and prints that
 * duration when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * Utility class for managing time-based counters.
 * Handles comparing and updating timestamps and counters.
 */
public class TimestampCounter {

    /**
     * Overwrites any earlier value with the current time in milliseconds, unlike
     * initTimestampIfMissing, which writes only when the stored value is not positive.
     */
    public static void setFirstSeenTime(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        interval.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        // The message is printed only when the measured duration exceeds the fixed threshold, and
        // it consists of the duration followed by a decoded string; the same check closes every
        // method here.
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isCountZero(Context context) {
        long start = System.currentTimeMillis();
        // Any count at or below zero counts as used up, so a count of -1 left by decrementCount
        // also returns true.
        boolean result = getCount(context) <= 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveCount(Context context, int count) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stores the value as given with no range check, which lets decrementCount write counts
        // below zero.
        interval.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetIfNewDay(Context context) {
        long start = System.currentTimeMillis();
        long timestamp = getTimestamp(context);
        // A timestamp of zero or less is treated as never set and triggers an immediate reset
        // without formatting any date.
        if (timestamp <= 0) {
            resetState(context, false);
        } else {
            try {
                // Days are compared as formatted text in the default time zone, so what counts as
                // a new day depends entirely on the decoded pattern; a pattern holding only date
                // fields makes 23:59 and 00:01 the next morning differ.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String lastDate = sdf.format(timestamp);
                String today = sdf.format(System.currentTimeMillis());

                // When the two strings match, nothing is written, so repeated calls on the same
                // day leave the flag and update time unchanged.
                if (!lastDate.equals(today)) {
                    resetState(context, false);
                }
            } catch (Exception e) {
                // Handle error silently
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStoredTimestamp(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative stored values are clamped to zero, so getElapsedHours sees zero for them and
        // returns zero hours.
        long result = Math.max(interval.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void recordTimestamp(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        interval.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getTimestamp(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the raw stored value without clamping, which is why resetIfNewDay checks for
        // values at or below zero itself.
        long result = interval.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getElapsedHours(Context context) {
        long start = System.currentTimeMillis();
        long timestamp = getStoredTimestamp(context);
        // Returning zero here keeps an unset timestamp from being reported as the hours elapsed
        // since the epoch.
        if (timestamp <= 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732630L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - timestamp;

        // Integer division truncates, so a difference of 7,199,999 ms gives 1 hour. A timestamp
        // later than the current time gives a negative difference and so a result of zero or
        // below.
        int elapsedHours = (int) (diff / 1000 / 3600);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedHours;
    }

    public static void setLastUpdateTime(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        interval.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastTimestamp(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Like getTimestamp, this returns the stored value unclamped, so zero or negative values
        // reach the caller as they are.
        long result = interval.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void resetState(Context context, boolean resetFlag) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is written before setLastUpdateTime runs, so every reset also refreshes that
        // timestamp; resetIfNewDay always passes false.
        interval.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), resetFlag);

        setLastUpdateTime(context);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getFlag(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads false when nothing is stored under the key.
        boolean flag = interval.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static void initTimestampIfMissing(Context context) {
        long start = System.currentTimeMillis();

        PrefsStore timestamp = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long stored = timestamp.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Writing only when the stored value is zero or less keeps the first recorded time across
        // repeated calls.
        if (stored <= 0) {
            timestamp.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStartTime(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore timestamp = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = timestamp.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getIntervalSeconds(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore timestamp = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int seconds = timestamp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or non-positive interval falls back to 86,400 seconds, that is, 24 hours.
        if (seconds <= 0) seconds = 24 * 3600;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    public static void decrementCount(Context context) {
        long start = System.currentTimeMillis();
        int count = getCount(context);
        // No lower bound is applied, so decrementing a count of 0 stores -1, which isCountZero
        // still reports as zero.
        saveCount(context, count - 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setCount(Context context, int count) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Writes the count unchanged in the same way as saveCount, overwriting any earlier value.
        interval.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getCount(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore interval = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = interval.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732630L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
