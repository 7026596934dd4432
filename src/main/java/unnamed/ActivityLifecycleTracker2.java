/*
 * Measures how long AppActivity instances live, from onActivityCreated to onActivityDestroyed, and
 * sends each duration as an event carrying the shared static ContentConfig. The start time is
 * stored under the AppActivity class name, so a later creation overwrites an earlier one and
 * overlapping instances share one start time. Every callback wraps its body in a try/finally that
 * times the body and prints only when the elapsed milliseconds exceed a fixed constant. The
 * callbacks other than created and destroyed do nothing besides that timing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every tracker instance shares one config, and each event sends whatever was set
     * last, which may be null.
     */
    private static ContentConfig contentConfig;


    /**
     * Holds at most one entry, because the key is always the AppActivity class name and never a
     * per-instance key.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();


    public static void setContentConfig(ContentConfig contentConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            ActivityLifecycleTracker2.contentConfig = contentConfig;
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            // The message prints only when the elapsed time exceeds this constant; otherwise the
            // wrapper costs two clock reads and does nothing else.
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Only AppActivity and its subclasses are timed; other activities pass through without
            // any entry.
            if (activity instanceof AppActivity) {
                activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
            }
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    /**
     * The try body is empty, so only the timing wrapper runs; the same holds for the resumed,
     * paused, stopped and save-state callbacks.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (activity instanceof AppActivity) {
                // If no creation was recorded, the start becomes 0 and the reported value is the
                // full current epoch time. Otherwise a creation at 1000 and a destruction at 4500
                // report 3500.
                Long startTime = activityStartTimes.get(AppActivity.class.getName());
                if (startTime == null) {
                    startTime = 0L;
                }
                long endTime = System.currentTimeMillis();
                long beingCfg = endTime - startTime;
                // Sends one event per destroyed AppActivity. The map entry is kept, so a
                // destruction without a new creation reuses the old start time.
                EventTracker3.newEvent(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }))
                        .withContent(contentConfig)
                        .put(StringDecoder.decode(new byte[]{

                        }, new byte[]{

                        }), beingCfg)
                        .send();
            }
        } finally {
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1706065737774L) {
                //noinspection UseOfSystemOutOrSystemErr
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }
}
