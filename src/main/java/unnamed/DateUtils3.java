/*
 * Static helpers that turn epoch milliseconds and Date values into strings and back through
 * SimpleDateFormat, plus plain millisecond arithmetic for day and minute counts. Every formatting
 * method builds a fresh SimpleDateFormat per call, so no formatter instance is shared between
 * callers or threads. Two methods read time from ServerClock; the rest use the device clock or
 * their arguments.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {

    public static String formatMillis(long millis) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(millis));
    }

    public static String formatCurrentTime() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ServerClock.getInstance().getCurrentTime());
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // DateFormat.format accepts a Number as epoch millis, so the longs are formatted directly;
        // the result is true only if the two strings are identical, so what counts as the same day
        // depends on the fields in the decoded pattern.
        String date1 = sdf.format(timeMillis1);
        String date2 = sdf.format(timeMillis2);
        return date1.equals(date2);
    }

    public static String formatNow() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(now);
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(timeMillis));
    }

    public static int daysBetween(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        // Uses fixed 86,400,000 ms days with truncation toward zero: a 36-hour gap gives 1, and a
        // start 36 hours after the end gives -1.
        int day = (int) (diff / (1000 * 60 * 60 * 24));
        return day;//相隔天数
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static long parseTimeMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = format.parse(time, pos);
        // The ParsePosition overload returns null instead of throwing on a failed parse, and that
        // case maps to 0, the same value an epoch-start input gives.
        return strtodate == null ? 0 : strtodate.getTime();
    }

    public static String formatToday() {
        Date getDays = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(getDays);
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // Returns null when the text does not match the pattern.
        return format.parse(date, pos);
    }

    public static String formatServerTime() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ServerClock.getInstance().getCurrentTime());
    }

    public static String formatMinutes(long currentTime) {
        long thisDayTime = 24 * 60 * 60 * 1000;
        // Strips whole days, then whole hours, from the epoch millis: 90,061,000 ms becomes
        // 3,661,000, then 61,000, giving "1" minute.
        currentTime = currentTime - currentTime / thisDayTime * thisDayTime;
        long hours = 60 * 60 * 1000;
        currentTime = currentTime - currentTime / hours * hours;
        return (currentTime / 1000 / 60) + "";
    }

    public static String formatCurrentDate() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(now);
    }

    // 计算两个时间戳所在日期之间相差的天数（忽略时分秒）
    public static long daysBetweenIgnoringTime(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(time1));
        // Calendar.getInstance uses the default time zone, so both stamps are cut to local
        // midnight before comparing.
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(time2));
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);

        long diff = c2.getTime().getTime() - c1.getTime().getTime();
        // The absolute value makes argument order irrelevant; 23:00 on one day and 01:00 the next
        // both truncate to midnight and give 1.
        return Math.abs(diff / (1000 * 60 * 60 * 24));
    }

    public static String formatDateValue(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }
}
