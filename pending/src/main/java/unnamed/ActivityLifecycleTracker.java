/*
 * Tracks the app's current activity through a static weak reference and counts the activities that
 * are currently started. The created, started and resumed callbacks each record their activity as
 * current. The destroyed callback clears the reference only when it points at the destroyed
 * activity. When the started count goes from zero to one, it schedules a daily config refresh,
 * posts IntOption(1) on the default EventBus and calls logout on UserService. When the count drops
 * back to zero, it posts IntOption(2). An optional LifecycleReporter receives the created, started
 * and stopped events together with the count.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听 Activity 的生命周期，并记录当前的 Activity
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every tracker instance and getCurrentActivity share it, and weak, so an activity
     * is not kept alive by it. It may be null before the first record, or hold a cleared referent.
     */
    private static WeakReference<Activity> currentActivity = null;

    /**
     * Stays null when the config gave no key, so each call site checks it before use.
     */
    private final LifecycleReporter tracker;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it depends on the
     * framework pairing those calls. For example, A starts (1), B starts (2), A stops (1).
     */
    private int startedCount;
    private boolean firstLaunch = true;

    public ActivityLifecycleTracker(AdConfig2 apiConfig) {
        // A null config and a null or zero-length button text all lead to the same result, because
        // TextUtils.isEmpty is true for both null and length zero.
        String entryKey = apiConfig == null ? null : apiConfig.getButtonText();
        if (TextUtils.isEmpty(entryKey)) {
            tracker = null;
        } else {
            tracker = new LifecycleReporter(entryKey);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);

        if (tracker != null) {
            tracker.recordCreated(activity);
        }

        if (firstLaunch) {
            firstLaunch = false;
        }
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // Pre-increment, so the block runs only on the transition from zero to one, when the first
        // activity starts while none were started. Starting a second activity gives 2 and skips
        // the block.
        if (++startedCount == 1) {
            final ConfigManager configManager = ConfigManager.getInstance();

            configManager.scheduleDailyRefresh();

            EventBus.getDefault()
                    .post(new IntOption(1));

            // Runs on every zero-to-one transition, not only on the first launch.
            ServiceLocator.getInstance(UserService.class).logout();
        }

        if (tracker != null) {
            // Passed after the increment, so the reporter sees a count that already includes this
            // activity.
            tracker.recordStarted(activity, startedCount);
        }
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // Runs on every resume, after the resumed activity has been stored as current.
        StandardChecker.checkStandards(activity);
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        // Pre-decrement, so zero means the last started activity has just stopped. A stop with no
        // matching start would drive the count below zero, and the event would not fire.
        if (--startedCount == 0) {
            EventBus.getDefault()
                    .post(new IntOption(2));
        }

        if (tracker != null) {
            // Passed after the decrement. For example, it is 0 when the last activity stops.
            tracker.recordStopped(activity, startedCount);
        }
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        // Clears the reference only if it points at the activity being destroyed, so destroying a
        // background activity keeps the current one.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When the reference points at a different activity, it is cleared first, so the second check
     * sees null and stores the new activity. When it already holds this activity, nothing changes.
     * A referent cleared by garbage collection is also replaced.
     */
    private void recordActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前的 Activity
     *
     * @return 返回当前的 Activity
     */
    public static Activity getCurrentActivity() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1706065732599L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null both before any activity is recorded and after the referent has been
        // cleared, whether on destroy or by garbage collection.
        return ActivityLifecycleTracker.currentActivity == null ? null :
                ActivityLifecycleTracker.currentActivity.get();
    }
}
