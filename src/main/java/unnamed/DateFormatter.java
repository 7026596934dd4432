package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats dates in the DateStyle patterns (day by default) and counts days between two formatted days. */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    /** Whole days from {@code to} to {@code from} (both YYYY_MM_DD); 0 when either can't be read. */
    public static long daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        try {
            long diff = format.parse(from).getTime() - format.parse(to).getTime();
            return TimeUnit.MILLISECONDS.toDays(diff);
        } catch (ParseException e) {
            return 0;
        }
    }
}
