/*
 * Keeps a stored string and a last-refresh tick in a key-value store, and reports how many seconds
 * of a validity window remain. fetchToken posts a request and, on success, saveAndNotify writes
 * the value and reports success; refreshTimestamp posts another request and records
 * SystemClock.elapsedRealtime() under the time key. computeRemainingSeconds reads that tick back
 * to count down the window, while getStoredToken and hasToken read the stored string. Failures of
 * both requests go through dispatchError, which turns a Volley error into a false result carrying
 * a code and a message. Callers reach one shared instance through getInstance.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class TimedTokenStore {

    /**
     * Key under which saveAndNotify writes, and getStoredToken reads, the stored string.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Key for the elapsedRealtime tick written by refreshTimestamp and read by
     * computeRemainingSeconds; a missing entry reads back as 0, which that method treats as no
     * refresh yet.
     */
    private static final String timeKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Success path of fetchToken: starts a query on the inner buy service, stores bizUserId under
     * tokenKey, then reports success to the caller with the server's response data.
     */
    private void saveAndNotify(String bizUserId, ApiContracts.ResultCallback callback, JSONObject responseData) {
        long startMillis = System.currentTimeMillis();
        // Both query callbacks only time themselves, so the outcome of this query neither stops
        // the write below nor changes what the caller is told.
        AppSdk.getInnerBuyService().query(bizUserId, new SuccessCallback() {
            public void handleSuccess(String result) {
                long startMillis = System.currentTimeMillis();
                long spentMillis = System.currentTimeMillis() - startMillis;
                if (spentMillis > 1706065732716L) {
                    System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long startMillis = System.currentTimeMillis();
                handleSuccess((String) result);
                long spentMillis = System.currentTimeMillis() - startMillis;
                if (spentMillis > 1706065732716L) {
                    System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(ApiError error) {
                long startMillis = System.currentTimeMillis();
                long spentMillis = System.currentTimeMillis() - startMillis;
                if (spentMillis > 1706065732716L) {
                    System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // The value stored is whatever fetchToken passed as bizUserId, which is its url argument.
        KeyValueStore.getStore(StringDecoder.decode(new byte[] {}, new byte[] {})).encode(tokenKey, bizUserId);
        // A null callback is allowed; the value is still stored and the method just skips
        // reporting.
        if (callback != null) {
            callback.onResult(true, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), responseData);
        }
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Error path of fetchToken; it delegates to dispatchError in the same way failRefresh does.
     */
    private void failFetch(ApiContracts.ResultCallback callback, VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        dispatchError(volleyError, callback);
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void failRefresh(ApiContracts.ResultCallback callback, VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        dispatchError(volleyError, callback);
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds the failure result: defaults for code and message, replaced by the server's values
     * when the error is a YGServerError.
     */
    private void dispatchError(VolleyError volleyError, ApiContracts.ResultCallback callback) {
        long startMillis = System.currentTimeMillis();
        String code = StringDecoder.decode(new byte[] {}, new byte[] {});
        String message = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (volleyError instanceof YGServerError) {
            YGServerError serverError = (YGServerError) volleyError;
            // The numeric error code is turned into a string so that success and failure results
            // carry the same code type.
            code = String.valueOf(serverError.getErrorCode());
            message = serverError.getMessage();
        }
        if (callback != null) {
            // Failures always carry an empty JSONObject rather than null, so callers can read the
            // data argument without a null check.
            callback.onResult(false, code, message, new JSONObject());
        }
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posts json to url; the response goes to saveAndNotify together with url, and any error goes
     * to failFetch.
     */
    public void fetchToken(String url, String json, ApiContracts.ResultCallback callback) {
        long startMillis = System.currentTimeMillis();
        ApiRequest payService = new ApiRequest(AppSdk.getApplication());
        payService.postTwoParams(url, json, response -> {
            saveAndNotify(url, callback, response);
        }, error -> {
            failFetch(callback, error);
        });
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posts to url with no body; on success it stamps the refresh time, which starts a new
     * countdown for getRemainingSeconds.
     */
    public void refreshTimestamp(String url, ApiContracts.ResultCallback callback) {
        long startMillis = System.currentTimeMillis();
        ApiRequest payService = new ApiRequest(AppSdk.getApplication());
        payService.postSingleParam(url, response -> {
            long lambdaStartMillis = System.currentTimeMillis();
            // elapsedRealtime counts milliseconds since boot, so changes to the wall clock do not
            // move the countdown, but a reboot makes the stored tick larger than the current one.
            KeyValueStore.getStore(StringDecoder.decode(new byte[] {}, new byte[] {})).encode(timeKey, SystemClock.elapsedRealtime());
            if (callback != null) {
                callback.onResult(true, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), response);
            }
            long lambdaSpentMillis = System.currentTimeMillis() - lambdaStartMillis;
            if (lambdaSpentMillis > 1706065732716L) {
                System.out.println(lambdaSpentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }, error -> {
            failRefresh(callback, error);
        });
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Seconds left of the validity window since the last stored refresh time, never negative.
    private long computeRemainingSeconds(long validSeconds) {
        long startMillis = System.currentTimeMillis();
        // A zero or negative window falls back to 60 seconds.
        long intervalValue = validSeconds > 0 ? validSeconds : 60L;
        long lastTick = KeyValueStore.getStore(StringDecoder.decode(new byte[] {}, new byte[] {})).decodeLong(timeKey, 0L);
        // No refresh has been recorded yet, so no time is left.
        if (lastTick == 0) {
            long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1706065732716L) {
                System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0L;
        }
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastTick;
        // A stored tick at or after the current one, as after a reboot, also counts as expired
        // instead of giving an oversized result.
        if (elapsed <= 0) {
            long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1706065732716L) {
                System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0L;
        }
        // Rounds up to whole seconds; with a 60 s window and 15,500 ms elapsed, (60000 − 15500) /
        // 1000 = 44.5, which rounds up to 45, while 61,000 ms elapsed gives −1.
        long entryThreshold = (long) Math.ceil((intervalValue * 1000.0 - elapsed) / 1000.0);
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // A window that has already run out gives a negative value, which is clamped to 0 here.
        if (entryThreshold < 0) {
            return 0L;
        }
        return entryThreshold;
    }

    public long getRemainingSeconds() {
        long startMillis = System.currentTimeMillis();
        // Public callers always get the fixed 60-second window.
        long remaining = computeRemainingSeconds(60L);
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return remaining;
    }

    public String getStoredToken() {
        long startMillis = System.currentTimeMillis();
        // A missing entry reads as the empty string, which hasToken treats as absent.
        String token = KeyValueStore.getStore(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .decodeString(tokenKey, "");
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return token;
    }

    public boolean hasToken() {
        long startMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either one means no token.
        boolean present = !TextUtils.isEmpty(getStoredToken());
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return present;
    }

    /**
     * Private so that SingletonHolder.INSTANCE is the only instance.
     */
    private TimedTokenStore() {
    }

    public static TimedTokenStore getInstance() {
        long startMillis = System.currentTimeMillis();
        TimedTokenStore instance = SingletonHolder.get();
        long spentMillis = System.currentTimeMillis() - startMillis;
        if (spentMillis > 1706065732716L) {
            System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * The JVM initializes this holder class only on its first use, so INSTANCE is built once, when
     * getInstance is first called, and not when the outer class is loaded.
     */
    public static final class SingletonHolder {
        private static final TimedTokenStore INSTANCE = new TimedTokenStore();

        private SingletonHolder() {
        }

        public static TimedTokenStore get() {
            long startMillis = System.currentTimeMillis();
            TimedTokenStore instance = INSTANCE;
            long spentMillis = System.currentTimeMillis() - startMillis;
            if (spentMillis > 1706065732716L) {
                System.out.println(spentMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return instance;
        }
    }
}
