/*
 * Formats ad metadata for display: elapsed time since a timestamp, a check for app-download ads,
 * and counts scaled to units of ten thousand. The three static helpers share no state and can be
 * called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdUtils {

    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    private static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    private static final long SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY;

    public static String formatRelativeTime(String parseTimeText) {
        try {
            // Both the date pattern and every suffix below come from StringDecoder; any parse
            // failure, or any other Throwable, falls through to returning the input text
            // unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = simpleDateFormat.parse(parseTimeText);
            if (date == null) {
                return parseTimeText;
            }
            long parseTime = date.getTime();
            long now = System.currentTimeMillis();
            // A timestamp in the future has no elapsed time to describe, so the original text is
            // shown instead.
            if (now < parseTime) {
                return parseTimeText;
            }

            // Elapsed seconds are bucketed by the first threshold they fall below; for example,
            // 7,200 seconds passes the minute and hour checks and yields 7200 / 3600 = 2 with the
            // hour suffix.
            long period = (now - parseTime) / 1000;
            // Anything under sixty seconds gets a fixed text with no number.
            if (period < SECONDS_PER_MINUTE) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (period < SECONDS_PER_HOUR) {
                return (int)(period / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (period < SECONDS_PER_DAY) {
                return (int)(period / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (period < SECONDS_PER_MONTH) {
                return (int)(period / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (period < SECONDS_PER_YEAR) {
                // Months are counted as 30 days and years as 365, so 400 days is 1 year while 360
                // days is 360 / 30 = 12 months.
                return (int)(period / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return (int)(period / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable t) {
        }
        return parseTimeText;
    }

    public static boolean isAppDownloadAd(NativeResponse res) {
        // All five conditions must hold: action type 2 plus non-empty version, publisher,
        // permission link and privacy link.
        return res.getAdActionType() == 2
                && !TextUtils.isEmpty(res.getAppVersion())
                && !TextUtils.isEmpty(res.getPublisher())
                && !TextUtils.isEmpty(res.getAppPermissionLink())
                && !TextUtils.isEmpty(res.getAppPrivacyLink());
    }

    public static String formatCount(int count) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative counts are shown as 0, and counts below 10,000 are appended as they are.
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            // For example, 12,345 gives 1, then the remainder 2,345 adds one truncated digit, 2,
            // after the separator, then the unit suffix; 20,000 has no remainder and becomes 2
            // plus the suffix.
            sb.append(count / 10000);
            int mod = count % 10000;
            if (mod > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(mod / 1000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

}
