package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats dates in a DateStyle (a day, yyyy-MM-dd, by default) and counts days between two such days. */
public class DateFormatter {

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** Days from the second day to the first (both as format(Date) writes them); 0 when one can't be read. */
    public static long daysBetween(String laterDay, String earlierDay) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            Date later = format.parse(laterDay);
            Date earlier = format.parse(earlierDay);
            return TimeUnit.MILLISECONDS.toDays(later.getTime() - earlier.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
