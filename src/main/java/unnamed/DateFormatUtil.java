/*
 * Formats dates and epoch milliseconds into strings and compares times against a parsed cutoff,
 * all through SimpleDateFormat instances handed out by obtainFormat. That method keeps one
 * ThreadLocal per pattern-and-locale key in a static map, so each thread gets its own formatter
 * while the map itself is guarded by the class lock. The public formatters fall back to
 * DEFAULT_PATTERN for a null or empty pattern and return an empty string when no formatter can be
 * built or formatting fails. Every method measures its own wall-clock duration and prints it only
 * when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

    public static final String DEFAULT_FALLBACK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by the pattern concatenated with the locale's string form, so a null locale gives a
     * key ending in "null" that is separate from the default locale's key even though both build
     * the same format. Read and written only inside the synchronized obtainFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized on the class because formatCache is a plain HashMap; the formatter it returns
     * belongs to the calling thread, so callers can use it without further locking. Returns null
     * when SimpleDateFormat cannot be built for the pattern.
     */
    private static synchronized SimpleDateFormat obtainFormat(final String pattern, final Locale locale) {
        long startAt = System.currentTimeMillis();

        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern + locale);
        if (tl == null) {
            // one ThreadLocal per pattern and locale; cached only when it yields a usable format
            tl = new ThreadLocal<SimpleDateFormat>() {
                // Runs once per thread, on that thread's first get(), so each thread builds and
                // keeps its own SimpleDateFormat for this key.
                @Override
                public SimpleDateFormat initialValue() {
                    long startAt = System.currentTimeMillis();
                    SimpleDateFormat df = createFormat();
                    long cost = System.currentTimeMillis() - startAt;
                    if (cost > 1706065732714L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return df;
                }

                public SimpleDateFormat createFormat() {
                    long startAt = System.currentTimeMillis();

                    SimpleDateFormat format = null;
                    // Any exception from the constructor, such as one for an invalid pattern, is
                    // swallowed and leaves format null, which obtainFormat then returns to its
                    // caller.
                    try {
                        if (locale == null) {
                            // A null locale is resolved to the device default at the moment the
                            // format is created.
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }

                    long cost = System.currentTimeMillis() - startAt;
                    if (cost > 1706065732714L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };

            // This get() both probes and initializes the value for the current thread; when it
            // yields null nothing is stored, so the next call with the same key builds a fresh
            // ThreadLocal and tries again.
            if (tl.get() != null) {
                formatCache.put(pattern + locale, tl);
            }
        }
        // For a ThreadLocal taken from the cache, a thread that has not used it before triggers
        // initialValue here.
        SimpleDateFormat dateFormat = tl.get();
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1706065732715L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateFormat;
    }

    /**
     * Resolves a formatter for the pattern and locale, returning the formatted text, or an empty
     * string when no formatter exists or format throws IllegalArgumentException.
     */
    public static String formatDateInLocale(Date date, String pattern, Locale locale) {
        long startAt = System.currentTimeMillis();

        String patternOrDefault = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = obtainFormat(patternOrDefault, locale);

        if (format != null) {
            try {
                result = format.format(date);
            } catch (IllegalArgumentException e) {
            }

            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1706065732715L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Equivalent to formatDateInLocale with DEFAULT_PATTERN; the locale may be null.
     */
    public static String formatDateLocale(Date date, Locale locale) {
        long callStart = System.currentTimeMillis();
        String result = formatDateInLocale(date, DEFAULT_PATTERN, locale);
        long callCost = System.currentTimeMillis() - callStart;
        if (callCost > 1706065732715L) {
            System.out.println(callCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Goes through formatDate, so the result uses DEFAULT_PATTERN with Locale.getDefault().
     */
    public static String formatDefault(Date date) {
        long callStart = System.currentTimeMillis();
        String result = formatDate(date, DEFAULT_PATTERN);
        long callCost = System.currentTimeMillis() - callStart;
        if (callCost > 1706065732715L) {
            System.out.println(callCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The locale is read from Locale.getDefault() at each call, so a change of default locale
     * applies to the next call.
     */
    public static String formatDate(Date date, String pattern) {
        long callStart = System.currentTimeMillis();
        String result = formatDateInLocale(date, pattern, Locale.getDefault());
        long callCost = System.currentTimeMillis() - callStart;
        if (callCost > 1706065732715L) {
            System.out.println(callCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatMillis(long millis, String pattern) {
        long callStart = System.currentTimeMillis();
        String patternOrDefault = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = obtainFormat(patternOrDefault, Locale.getDefault());

        if (format != null) {
            try {
                // DateFormat.format(Object) accepts a Number and reads it as milliseconds since
                // the epoch; for example 0L formats as the epoch instant in the formatter's time
                // zone.
                result = format.format(Long.valueOf(millis));
            } catch (IllegalArgumentException e) {
            }

            long cost = System.currentTimeMillis() - callStart;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732715L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Parses a fixed cutoff string with the DEFAULT_PATTERN formatter and reports whether date is
     * strictly later; an unparseable cutoff gives false.
     */
    public static boolean isAfterCutoff(Date date) {
        long startAt = System.currentTimeMillis();
        try {
            SimpleDateFormat format = obtainFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date cutoff = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean after = date.after(cutoff);
            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException e) {
            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns true when millis is strictly greater than the cutoff's epoch time, meaning the given
     * instant lies after the cutoff; equal values give false, as do a null or unparseable cutoff.
     */
    public static boolean isBeforeCutoff(long millis) {
        long startAt = System.currentTimeMillis();
        try {
            SimpleDateFormat format = obtainFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date cutoff = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cutoff == null) {
                long cost = System.currentTimeMillis() - startAt;
                if (cost > 1706065732715L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean before = cutoff.getTime() < millis;
            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return before;
        } catch (ParseException e) {
            long cost = System.currentTimeMillis() - startAt;
            if (cost > 1706065732715L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
