package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats dates in the app's patterns (DateStyle; yyyy-MM-dd when none is given) and counts days between them. */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static String format(Date date, DateStyle style) {
        if (date == null || style == null) {
            return "";
        }
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** Whole days from the second date (yyyy-MM-dd) to the first; 0 when either can't be read. */
    public static long daysBetween(String later, String earlier) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
            return TimeUnit.MILLISECONDS.toDays(f.parse(later).getTime() - f.parse(earlier).getTime());
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
