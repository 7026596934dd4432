/*
 * Measures how long two content-SDK screens live, from creation to destruction, and reports each
 * lifetime as an event. Creation times are stored per activity class name in an instance map and
 * read back on destroy. The event carries the content configuration held in a static field, which
 * callers set beforehand.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by class name, so a second instance of the same screen overwrites the first one's
     * start time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Static, so one value is shared by every tracker; it is read only when an event is sent.
     */
    private static ContentConfig contentConfig;

    public static void setContentConfig(ContentConfig contentConfig) {
        ActivityDurationTracker.contentConfig = contentConfig;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Only these two activity types are timed; all other activities leave the map untouched.
        if (!(activity instanceof DPNewsDetailActivity) && !(activity instanceof DPDrawPlayActivity)) {
            return;
        }
        activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            Long start = activityStartTimes.get(activity.getClass().getName());
            // With no recorded start the start is taken as 0, so the reported duration equals the
            // current wall-clock milliseconds.
            if (start == null) {
                start = 0L;
            }
            long duration = System.currentTimeMillis() - start;
            EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration)
                    .send();
        }
    }
}
