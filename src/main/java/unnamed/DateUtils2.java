/*
 * Static helpers that turn timestamp strings or epoch seconds into Date objects and format the
 * current time. Parse failures print a stack trace and return null instead of throwing.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间字符串（yyyy-MM-dd HH:mm:ss）转Date
     */
    public static Date parseDateTime(String dateString) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        Date date;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    public static Date parseDateOrEpoch(String dateString) {
        // Strings without "GMT" are read as epoch seconds: "60" becomes 60000 ms. A non-numeric
        // string hits the catch and returns null silently. A null argument throws
        // NullPointerException here, before any try.
        if (dateString.indexOf("GMT") < 0) {
            try {
                return new Date(Long.valueOf(dateString) * 1000);
            } catch (Exception e) {
                return null;
            }
        }
        // Locale.US keeps English day and month names parseable whatever the device locale. The
        // pattern expects an HTTP-style date ending in a literal GMT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        Date date;
        try {
            date = simpleDateFormat.parse(dateString.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * 将unix时间（秒）转Date
     */
    public static Date fromEpochSeconds(Long seconds) {
        try {
            // A null argument fails when it is unboxed, and the catch turns that into a null
            // result.
            return new Date(seconds * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String nowAsString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        return simpleDateFormat.format(new Date());
    }

    public static boolean isAfter(Date d1, Date d2) {
        // Checks for strictly later: equal times, or either argument null, yield false.
        return d1 != null && d2 != null && d1.getTime() - d2.getTime() > 0;
    }

}
