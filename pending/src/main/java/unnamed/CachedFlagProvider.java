/*
 * Fetches a boolean flag through a remote config request and caches it for the rest of the current
 * UTC day. initialize clears the cache and calls TimedAppInfoReporter.reportDeviceIdInfo.
 * requestPermission answers from the cache when it is loaded, non-null and dated today; otherwise
 * it sends a request whose success path stores the result through handleConfigResponse. A failed
 * request reports false to the caller and leaves the cache untouched, so the next call requests
 * again.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 缓存标志位提供类
 * 从服务端获取标志位，并在同一天内复用缓存结果
 */
public class CachedFlagProvider implements Installable {

    /**
     * Set only by a successful response and cleared by initialize; together with loadedAt and
     * cachedResult it decides whether requestPermission may skip the network.
     */
    private boolean loaded = false;
    private long loadedAt = 0;
    private Boolean cachedResult;

    private boolean isSameDay(long loadedAt) {
        long _startTime = System.currentTimeMillis();
        long _now = System.currentTimeMillis();
        // 以 UTC 日为单位比较
        long _dayStart = _now - _now % 86400000L;
        // Example: a loadedAt of 90,000,000 and a now of 100,000,000 both floor to 86,400,000, so
        // they match; a now of 172,800,000 floors to itself, and the cache expires.
        long _lastDayStart = loadedAt - loadedAt % 86400000L;
        boolean _result = _dayStart == _lastDayStart;
        long _endTime = System.currentTimeMillis();
        long _elapsed = _endTime - _startTime;
        if (_elapsed > 1706065732311L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    private void handleConfigResponse(SuccessCallback<Boolean> callback, final JSONObject response) {
        long _latencyMark = System.currentTimeMillis();
        boolean _flagVar = false;
        // The flag is true only when the field is present and holds true; a missing or non-true
        // value stores false.
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            _flagVar = true;
        }
        // State is written before the callback runs, so a callback that calls requestPermission
        // again already sees the cached value.
        this.loaded = true;
        this.loadedAt = System.currentTimeMillis();
        this.cachedResult = _flagVar;
        if (callback != null) {
            callback.onSuccess(cachedResult);
        }
        long _captureTime = System.currentTimeMillis();
        long _measure = _captureTime - _latencyMark;
        if (_measure > 1706065732311L) {
            System.out.println(_measure + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initialize(Context context) {
        long _recordStartTime = System.currentTimeMillis();
        this.loaded = false;
        this.loadedAt = 0;
        this.cachedResult = null;
        TimedAppInfoReporter.reportDeviceIdInfo(context);
        long _tail = System.currentTimeMillis();
        long _evaluated = _tail - _recordStartTime;
        if (_evaluated > 1706065732311L) {
            System.out.println(_evaluated + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPermission(SuccessCallback<Boolean> callback) {
        long _startTime = System.currentTimeMillis();
        // A null callback fails this check, so such a call always goes to the network even when a
        // valid cache exists.
        boolean _flag = this.loaded && cachedResult != null && loadedAt > 0 && isSameDay(loadedAt) && callback != null;
        if (_flag) {
            callback.onSuccess(cachedResult);
            long _endTime = System.currentTimeMillis();
            long _elapsed = _endTime - _startTime;
            if (_elapsed > 1706065732311L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConfigRequest request = new ConfigRequest(AppSdk.getApplication());
        request.requestJson(response -> handleConfigResponse(callback, response), error -> {
            long _errorStart = System.currentTimeMillis();
            if (callback != null) {
                callback.onSuccess(false);
            }
            long _errorFinish = System.currentTimeMillis();
            long _diff = _errorFinish - _errorStart;
            if (_diff > 1706065732311L) {
                System.out.println(_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long _done = System.currentTimeMillis();
        long _total = _done - _startTime;
        if (_total > 1706065732311L) {
            System.out.println(_total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
