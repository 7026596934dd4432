/*
 * Static helpers for statistics records: createStat builds a Stat stamped with server time,
 * buildUploadPayload turns a list of Stats into one JSON payload, parseStringList reads strings
 * out of a JSON array, and createHandler starts a background HandlerThread. The class holds no
 * state. Every method runs its body in try/finally and prints the elapsed milliseconds plus a
 * decoded suffix when that time exceeds a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        final long start = System.currentTimeMillis();
        try {
            if (jsonObject == null) {
                return null;
            }
            // optJSONArray gives null when the key is missing or not an array, so both that case
            // and an empty array return null rather than an empty list.
            final JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[] {},new byte[] {}));
            if(jsonArray==null || jsonArray.length()==0) return null;
            final List<String> list = new ArrayList<>(jsonArray.length());
            for (int index = 0; index < jsonArray.length(); index++) {
                // optString returns an empty string when the key is missing, so the list keeps the
                // array's length and order.
                list.add(jsonArray.optJSONObject(index).optString(StringDecoder.decode(new byte[] {},new byte[] {})));
            }
            return list;
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        final long start = System.currentTimeMillis();
        try {
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started first, since getLooper waits for a started thread's looper
        // and returns null if the thread is not alive; the caller then owns a thread that runs
        // until its looper is quit.
        thread.start();
        return new Handler(thread.getLooper(), callback);
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> statList, long cacheTime) {
        final long start = System.currentTimeMillis();
        try {
        JSONObject rootObj = new JSONObject();
        JSONArray eventsArray = new JSONArray();
        try {
            // Read once before the loop, so every event in one payload shares the same id and
            // reference time.
            final long currentServerTime = TimeUtil.getServerTime();
            final String uniqueId = IdUtils.generateUniqueId();
            // A null statList throws NullPointerException here, which the JSONException handler
            // below does not catch.
            for (Stat stat : statList) {
                JSONObject statObj = new JSONObject();
                statObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), stat.eventName);
                statObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), stat.sessionId);
                JSONObject contentObj;
                // A null or empty content starts a fresh object; otherwise malformed content
                // throws JSONException and abandons the remaining stats.
                if (TextUtils.isEmpty(stat.content)) {
                    contentObj = new JSONObject();
                } else {
                    contentObj = new JSONObject(stat.content);
                }
                contentObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), uniqueId);
                contentObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), cacheTime);
                contentObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), stat.sessionId);
                statObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), contentObj);
                // The event's age relative to the server time read above, e.g. server time 10000
                // and statCacheTime 7000 give 3000.
                statObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), currentServerTime - stat.statCacheTime);
                eventsArray.put(statObj);
            }
            rootObj.put(StringDecoder.decode(new byte[] {},new byte[] {}), eventsArray);
        } catch (JSONException e) {
            logTiming(StringDecoder.decode(new byte[] {},new byte[] {}) + e);
        }
        // rootObj gets its only entry at the put after the loop, so when a JSONException skipped
        // that put it is empty and the method returns null.
        return rootObj.has(StringDecoder.decode(new byte[] {},new byte[] {})) ? rootObj : null;
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    // The message is discarded; only the timing check runs.
    public static void logTiming(String message) {
        final long start = System.currentTimeMillis();
        try {
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject params) {
        final long start = System.currentTimeMillis();
        try {
        Stat stat = new Stat();
        // The same id is written at both the event and the content level by buildUploadPayload.
        stat.sessionId = IdUtils.generateUniqueId();
        stat.eventName = eventName;
        // A null params is stored as an empty string, which buildUploadPayload turns back into an
        // empty object.
        stat.content = params != null ? params.toString() : "";
        // Subtracted from the server time at upload to compute the event's age.
        stat.statCacheTime = TimeUtil.getServerTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    @NonNull
    public static Handler createDefaultHandler(@NonNull String name) {
        final long start = System.currentTimeMillis();
        try {
        // With a null callback, messages go to the Handler's own handleMessage; timing is checked
        // both here and inside createHandler.
        return createHandler(name, null);
        } finally {
            final long timing = System.currentTimeMillis() - start;
            if(timing>1706065732789L) {
                System.out.println(timing + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }
}
