/*
 * Schedules a recurring report that first fires five minutes after start and then every 25
 * minutes. When both the app's target SDK and the device are at API 31 or above it uses a
 * java.util.Timer; otherwise it uses an AlarmScheduler with alarm id 4. Each report notifies
 * AdLoaderManager of a failure, sends an empty JSON object through ReportUploader and logs a
 * timestamped line. Logging goes to Logcat in debug mode and to a local log when app settings
 * enable it. The timer and scheduler are static, so a repeated start replaces the previous
 * schedule instead of adding another.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReportScheduler {
    private static final String TAG =  StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DELAY_MS = 300000; // 5 minutes
    private static final int PERIOD_MS = 1500000; // 25 minutes

    private static Timer timer;

    public static void start() {
        long currentTimeMillis = System.currentTimeMillis();
        log(getCurrentDate() +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        // AppSdk.getApplication() is dereferenced here without a null check, so start needs the
        // application to be set already; report, by contrast, checks for null.
        int appTargetSDKVersion = AppSdk.getApplication().getApplicationInfo().targetSdkVersion;
        // Both conditions must hold, e.g. an app targeting 30 on an API 33 device takes the alarm
        // branch.
        if (appTargetSDKVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
            // Cancelling the old Timer stops its thread and pending task, so calling start twice
            // still leaves one schedule.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            timer = new Timer();
            // Timer runs the task on its own background thread, so report executes off the main
            // thread on this path.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    report();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732654L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, DELAY_MS, PERIOD_MS);
        } else {
            // On repeat calls the cached scheduler cancels alarm 4 before rescheduling it; on the
            // first call the scheduler is fetched from EntryCache once and kept.
            if (alarmScheduler != null) {
                alarmScheduler.cancelAlarm(4);
            } else {
                alarmScheduler = EntryCache.getInstance(AppSdk.getApplication()).getEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Uses the same 5-minute delay and 25-minute period as the Timer branch, so both paths
            // report on the same cadence.
            alarmScheduler.scheduleRepeating(4, DELAY_MS, PERIOD_MS, true,
                    new AlarmScheduler.AlarmCallback() {
                        @Override
                        public void onAlarm(int alarmId) {
                            long currentTimeMillis = System.currentTimeMillis();
                            report();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1706065732654L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Filled by start on the first run of the alarm branch and reused afterwards; null until then.
     */
    private static AlarmScheduler alarmScheduler;

    public static String getCurrentDate() {
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date();
        // A new SimpleDateFormat is built on each call, so the non-thread-safe formatter is never
        // shared between the timer thread and other callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formatted = dateFormat.format(currentDate);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    public static void report() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = AppSdk.getApplication();
        // Without an application, only the log line is written; no failure notice or upload
        // happens.
        if (application != null) {
            AdLoaderManager.getInstance().onFailed();
            JSONObject jsonObject = new JSONObject();
            // The object is sent with no fields added to it.
            ReportUploader.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            uploadInfo(application);
        }
        // The date is read again here, so the logged time is when the report finished, not when it
        // started.
        String date =  getCurrentDate() + StringDecoder.decode(new byte[]{}, new byte[]{});
        log(date);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void log(String log) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), log);
        }
        // getAppSettings is null-checked first, so missing settings turn local logging off instead
        // of throwing.
        boolean canLogToLocal = AppSdk.getAppSettings() != null && AppSdk.getAppSettings().isLocalLogEnabled();
        if (canLogToLocal) {
            Logger3.createLogTag(TAG).writeLog(log);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void uploadInfo(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
