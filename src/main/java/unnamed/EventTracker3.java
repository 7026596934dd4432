/*
 * Builds analytics events as JSON and hands them on for reporting. A caller starts with newEvent,
 * which creates an EventBuilder that ReportUtil has already filled with device data. The caller
 * adds fields through put, withContent and withScene, then ends with send or sendNow. send goes
 * through report and dispatch to one lazily fetched AnalyticsTracker that all events share, while
 * sendNow goes straight to EventReporter3. A builder has no locking of its own around its params.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import com.blankj.utilcode.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker3 {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled on the first dispatch and kept from then on; every event sent through send or report
     * shares it.
     */
    private static AnalyticsTracker reporter;

    /**
     * Each call returns a new builder, so fields never carry over from one event to the next.
     */
    public static EventBuilder newEvent(String event) {
        long _taskStartTime = System.currentTimeMillis();
        {
            EventBuilder _tempReturn = new EventBuilder(event);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065737758L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    private static void dispatch(String event, JSONObject payload) {
        long _taskStartTime = System.currentTimeMillis();
        {
            // Double-checked: the outer test skips the lock once the tracker is set, and the inner
            // test stops two threads that both saw null from each fetching it.
            if (reporter == null) {
                synchronized (EventTracker3.class) {
                    if (reporter == null) {
                        reporter = AnalyticsTracker.getInstance();
                    }
                }
            }
            // The payload passed here is the builder's own JSONObject, not a copy made at this
            // point.
            reporter.reportEventData(event, payload);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065737758L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Lets a caller send a ready payload without a builder; it only forwards to dispatch.
     */
    public static void report(String event, JSONObject payload) {
        long _taskStartTime = System.currentTimeMillis();
        {
            dispatch(event, payload);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065737758L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public static class EventBuilder {
        private final String eventName;
        private final JSONObject params;

        /**
         * ReportUtil adds the device data before the constructor returns, so those keys exist
         * before any put; a later put with the same key replaces the value, as JSONObject.put
         * does.
         */
        public EventBuilder(String event) {
            eventName = event;
            params = new JSONObject();
            ReportUtil.reportDeviceInfo(this);
        }

        public EventBuilder put(@NonNull String key, @Nullable Object value) {
            long _taskStartTime = System.currentTimeMillis();
            {
                // Empty or null keys and null values are dropped without notice and the chain goes
                // on; for example put("a", null) leaves params unchanged.
                if (TextUtils.isEmpty(key) || value == null) {
                    long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                    if (_taskEndTime > 1706065737757L) {
                        System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return this;
                }

                try {
                    // JSONObject.put throws JSONException for values such as NaN or infinite
                    // doubles; the exception is logged, the field is skipped, and the builder
                    // stays usable.
                    params.put(key, value);
                } catch (JSONException e) {
                    LogUtil.logThrowableSilently(e);
                }
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065737757L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public void send() {
            long _taskStartTime = System.currentTimeMillis();
            {
                // The debug text is built only when logging is on, so the string joining and JSON
                // formatting cost nothing otherwise.
                if (LogUtil.getEnabled()) {
                    LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                report(eventName, params);
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065737757L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        public void sendNow() {
            long _taskStartTime = System.currentTimeMillis();
            {
                if (LogUtil.getEnabled()) {
                    LogUtil.printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                // Skips report and dispatch and hands the event to the EventReporter3 bound to the
                // application from AppSdk.
                EventReporter3.getInstance(AppSdk.getApplication()).dispatchEvent(eventName, params);
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065737757L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        /**
         * A null config returns the builder unchanged, so callers can chain without checking
         * first.
         */
        public EventBuilder withContent(@Nullable ContentConfig cfg) {
            long _taskStartTime = System.currentTimeMillis();
            {
                if (cfg == null) {
                    long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                    if (_taskEndTime > 1706065737757L) {
                        System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return this;
                }

                ReportUtil.reportContent(this, cfg);
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065737757L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public EventBuilder withScene(@Nullable SceneConfig cfg) {
            long _taskStartTime = System.currentTimeMillis();
            {
                if (cfg == null) {
                    long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                    if (_taskEndTime > 1706065737757L) {
                        System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return this;
                }

                // ReportUtil writes the scene fields into this builder, just as withContent has
                // ReportUtil write content fields.
                ReportUtil.reportScene(this, cfg);
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065737757L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }
    }
}
