/*
 * Wraps a HostSensorsReporter as a single process-wide EventSink that screens each event through a
 * DataFilter and flushes the wrapped sink when the app goes to the background. getInstance builds
 * the one instance lazily. registerLifecycleCallbacks must run before report, because it sets the
 * filter that report reads. It also hooks an activity-lifecycle listener onto the Application
 * obtained through ServiceLocator. report either only logs an event or passes it on, while flush
 * and the background listener both end in the delegate's flush.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Every event that passes the filter goes to delegate, so this class adds filtering and background
 * flushing but does no sending of its own.
 */
public final class AppEventTracker implements EventSink {

    /**
     * Created once in the constructor from the first Context given to getInstance, and never
     * replaced afterwards.
     */
    private final EventSink delegate;
    /**
     * Null until registerLifecycleCallbacks runs, and report dereferences it without a check, so
     * that call must come first. Each later call replaces it.
     */
    private DataFilter callback;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AppEventTracker instance;

    private AppEventTracker(Context context) {
        delegate = new HostSensorsReporter(context);
    }

    /**
     * The context is used only on the very first call; on later calls it is ignored and the
     * existing instance is returned.
     */
    public static AppEventTracker getInstance(Context context) {
        long startTime = System.currentTimeMillis();  if (null == instance) {
            try {
                synchronized (AppEventTracker.class) {
                    // The second check inside the lock stops two threads that both passed the
                    // outer check from each building an instance.
                    if (null == instance) {
                        instance = new AppEventTracker(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = (System.currentTimeMillis()  - startTime);
                if (elapsed > 1706065732789L) {
                    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any failure during construction is passed on unchanged, and instance stays null
                // so the next call tries again.
                throw e;
            }
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732789L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Each call registers a new lifecycle listener, so calling it twice leaves two listeners, each
     * of which triggers a flush.
     */
    public void registerLifecycleCallbacks(DataFilter callback) {
        long startTime = System.currentTimeMillis();  this.callback = callback;
        ServiceLocator.getInstance(ApplicationProvider.class)
                .getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Counts activities between onActivityStarted and onActivityStopped. When it
                    // falls back to zero, no activity is visible.
                    private int activityCount = 0;

                    private void notifyIfBackground() {
                        // The early return covers any activity still started. For example, with
                        // two started (count 2), stopping one leaves 1 and no flush happens;
                        // stopping the second leaves 0 and the delegate is flushed.
                        long startTime = System.currentTimeMillis();  if (activityCount > 0) {
                            long elapsed = (System.currentTimeMillis()  - startTime);
                            if (elapsed > 1706065732788L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // This runs for any count at or below zero, so an unbalanced stop that
                        // drives the count negative still flushes.
                        flush();
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long startTime = System.currentTimeMillis();  
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long startTime = System.currentTimeMillis();  
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long startTime = System.currentTimeMillis();  
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long startTime = System.currentTimeMillis();  
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long startTime = System.currentTimeMillis();  
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // Counting happens in onStart/onStop rather than in onResume/onPause, so
                        // moving between two of the app's own activities never lets the count
                        // touch zero.
                        long startTime = System.currentTimeMillis();  activityCount++;
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // The count is decremented before the check, so the last visible
                        // activity's stop sees zero and triggers the flush.
                        long startTime = System.currentTimeMillis();  activityCount--;
                        notifyIfBackground();
                        long elapsed = (System.currentTimeMillis()  - startTime);
                        if (elapsed > 1706065732788L) {
                            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732789L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    @Override
    public void report(String event, JSONObject properties) {
        // The filter's answer is used as given: true means the event is only written to the debug
        // log and is not forwarded.
        long startTime = System.currentTimeMillis();  if (callback.shouldStore(event, properties)) {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Only events the filter rejects reach the delegate, with their properties unchanged.
            delegate.report(event, properties);
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732789L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        // Called both directly and by the background listener, so it may run on the main thread
        // from onActivityStopped.
        long startTime = System.currentTimeMillis();  delegate.flush();
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732789L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }


}
