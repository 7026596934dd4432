package unnamed;

import android.app.Activity;
import android.content.Context;

/** The update/download code's view of the app: its context, its top activity, and leaving the app. */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppSdk.getApplication();
    }

    public Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** Finishes the app's activities. */
    public void exitApp() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}
