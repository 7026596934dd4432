// Stand-in for the Sensors Analytics SDK's date formatter (the SDK's own format, yyyy-MM-dd HH:mm:ss.SSS).
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate(Date date, Locale locale) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale).format(date);
    }
}
