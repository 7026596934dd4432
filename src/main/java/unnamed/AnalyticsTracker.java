/*
 * Collects device and app attributes into a fixed map, merges them with a persisted JSON store and
 * each call's payload, and hands the result to JsonRequestManager. Every public report method goes
 * through handleEvent, directly or via sendEvent. handleEvent first checks consent with
 * PrivacyManager, and without consent it queues the event in pendingEvents instead of sending it.
 * A later initialize(false) rebuilds the install id and device map, replays the queue in the order
 * events were added, and then empties it. All access to the persisted store happens while holding
 * the jsonStore lock, and the single instance comes from a holder class.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报模块：用于上报各类数据以及事件。
 */
public class AnalyticsTracker {

    /**
     * Three string constants, each produced by StringDecoder when the interface is first
     * initialized.
     */
    public interface Keys {

        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * An event held back while start-up is deferred; sent again from {@link #initialize(boolean)}.
     */
    public class PendingEvent {

        /**
         * Selects the branch taken in handleEvent when the event is replayed.
         */
        public String eventType;

        /**
         * Used as the destination argument for the device-enriched branch; it is null for events
         * queued by reportData and reportWithCallback.
         */
        public String eventName;

        public JSONObject payload;

        /**
         * Stores the references as given, so changes made to payload before replay appear in the
         * replayed event.
         */
        public PendingEvent(String eventType, String eventName, JSONObject payload) {
            this.eventType = eventType;
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    /**
     * The JVM initializes instance on the first access to this holder class, so the private
     * constructor runs once, lazily, and without explicit locking.
     */
    public static class InstanceHolder {
        private static final AnalyticsTracker instance = new AnalyticsTracker();

        private InstanceHolder() {}

        /**
         * Returns the field created at class initialization; the surrounding elapsed-time check
         * prints only when the delta exceeds the long constant.
         */
        public static AnalyticsTracker getInstance() {
            long start = System.currentTimeMillis();

            AnalyticsTracker tracker = instance;

            long delta = System.currentTimeMillis() - start;
            if (delta > 1706065732713L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tracker;
        }
    }

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Persisted JSON that is folded into device-enriched reports; it is also the lock object for
     * every read and write of the store.
     */
    private final JsonStore jsonStore;

    /**
     * readSetting supplies the last recorded day string that isSameDay compares against; this
     * class only reads it.
     */
    private final SettingsManager dailyStore;

    /**
     * Created on the first enqueue; null means nothing has been queued since construction.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Android ID, filled in by the constructor or by initialize(false); it is added to the device
     * map only when non-empty.
     */
    private String installId = null;

    /**
     * Unmodifiable map from collectDeviceInfo; it stays null until consent exists at construction
     * or initialize(false) runs.
     */
    private Map<String, Object> deviceInfo;

    private SimpleDateFormat dateFormat;

    /**
     * Routes by eventType. One type builds a content object from deviceInfo, then copies in the
     * stored JSON, then the payload, adds network and same-day fields, and sends it to eventName.
     * Two other types copy the payload into a fresh object and post it, immediately or deferred,
     * passing the listeners. Any other type is dropped silently.
     */
    private void handleEvent(String eventType, String eventName, JSONObject payload, Callbacks.SuccessListener<JSONObject> onSuccess, Callbacks.ErrorListener onFailure) {
        long start = System.currentTimeMillis();

        // Without consent nothing is built or sent. The arguments are queued, but the listeners
        // are not, so a queued callback report never reaches onSuccess or onFailure.
        if (!PrivacyManager.getInstance().isAgreed()) {
            enqueue(eventType, eventName, payload);
            long delta = System.currentTimeMillis() - start;
            if (delta > 1706065732713L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
                JSONObject content = new JSONObject(deviceInfo);
                // The store is read under the same lock used by mergeIntoStore, removeFromStore
                // and clearStore, so a report never sees a half-written update.
                synchronized (jsonStore) {
                    ReportHelper.copyJson(jsonStore.loadJson(), content);
                }
                ReportHelper.copyJson(payload, content);

                String networkType = NetworkTypeHelper.describeNetwork(AppSdk.getApplication());
                // Stores a boolean that is true only when the network description equals one
                // particular decoded value, next to the raw description itself.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
                long local = System.currentTimeMillis();
                // Flags whether the current time falls on the day last recorded in dailyStore; it
                // is true when no day has been recorded yet.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDay(local));
                // Copies one device-map entry into content only when content already has a certain
                // key and deviceInfo also holds the entry.
                if (content.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                JsonRequestManager.getInstance().sendJsonTo(eventName, content);
            } else {
                // handle event report
                JSONObject data = new JSONObject();
                ReportHelper.copyJson(payload, data);
                // Only this branch uses the listeners; the device-enriched branch above ignores
                // them.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
                    JsonRequestManager.getInstance().postJson(data, onSuccess, onFailure);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
                    JsonRequestManager.getInstance().postJsonDeferred(data, onSuccess, onFailure);
                }
            }
        } catch (JSONException e) {
            // A JSONException from building the content is printed and swallowed; the event is not
            // queued again.
            e.printStackTrace();
        }

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the device map with each fallible lookup in its own try, so a failure drops only its
     * own entries. The result is wrapped unmodifiable so deviceInfo can't be changed through it
     * later.
     */
    private Map<String, Object> collectDeviceInfo() {
        long start = System.currentTimeMillis();

        final Map<String, Object> map = new HashMap<>();

        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final DeviceInfoProvider deviceInfoProvider;
        // If the ServiceLocator lookup or either provider call throws, the remaining provider
        // entries are skipped silently; an entry already put before the throw stays.
        try {
            deviceInfoProvider = ServiceLocator.getInstance(DeviceInfoProvider.class);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getSourceName());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getSDKVersionCode());
        } catch (Exception e) {
        }

        String version = Build.VERSION.RELEASE;
        // A null release string is replaced by a decoded fallback so the key is always present.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version != null ? version : StringDecoder.decode(new byte[]{}, new byte[]{}));

        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportHelper.getNormalizedManufacturer());

        String deviceModel = Build.MODEL;
        // A null or empty model gets a fallback value; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(deviceModel)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceModel.trim());
        }
        String versionName = "";
        try {
            // On any failure here the version entry is omitted and the error is logged under
            // logTag.
            PackageInfo packageInfo = AppSdk.getApplication().getPackageManager().getPackageInfo(AppSdk.getApplication().getPackageName(), 0);
            versionName = packageInfo.versionName;
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
        } catch (Exception e) {
            Logger3.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.logException(logTag, e);
        }

        // Starts from the DisplayMetrics size, which can exclude system decorations; on API 17 and
        // above, getRealSize replaces it with the full display size.
        DisplayMetrics dm = AppSdk.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) AppSdk.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // The two entries hold the helper results computed from the current rotation and the
            // measured width and height.
            map.put(StringDecoder.decode(new byte[]{21, 71, 86, 71, 93, 93, 89, 104, 65, 95, 85, 64, 93}, new byte[]{}), ReportHelper.pickValueIfNotMatch(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{21, 71, 86, 71, 93, 93, 89, 104, 94, 83, 88, 83, 93, 65}, new byte[]{}), ReportHelper.pickValueIfMatch(rotation, width, height));
        } catch (Exception e) {
            // After any failure in the window block, the raw width and height that were reached
            // are stored under separate keys instead. These are the DisplayMetrics values, or the
            // real size if getRealSize had already run.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        if (!TextUtils.isEmpty(installId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installId);
        }

        Map<String, Object> result = Collections.unmodifiableMap(map);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the stored day string with the timestamp formatted by a decoded pattern in the
     * default locale; only an exact string match returns true.
     */
    private boolean isSameDay(long timestamp) {

        long start = System.currentTimeMillis();

        boolean result = false;

        String lastDay = dailyStore.readSetting();

        if (TextUtils.isEmpty(lastDay)) {
            long delta = System.currentTimeMillis() - start;
            if (delta > 1706065732713L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }


        // Created once on first use and reused for every later comparison.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }

        String currentDate = dateFormat.format(timestamp);

        result = lastDay.equals(currentDate);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Fire-and-forget path: it always passes null listeners to handleEvent.
     */
    private void sendEvent(String eventType, String eventName, JSONObject payload) {

        long start = System.currentTimeMillis();

        handleEvent(eventType, eventName, payload, null, null);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AnalyticsTracker getInstance() {
        long start = System.currentTimeMillis();

        AnalyticsTracker tracker = InstanceHolder.getInstance();

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tracker;
    }


    /**
     * Device data is gathered here only if consent already exists; otherwise installId and
     * deviceInfo stay null until initialize(false). Both stores are created either way.
     */
    private AnalyticsTracker() {
        if (PrivacyManager.getInstance().isAgreed()) {
            installId = DeviceInfoUtils.getAndroidId(AppSdk.getApplication());
            deviceInfo = collectDeviceInfo();
        }

        jsonStore = new JsonStore();
        dailyStore = new SettingsManager();
    }

    /**
     * The queue has no bound, and repeated calls with identical arguments add separate entries.
     */
    private void enqueue(String eventType, String eventName, JSONObject payload) {
        long start = System.currentTimeMillis();

        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventType, eventName, payload));
        }

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the named event with an empty payload.
     */
    public void reportEvent(String eventName) {
        long start = System.currentTimeMillis();

        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, new JSONObject());

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEventData(String eventName, JSONObject data) {
        long start = System.currentTimeMillis();

        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, data);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queued or sent with a null eventName.
     */
    public void reportData(JSONObject data) {
        long start = System.currentTimeMillis();

        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The finally block lets the timing check run after loadJson has produced the return value,
     * while the lock is still held.
     */
    public JSONObject getStoredData() {
        long start = System.currentTimeMillis();
        synchronized (jsonStore) {
            try {
                return jsonStore.loadJson();
            }finally {
                long delta = System.currentTimeMillis() - start;
                if (delta > 1706065732713L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * The only public entry point that supplies listeners; they are lost if the call is queued for
     * lack of consent.
     */
    public void reportWithCallback(JSONObject payload, Callbacks.SuccessListener<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        long start = System.currentTimeMillis();

        handleEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null, payload, onSuccess, onError);

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is ignored. Otherwise the store is loaded, merged with data, and saved
     * inside one lock, so two concurrent merges can't overwrite each other's result.
     */
    public void mergeIntoStore(JSONObject data) {
        long start = System.currentTimeMillis();

        if (data == null) {
            long delta = System.currentTimeMillis() - start;
            if (delta > 1706065732713L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        synchronized (jsonStore) {
            JSONObject storedJson = jsonStore.loadJson();
            ReportHelper.mergeJsonIgnoreCase(data, storedJson);
            jsonStore.saveJson(storedJson);
        }

        long delta = System.currentTimeMillis() - start;
        if (delta > 1706065732713L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removing a key that is absent leaves the object unchanged, and the store is still saved.
     */
    public void removeFromStore(String key) {
        long start = System.currentTimeMillis();
        synchronized (jsonStore) {
            try {
                JSONObject json = jsonStore.loadJson();
                json.remove(key);
                jsonStore.saveJson(json);
            }finally {
                long delta = System.currentTimeMillis() - start;
                if (delta > 1706065732713L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Overwrites the store with an empty object under the store lock.
     */
    public void clearStore() {
        long start = System.currentTimeMillis();

        synchronized (jsonStore) {
            try {
                jsonStore.saveJson(new JSONObject());
            }finally {
                long delta = System.currentTimeMillis() - start;
                if (delta > 1706065732713L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Passing true does nothing. Passing false refreshes the install id and device map, then
     * replays queued events in the order they were added, each through the full handleEvent path.
     * The queue is emptied afterwards while its lock is still held.
     */
    public void initialize(boolean isDeferred) {
        long start = System.currentTimeMillis();

        try {
            if (!isDeferred) {
                installId = DeviceInfoUtils.getAndroidId(AppSdk.getApplication());
                deviceInfo = collectDeviceInfo();
                if (pendingEvents != null) {
                    synchronized (pendingEvents) {
                        for (PendingEvent pendingEvent : pendingEvents) {
                            sendEvent(pendingEvent.eventType, pendingEvent.eventName, pendingEvent.payload);
                        }
                        pendingEvents.clear();
                    }
                }
            }
        }finally {
            long delta = System.currentTimeMillis() - start;
            if (delta > 1706065732713L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
