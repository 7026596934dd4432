/*
 * Holds one ad's configuration and result as public mutable fields, plus two derived checks. A
 * config counts as default when it has no token, and it is enabled by an explicit override when
 * one is set, otherwise by defaultEnabled, so callers can force a state without losing the
 * default.
 */
package unnamed;

import java.util.List;

public class AdConfig {
    public boolean defaultEnabled = true;
    /**
     * Boxed so that null can mean no override; any non-null value wins over defaultEnabled in
     * isEnabled.
     */
    public Boolean enabledOverride;

    public TimestampFlag scene;
    public String placement;
    public String adUnitId;
    public int maxCount = 1;
    public List<String> urls;
    public boolean preload;
    public int retryCount;
    public boolean autoPlay;
    public long expireTime;
    public int priority;
    public int resultCode;
    public String token;
    public boolean valid;
    public int sourceId;
    public boolean active;
    public String payload;

    /**
     * TextUtils.isEmpty is true for both null and an empty token, so either case counts as
     * default.
     */
    public boolean isDefault() {
        return android.text.TextUtils.isEmpty(token);
    }

    /**
     * The negative values sit apart from the HTTP-style 200 and 500 codes.
     */
    public interface ResultCode {
        int ERROR_UNKNOWN = -1;
        int ERROR_NETWORK = -2;
        int ERROR_SERVER = 500;
        int SUCCESS = 200;
    }


    public boolean isEnabled() {
         long startTime = System.currentTimeMillis();




        boolean enabled;
        // Example: an override of FALSE with defaultEnabled true gives false, and a null override
        // gives true.
        if (this.enabledOverride != null) {
            enabled = this.enabledOverride;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732647L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        } else {
            enabled = this.defaultEnabled;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732647L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
    }
}
