/*
 * Builds analytics events as JSON and hands them to an event sink, plus one path that sends a
 * report through a network request helper. The public report methods pass a category, action,
 * label, value and business type into buildEvent, either directly or through enqueue. buildEvent
 * adds the current city, status and priority values, then calls dispatch. dispatch picks an event
 * id from the business type, drops the event when that id is empty, flattens the nested attributes
 * object to the top level, and calls onEvent. One shared instance is created lazily through
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {
    /**
     * Declared volatile so that the double-checked locking in getInstance reads a fully
     * constructed instance without taking the lock.
     */
    private static volatile EventReporter2 sInstance;
    /**
     * Holds the application context rather than the caller's context, so keeping the singleton
     * does not hold on to a shorter-lived context such as an activity.
     */
    private Context appContext;
    /**
     * Used only by sendWithCallbacks; the other report methods go through buildEvent and dispatch
     * instead.
     */
    private FunRequestApi sender;

    private EventReporter2(Context context) {
        this.appContext = context.getApplicationContext();
        this.sender = new FunRequestApi(context.getApplicationContext());
    }

    /**
     * categoryEnum is not read here; only its text, passed as categoryRaw, reaches the event.
     */
    private void buildEvent(String categoryRaw, String actionName, String labelValue, int valueNumber, int bussinessType, TextWrapper categoryEnum,
                            Map<String, Object> paramsMap,
                            Map<String, Object> attributeMap) {

        // Every method times itself the same way, printing the elapsed milliseconds only when they
        // exceed the fixed constant in the comparison.
        long start = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        // Stays -1 when categoryRaw is null or not an integer, because the parse exception is
        // swallowed; "12" gives 12 and "abc" gives -1.
        int category = -1;
        try {
            category = Integer.parseInt(categoryRaw);
        } catch (Exception ignored) {

        }

        try {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionName);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bussinessType);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), labelValue);
            // A value of 5 is stored as the string "5", while 0 or any negative value is stored as
            // an empty string.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueNumber > 0 ? String.valueOf(valueNumber) : "");
            // Stores one of two fixed strings, chosen by whether actionName equals a fixed action
            // string.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(actionName, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Caller parameters are written after the fixed fields, so a parameter with the same
            // key replaces that field's value.
            if (paramsMap != null) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    event.put(entry.getKey(), entry.getValue());
                }
            }

            // A non-null attributeMap is used in place, so the caller's own map receives the city
            // entry added below.
            Map<String, Object> attributes = attributeMap;
            if (attributes == null) {
                attributes = new HashMap<>();
            }

            // The city is null when no user info is available.
            UserInfo userInfo = ServiceLocator.getInstance(UserService.class).getUserInfo();
            String currentCity = (userInfo != null) ? userInfo.getCurrentCity() : null;
            attributes.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // The attributes are nested under one key here; dispatch lifts them back to the top
            // level before sending.
            JSONObject attributesJson = new JSONObject(attributes);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attributesJson);
            AdSource2 adSource = ServiceLocator.getInstance(AdSource2.class);
            int status = adSource.getStatus(appContext);
            // Status and priority are added only when positive, so 0 or a negative result leaves
            // the key out.
            if (status > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            }
            int priority = adSource.getPriority(appContext);
            if (priority > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priority);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatch(event, bussinessType);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the first successful call uses context; later calls return the existing instance and
     * ignore the argument.
     */
    public static EventReporter2 getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (sInstance == null) {
            synchronized (EventReporter2.class) {
                try {
                    if (sInstance == null) {
                        sInstance = new EventReporter2(context);
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1706065732797L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        EventReporter2 result = sInstance;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * businessType selects the event id that is passed to onEvent.
     */
    private void dispatch(@NonNull JSONObject event, int businessType) {
        long start = System.currentTimeMillis();
        String eventId = "";
        // Type 2 sets an empty id, and values outside 0 to 5 keep the initial empty string, so
        // those events are dropped by the check below.
        switch (businessType) {
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventId = "";
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        if (TextUtils.isEmpty(eventId)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1706065732797L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 将嵌套的属性对象展开到顶层
        JSONObject paramsMap = event.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the key is absent or does not hold a JSON object, the event is sent unchanged.
        if (paramsMap != null) {
            // The nested object is removed first and its entries are then copied to the top level;
            // an entry replaces any top-level key of the same name, so a top-level "x":1 and a
            // nested "x":2 end as "x":2.
            event.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = paramsMap.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, paramsMap.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs on the caller's thread; buildEvent, enqueue and dispatch do not switch threads.
        InstanceProvider.getInstance().onEvent(appContext, eventId, event);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls buildEvent synchronously with a null attribute map, so buildEvent creates a fresh map
     * for the city.
     */
    private void enqueue(String category, String action, String label, int value, int typeId, TextWrapper categoryKey,
                         Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        buildEvent(category, action, label, value, typeId, categoryKey, paramsMap, null);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses business type 2, which dispatch maps to an empty id, so the built event is not passed
     * to onEvent.
     */
    public void reportTypeTwo(String category, String action, String label, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category, action, label, value, 2, null, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * category must be non-null, since its text is read before buildEvent runs; the caller's
     * attributeMap is extended with the city.
     */
    public void reportRecordDetailed(TextWrapper category, String action, String label, int value, Map<String, Object> paramsMap,
                                     Map<String, Object> attributeMap) {
        long start = System.currentTimeMillis();
        buildEvent(category.getText(), action, label, value, 1, category, paramsMap, attributeMap);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The action is a fixed string, so callers supply only the category, label and value.
     */
    public void reportTypeFive(String category, String label, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category, StringDecoder.decode(new byte[]{}, new byte[]{}), label, value, 5, null, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bypasses buildEvent and dispatch entirely; the result arrives asynchronously through the two
     * callbacks, which only write a log line.
     */
    public void sendWithCallbacks(int category, String code2, String label, String msg, String icon) {
        long start = System.currentTimeMillis();
        sender.reportEvent(category, code2, label, msg, icon, response -> {
            long responseStart = System.currentTimeMillis();
            Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long responseDuration = System.currentTimeMillis() - responseStart;
            if (responseDuration > 1706065732797L) {
                System.out.println(responseDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long errorStart = System.currentTimeMillis();
            // Logs a fixed prefix followed by the error message, which may be null.
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long errorDuration = System.currentTimeMillis() - errorStart;
            if (errorDuration > 1706065732797L) {
                System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The arguments shift by one position: label becomes the action and msg becomes the event
     * label.
     */
    public void reportTypeThree(String category, String label, String msg, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category, label, msg, value, 3, null, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Likewise shifted: type becomes the action and action becomes the label, under business type
     * 4.
     */
    public void reportTypeFour(String category, String type, String action, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category, type, action, value, 4, null, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportRecordDetailed, but uses business type 0, which selects a different event id
     * in dispatch.
     */
    public void reportRecordDetailedTypeZero(TextWrapper category, String action, String label, int value, Map<String, Object> paramsMap,
                                             Map<String, Object> attributeMap) {
        long start = System.currentTimeMillis();
        buildEvent(category.getText(), action, label, value, 0, category, paramsMap, attributeMap);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses business type 1 without caller attributes, so only the city ends up in the attributes.
     */
    public void reportRecord(TextWrapper category, String action, String label, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category.getText(), action, label, value, 1, category, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses business type 0 with no caller attributes; category must be non-null because getText is
     * called on it.
     */
    public void reportRecordTypeZero(TextWrapper category, String action, String label, int value, Map<String, Object> paramsMap) {
        long start = System.currentTimeMillis();
        enqueue(category.getText(), action, label, value, 0, category, paramsMap);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065732797L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
