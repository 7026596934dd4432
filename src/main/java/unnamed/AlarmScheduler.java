/*
 * Schedules alarms by id through AlarmManager and hands them back to in-process callbacks through
 * a broadcast receiver bound to one action string. scheduleOnce and scheduleRepeating each build a
 * broadcast PendingIntent limited to this package, using the alarm id as its request code. They
 * arm it and record an AlarmEntry in the SparseArray under that id. When the broadcast arrives,
 * AlarmReceiver looks the id up in the same array, then drops a one-shot entry or re-arms a
 * repeating one, and then calls the stored callback. That array is the shared state: cancelAlarm,
 * hasAlarm and cancelAll read it, and the receiver reaches it through the static accessors.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    private static final String alarmIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Same value the receiver falls back to when an incoming intent carries no alarm id extra.
     */
    public static final int INVALID_ID = -1;
    private String action;
    private AlarmManager alarmManager = null;
    private Context context;
    private AlarmReceiver receiver = null;
    /**
     * Holds alarm id to entry. An id is present from a successful schedule call until cancelAlarm
     * or, for a one-shot alarm, until it fires. Scheduling an existing id replaces its entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();

    public class AlarmReceiver extends BroadcastReceiver {

        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long enterTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            String action = intent.getAction();
            // Only broadcasts with this scheduler's action are handled. An id with no entry, for
            // example one already cancelled, is skipped below without calling anything.
            if (getAction(AlarmScheduler.this).equals(action)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                AlarmEntry entry = (AlarmEntry) getAlarms(AlarmScheduler.this).get(alarmId);
                if (entry != null) {
                    // One-shot entries are removed before the callback runs, so a callback that
                    // schedules the same id again keeps its new entry. Repeating entries stay in
                    // the map, and below API 23 nothing is re-armed here.
                    if (!entry.repeating) {
                        getAlarms(AlarmScheduler.this).remove(alarmId);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // Repeating alarms are re-armed as a single exact alarm each time they fire
                        try {
                            // Type 0 is RTC_WAKEUP. The next fire is measured from now, so with
                            // interval 60000 it comes about a minute after this broadcast. Any
                            // failure is swallowed so the callback below still runs.
                            getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(0, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                        } catch (Throwable e) {
                        }
                    }
                    // Runs for both kinds of alarm, after the map and re-arm bookkeeping above are
                    // done.
                    entry.callback.onAlarm(alarmId);
                }
            }
            long exitTime = System.currentTimeMillis();
            if (exitTime - enterTime > 1706065732654L) {
                System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface AlarmCallback {
        void onAlarm(int i);
    }

    public class AlarmEntry {
        public AlarmCallback callback;
        public PendingIntent pendingIntent;
        public boolean repeating;
        public int flags;
        public long interval;

        public AlarmEntry(PendingIntent intent, AlarmCallback cb, boolean isRepeating, int alarmFlags, long repeatingInterval) {
            this.pendingIntent = intent;
            this.callback = cb;
            this.repeating = isRepeating;
            this.flags = alarmFlags;
            this.interval = repeatingInterval;
        }
    }

    /**
     * These static accessors take the scheduler explicitly so the inner receiver can read its
     * private fields. Each returns the live field itself. SparseArray is returned raw, which is
     * why the receiver casts its entries.
     */
    public static SparseArray getAlarms(AlarmScheduler alarmScheduler) {
        long enterTime = System.currentTimeMillis();
        SparseArray<AlarmEntry> alarms = alarmScheduler.alarms;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarms;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler alarmScheduler) {
        long enterTime = System.currentTimeMillis();
        AlarmManager manager = alarmScheduler.alarmManager;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public static String getAction(AlarmScheduler alarmScheduler) {
        long enterTime = System.currentTimeMillis();
        String action = alarmScheduler.action;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return action;
    }

    /**
     * The action must be assigned before registerReceiver, because the intent filter is built from
     * this.action. Registration happens at construction, so broadcasts can arrive as soon as the
     * object exists.
     */
    public AlarmScheduler(Context ctx, String action) {
        this.context = ctx;
        this.alarmManager = (AlarmManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * The filter holds only this scheduler's action, so the receiver sees no other broadcasts.
     */
    private void registerReceiver() {
        long enterTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.action);
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            this.context.registerReceiver(this.receiver, intentFilter, 4);
        } else {
            this.context.registerReceiver(this.receiver, intentFilter);
        }
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every PendingIntent here uses the alarm id as its request code. Rescheduling an id therefore
     * matches the existing PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras instead of
     * creating a second one.
     */
    private static int pendingIntentFlags() {
        // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE where available
        return Build.VERSION.SDK_INT >= 23 ? (134217728 | 67108864) : 134217728;
    }

    /**
     * interval is the delay before the first fire and repeatingInterval the spacing after that.
     * For example, 5000 and 60000 fire about 5 s from now and then every minute. A null callback
     * throws before anything is armed.
     */
    public void scheduleRepeating(int alarmId, long interval, long repeatingInterval, boolean allowWhileIdle, AlarmCallback cb) {
        long enterTime = System.currentTimeMillis();
        if (cb == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long exitTime = System.currentTimeMillis();
            if (exitTime - enterTime > 1706065732654L) {
                System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalArgumentException;
        }

        try {
            Intent intent = new Intent(this.action);
            // setPackage restricts delivery to this app's package. The id goes into the extras so
            // the receiver can find the entry.
            intent.setPackage(this.context.getPackageName());
            intent.putExtra(alarmIdKey, alarmId);
            int piFlags = pendingIntentFlags();
            // The analytics helper calls surround getBroadcast with exactly the same context,
            // request code, intent and flags.
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, alarmId, intent, piFlags);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, alarmId, intent, piFlags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, alarmId, intent, piFlags);

            // The trigger time is wall-clock, matching alarm type 0 (RTC_WAKEUP) used below.
            long triggerTime = System.currentTimeMillis() + interval;
            int wakeupFlag = 1;
            if (allowWhileIdle) {
                wakeupFlag = 0;
            }

            // On API 23+ a single exact alarm is set, which the receiver re-arms each time. On
            // 19–22 setWindow opens a delivery window at triggerTime that lasts repeatingInterval.
            // Older releases let the system repeat at repeatingInterval.
            if (Build.VERSION.SDK_INT >= 23) {
                this.alarmManager.setExactAndAllowWhileIdle(0, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                this.alarmManager.setWindow(0, triggerTime, repeatingInterval, pendingIntent);
            } else {
                this.alarmManager.setRepeating(0, triggerTime, repeatingInterval, pendingIntent);
            }
            // The entry is put last inside the try, so a failure in any earlier step records
            // nothing new.
            this.alarms.put(alarmId, new AlarmEntry(pendingIntent, cb, true, wakeupFlag, repeatingInterval));
        } catch (Exception e) {
            // Errors are printed, not rethrown, so the caller gets no failure signal apart from
            // what hasAlarm then reports.
            e.printStackTrace();
        }

        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An id with no entry does nothing. Otherwise the system alarm is cancelled first and then the
     * entry is removed.
     */
    public void cancelAlarm(int alarmId) {
        long enterTime = System.currentTimeMillis();
        AlarmEntry entry = this.alarms.get(alarmId);
        if (entry != null) {
            this.alarmManager.cancel(entry.pendingIntent);
            this.alarms.remove(alarmId);
        }

        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * requestedTriggerTime is an offset added to the current time, not an absolute time. For
     * example, 30000 schedules the alarm about 30 s from now. A null callback throws before
     * anything is armed.
     */
    public void scheduleOnce(int alarmId, long requestedTriggerTime, boolean allowWhileIdle, AlarmCallback cb) {
        long enterTime = System.currentTimeMillis();
        if (cb == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long exitTime = System.currentTimeMillis();
            if (exitTime - enterTime > 1706065732654L) {
                System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalArgumentException;
        }

        try {
            Intent intent = new Intent(this.action);
            intent.setPackage(this.context.getPackageName());
            intent.putExtra(alarmIdKey, alarmId);
            int piFlags = pendingIntentFlags();
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, alarmId, intent, piFlags);
            PendingIntent intention = PendingIntent.getBroadcast(this.context, alarmId, intent, piFlags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(intention, this.context, alarmId, intent, piFlags);

            long triggerTime = System.currentTimeMillis() + requestedTriggerTime;
            // allowWhileIdle true gives type 0 (RTC_WAKEUP) and false gives type 1 (RTC). The type
            // is passed to set(), which is inexact from API 19 on.
            int wakeupFlag = 1;
            if (allowWhileIdle) {
                wakeupFlag = 0;
            }

            this.alarmManager.set(wakeupFlag, triggerTime, intention);
            // Marked non-repeating, so the receiver removes this entry when it fires. Flags and
            // interval are stored as 0.
            this.alarms.put(alarmId, new AlarmEntry(intention, cb, false, 0, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects the map only: true from a successful schedule call until cancelAlarm, or until a
     * one-shot alarm fires.
     */
    public boolean hasAlarm(int alarmId) {
        long enterTime = System.currentTimeMillis();
        boolean retValue = this.alarms.get(alarmId) != null;
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    public void cancelAll() {
        long enterTime = System.currentTimeMillis();
        // Walks the SparseArray by index and cancels each entry's PendingIntent with the system.
        for (int i = 0; i < this.alarms.size(); i++) {
            AlarmEntry entry = this.alarms.valueAt(i);
            this.alarmManager.cancel(entry.pendingIntent);
        }

        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732654L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
