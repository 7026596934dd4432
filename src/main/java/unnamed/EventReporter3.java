/*
 * Builds app, ad and user actions into named JSON events and sends each one down one of a few
 * paths from a single shared reporter. Most report methods put values under fixed keys in a
 * JSONObject and pass it to dispatchEvent. dispatchEvent keeps the event in an in-memory queue
 * while DeviceInfoProvider.isBiddingEnabled() returns true, and otherwise hands it to the
 * ConfigStoreSaver for background storage. flushPending later replays that queue. The ad-related
 * methods pass their arguments unchanged to EventReporter2, and a static tag set by setPendingTag
 * is attached to the next reportEventAndTag call and then cleared.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 {

    /**
     * The one shared reporter, built by the first getInstance call and returned by every later
     * call. The Context passed on later calls is ignored.
     */
    private static EventReporter3 instance;
    private Context context;
    /**
     * Receives every event that dispatchEvent does not queue, and every URL that
     * reportUrlWithTimestamp accepts.
     */
    private ConfigStoreSaver eventCache;
    /**
     * Events held back by dispatchEvent, in the order they arrived, with duplicates kept. The list
     * stays null until the first event is queued, so readers must check for null.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * A one-shot tag shared by all callers. setPendingTag writes it, and only reportEventAndTag
     * reads and clears it.
     */
    private static volatile String pendingTag;

    private EventReporter3(Context context) {
        // Keeps the application context rather than the caller's context, so the long-lived
        // singleton does not hold on to whichever Activity or Service first asked for it.
        this.context = context.getApplicationContext();
        eventCache = new ConfigStoreSaver(this.context);
    }

    /**
     * Returns true when savedTime has the same day-of-year as the current time in the default time
     * zone; only that field is compared, not the year. For example, a time taken at 08:00 compared
     * at 22:00 on the same date gives true, and any time from the previous date gives false
     * because its day-of-year is one lower.
     */
    private boolean isSameDay(long savedTime) {
        long startTime = System.currentTimeMillis();
        Calendar savedCalendar = Calendar.getInstance();
        savedCalendar.setTimeInMillis(savedTime);
        Calendar currentCalendar = Calendar.getInstance();
        boolean result = savedCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Stores a tag for the next reportEventAndTag call. Calling this again before that call
     * replaces the earlier tag, and a null or empty tag means nothing will be attached.
     */
    public static void setPendingTag(String tag) {
        long startTime = System.currentTimeMillis();
        pendingTag = tag;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps a source string to an ad network constant by comparing it with three fixed strings in
     * turn, and the first match wins. A null source or any other value falls through to ADN.other,
     * because equals on a non-null string returns false for null.
     */
    private UROIAdEnum.ADN toAdNetwork(String source) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.bytedance_pangle;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.gdt;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            UROIAdEnum.ADN result = UROIAdEnum.ADN.baidu;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        UROIAdEnum.ADN other = UROIAdEnum.ADN.other;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return other;
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building one. If
     * the constructor throws, instance stays null and the error reaches the caller, so the next
     * call tries again.
     */
    public static EventReporter3 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter3.class) {
                    if (instance == null) {
                        instance = new EventReporter3(context);
                    }
                }
            }
            EventReporter3 result = instance;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732787L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } catch (Throwable err) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732787L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw err;
        }
    }

    /**
     * Appends the event to the in-memory queue, creating the list on first use. The payload is
     * stored by reference, so later changes to that JSONObject will show up when it is replayed.
     */
    private void queueEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, data));
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses jsonStr and writes fieldName and fieldValue under two fixed keys inside a nested
     * object, then returns the serialized root. Repeated calls overwrite those two keys rather
     * than adding new ones. Any failure, such as null or malformed JSON, prints the stack trace
     * and returns the input string unchanged.
     */
    public static String addNestedFields(String jsonStr, String fieldName, String fieldValue) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject nested = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject also returns null when the key holds something other than an object,
            // so such a value is replaced by a fresh empty object.
            if (nested == null) {
                nested = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested);
            }

            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldName);
            // org.json drops a key whose value is put as null, so a null fieldValue leaves this
            // key absent.
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fieldValue);
            String result = root.toString();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return jsonStr;
        }
    }

    /**
     * Sends two fixed pairs straight to DeviceInfoProvider.setReportData under a fixed key,
     * without going through dispatchEvent, so this data is never queued. If a put fails, the error
     * is printed and the partly filled object is still sent.
     */
    public void reportAppStart() {
        long startTime = System.currentTimeMillis();
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceLocator.getInstance(DeviceInfoProvider.class)
                .setReportData(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732787L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes every argument unchanged to EventReporter2.reportRecordDetailedTypeZero. Nothing is
     * built or queued here.
     */
    public void reportAdImpression(TextWrapper network, String adName, String scene, int status, @Nullable Map<String, Object> extras, Map<String, Object> revenue) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).reportRecordDetailedTypeZero(network, adName, scene, status, extras, revenue);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new record from AdRecordFactory on every call and registers it with
     * AppEventTracker's lifecycle callbacks. No event is built and dispatchEvent is not called.
     */
    public void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        AppEventTracker.getInstance(context).registerLifecycleCallbacks(new AdRecordFactory().newAdRecord());
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732787L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps eventName under one fixed key and dispatches it under a fixed event name. A JSON error
     * is printed and nothing is sent.
     */
    public void reportEventName(String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportEventName, but it also attaches the pending tag when one is set. The same params
     * object goes first to dispatchEvent and then to InstanceProvider.onEvent, so both receive
     * identical data.
     */
    public void reportEventAndTag(String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // The tag is used once: it is cleared right after being copied, so a second call
            // without a new setPendingTag carries no tag.
            if (!TextUtils.isEmpty(pendingTag)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
                pendingTag = null;
            }

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            InstanceProvider.getInstance().onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732787L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the request arguments unchanged to EventReporter2.reportTypeThree.
     */
    public void reportAdRequest(String adType, String adId, String position, int action, @Nullable Map<String, Object> requestData) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).reportTypeThree(adType, adId, position, action, requestData);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes every argument unchanged to EventReporter2.reportRecordDetailed.
     */
    public void reportAdLoad(TextWrapper network, String adName, String popupSource, int status, @Nullable Map<String, Object> extras, Map<String, Object> revenue) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).reportRecordDetailed(network, adName, popupSource, status, extras, revenue);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has three outcomes. An empty url or a timestamp of zero or less logs a warning and stops. A
     * timestamp from a different day-of-year, for example one taken yesterday, also logs a warning
     * and stops. Otherwise the URL gets two query parameters and is passed to
     * eventCache.fetchConfig. This path never goes through dispatchEvent, so the queue flag has no
     * effect on it.
     */
    public void reportUrlWithTimestamp(String url, long timestamp) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!isSameDay(timestamp)) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Appends the current time, not the timestamp argument, so every accepted call
            // produces a different URL.
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
            String urlToSend = builder.build().toString();
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + urlToSend);
            eventCache.fetchConfig(urlToSend);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732788L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject row = new JSONObject();
        try {
            row.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            row.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), row);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The provider flag is read again on every call, so events switch between queueing and storing
     * as soon as it changes. data may be null, as with reportEmpty or a null map in reportMap, and
     * it is passed on as it is.
     */
    public void dispatchEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // Held back while the provider says so; flushPending replays the queue.
        if (ServiceLocator.getInstance(DeviceInfoProvider.class).isBiddingEnabled()) {
            queueEvent(eventName, data);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732787L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // Once the flag is off, events go straight to the cache and are never added to
            // pendingEvents.
            eventCache.storeDataInBackground(eventName, data);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732787L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Puts key into data under a fixed key and dispatches it under a fixed event name. A null data
     * is replaced by a new empty object. A non-null data is changed in place, so the caller's
     * object gains the key too.
     */
    public void reportNamedEvent(String key, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the status arguments unchanged to EventReporter2.sendWithCallbacks.
     */
    public void reportAdStatus(int statusCode, String adId, String slotId, String timestamp, String pageName) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).sendWithCallbacks(statusCode, adId, slotId, timestamp, pageName);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends nothing when name is null or empty. extraData and actionName are each added only when
     * they are non-empty, so an event can carry one, two or three fields.
     */
    public void reportConditional(String actionName, String name, String extraData) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(name)) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732787L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(extraData)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            }
            if (!TextUtils.isEmpty(actionName)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732787L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the display arguments unchanged to EventReporter2.reportRecord.
     */
    public void reportAdDisplay(TextWrapper network, String adName, String action, int status, @Nullable Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).reportRecord(network, adName, action, status, extras);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportIdle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses key itself as the event name, unlike most methods here, which use fixed names. A null
     * map dispatches a null payload. The broad catch also covers failures while the map is turned
     * into a JSONObject, in which case nothing is dispatched.
     */
    public void reportMap(String key, Map<?, ?> map) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = map == null ? null : new JSONObject(map);
            dispatchEvent(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732787L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches a fixed event name with no payload. It still follows the same queue-or-store rule
     * in dispatchEvent.
     */
    public void reportEmpty() {
        long startTime = System.currentTimeMillis();
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps eventName under one fixed key and dispatches it under a fixed event name.
     */
    public void reportSingleEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the failure arguments unchanged to EventReporter2.reportRecordTypeZero.
     */
    public void reportAdFailure(TextWrapper network, String adName, String action, int status, @Nullable Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        EventReporter2.getInstance(context).reportRecordTypeZero(network, adName, action, status, extras);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the timestamp exactly as given, with no range or same-day check, unlike
     * reportUrlWithTimestamp.
     */
    public void reportTimedEvent(String eventName, long timestamp) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With forceClean true nothing happens: the queue is kept and AppEventTracker is not flushed.
     * With false, each queued event is replayed in order through dispatchEvent. dispatchEvent
     * reads the provider flag again, so the flag needs to be off by the time this runs for the
     * events to reach the cache.
     */
    public void flushPending(boolean forceClean) {
        long startTime = System.currentTimeMillis();
        if (!forceClean) {
            List<PendingEvent> events = pendingEvents;
            if (events != null) {
                for (PendingEvent event : events) {
                    dispatchEvent(event.name, event.payload);
                }
                // The list is cleared only after the loop and then reused, so events queued later
                // start from an empty list.
                pendingEvents.clear();
            }
            // The tracker is flushed even when no events were queued or the list was never
            // created.
            AppEventTracker.getInstance(context).flush();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adType must be non-null because getValue is called on it. The city comes from the current
     * UserInfo, and when there is no user the null value leaves the key out. revenue is added only
     * when it is above zero, so zero or negative amounts are omitted. Entries from extraData are
     * written last, so a key that matches a built-in field replaces it.
     */
    public void reportAdDetail(int eventType, TextWrapper adType, String scene, String source, long revenue, Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType.getValue());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            UserInfo userInfo = ServiceLocator.getInstance(UserService.class).getUserInfo();
            String cityCode = userInfo != null ? userInfo.getCurrentCity() : null;
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityCode);
            if (revenue > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), revenue);
            }

            if (extraData != null) {
                // Each entry goes through JSONObject.put, so a null value drops that key instead
                // of storing null.
                for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportEventAndTag, but the tag is passed in and the shared pendingTag is neither read
     * nor cleared. An empty tag is left out. The same object is sent to dispatchEvent and then to
     * InstanceProvider.onEvent.
     */
    public void reportWithTag(String eventName, String tag) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(tag)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            }

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            InstanceProvider.getInstance().onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * actionCode is always stored. A null actionName or popupSource leaves its key out, because
     * org.json drops null values. extraData is added only when it is non-empty.
     */
    public void reportCodeEvent(int actionCode, String actionName, String popupSource, String extraData) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupSource);
            if (!TextUtils.isEmpty(extraData)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
            }

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportNamedEvent: a null data becomes an empty object, and a non-null data is
     * changed in place before it is dispatched.
     */
    public void reportObjectEvent(String key, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732788L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs an event name with its payload for the pending queue. The payload is kept by
     * reference, not copied. As a non-static inner class, each instance also holds a reference to
     * its reporter.
     */
    public class PendingEvent {
        public String name;
        public JSONObject payload;

        public PendingEvent(String name, JSONObject payload) {
            this.name = name;
            this.payload = payload;
        }
    }
}
