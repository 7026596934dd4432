/*
 * Copies into `dest` each top-level key of `source` that `dest` lacks, never overwriting existing
 * keys. `Date` values are stored as strings formatted by `TimeUtils.formatDate` in `Locale.CHINA`,
 * except under one fixed key, which keeps the raw `Date`.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
    public static void mergeMissing(final JSONObject source, JSONObject dest) {
        try {
            Iterator<String> itKeys = source.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                if (!dest.has(next)) {
                    Object value = source.get(next);
                    if (!(value instanceof Date) || StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(next)) {
                        dest.put(next, value);
                    } else {
                        dest.put(next, TimeUtils.formatDate((Date) value, Locale.CHINA));
                    }
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
