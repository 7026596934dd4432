package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** Prepares the app's helper pages (permission check, notification hop): a transparent window, no animation. */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void initialize(Activity activity) {
        if (activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        activity.overridePendingTransition(0, 0);
    }
}
