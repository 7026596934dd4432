/*
 * Mutable holder of SDK settings as public fields, with no validation; every field keeps its Java
 * default (false, 0 or null) until assigned.
 */
package unnamed;

import android.content.Context;

/**
 * sdk global config
 */
public class SdkOptions {
    public Context context;

    public boolean isDebug;

    public boolean isAutoLogin;

    public String url;
    public String token;
    public String userName;

    public int maxCount;
    public int pageSize;

    public boolean isEnabled;
    public boolean isSilent;
    public int retryCount;
    public int timeout;

    public boolean enableLog;
}
