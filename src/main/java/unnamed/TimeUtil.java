/*
 * Time helpers built around a server clock. setServerTime stores a server timestamp together with
 * the device's elapsed-realtime reading at that moment. getServerTime then adds the time elapsed
 * since, so later changes to the device's wall clock do not shift it. Before any setServerTime
 * call, getServerTime returns System.currentTimeMillis(). isSameCycle compares two
 * epoch-millisecond times by daily cycles that roll over at hour 16 of the UTC day.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * Marks a base as unset; a real server time equal to Integer.MIN_VALUE would also be treated
     * as unset.
     */
    private static final long INVALID_TIME = Integer.MIN_VALUE;
    /**
     * Both bases are static, are written together by setServerTime, and are shared by every caller
     * in the process.
     */
    private static long _serverTimeBase = INVALID_TIME;
    private static long _elapsedTimeBase = INVALID_TIME;

    /**
     * Maps each time to a cycle label and compares the labels. The label is the time's UTC day
     * start, moved one day later when the hour within the day is 16 or more. For example, day D at
     * 15:00 gives D and day D at 17:00 gives D+1, so they differ. D at 17:00 and D+1 at 09:00 both
     * give D+1, so they match.
     */
    public static boolean isSameCycle(long time1, long time2) {
        long start0=System.currentTimeMillis();
        
        long dayStart1 = (time1 / DAY_MILLIS) * DAY_MILLIS;
        long dayStart2 = (time2 / DAY_MILLIS) * DAY_MILLIS;
        long startTime1 = dayStart1
                + ((time1 % DAY_MILLIS) / HOUR_MILLIS >= 16 ? DAY_MILLIS : 0l);
        long startTime2 = dayStart2
                + ((time2 % DAY_MILLIS) / HOUR_MILLIS >= 16 ? DAY_MILLIS : 0l);
        boolean result = startTime2 == startTime1;
        long end0=System.currentTimeMillis();
long cost0=end0-start0;
if(cost0>1706065732872L){

            System.out.println(cost0+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }

    public static void setServerTime(long serverTime) {
        long start1=System.currentTimeMillis();
        
        _serverTimeBase = serverTime;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so it
        // anchors the extrapolation in getServerTime.
        _elapsedTimeBase = SystemClock.elapsedRealtime();
        long end1=System.currentTimeMillis();
long cost1=end1-start1;
if(cost1>1706065732872L){

            System.out.println(cost1+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}    }

    public static long getServerTime() {
        long start2=System.currentTimeMillis();
        
        if (_serverTimeBase != INVALID_TIME && _elapsedTimeBase != INVALID_TIME) {
            // For example, setServerTime(1_000_000) called at elapsedRealtime 5_000, followed by a
            // call at elapsedRealtime 8_000, returns 1_003_000.
            long elapsedSinceBase = SystemClock.elapsedRealtime() - _elapsedTimeBase;
            long result = _serverTimeBase + elapsedSinceBase;
            long end2=System.currentTimeMillis();
long cost2=end2-start2;
if(cost2>1706065732872L){

                System.out.println(cost2+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}            
return result;
        }
        // No server time has been set yet, so the device clock is used.
        long result = System.currentTimeMillis();
        long end3=System.currentTimeMillis();
long cost3=end3-start2;
if(cost3>1706065732872L){

            System.out.println(cost3+StringDecoder.decode(new byte[]{}, new byte[]{}) );
}        
return result;
    }
}
