/*
 * Turns a time span into text giving days, hours, minutes and seconds. formatBetween subtracts the
 * two dates' epoch milliseconds and passes the difference to formatMillis, which splits it into
 * units.
 */
package unnamed;

import java.util.Date;

/**
 * @description: 计算两个日期之间的时间差
 */
public class DurationUtils {

    private DurationUtils() { }

    public static String formatBetween(Date start, Date end) {
        return formatMillis(end.getTime() - start.getTime());
    }

    public static String formatMillis(long ms) {
        // Each unit is the remainder below the next larger unit. For example, 90061000 ms gives 1
        // day, 1 hour, 1 minute and 1 second. A negative span gives negative parts, because Java's
        // % keeps the sign of the dividend.
        long days = ms / (1000 * 60 * 60 * 24);
        long hours = ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long minutes = ms % (1000 * 60 * 60) / (1000 * 60);
        long seconds = ms % (1000 * 60) / 1000;
        // Each number is followed by its own decoded label string.
        return days + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + hours + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + minutes + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ) + seconds + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }
}
