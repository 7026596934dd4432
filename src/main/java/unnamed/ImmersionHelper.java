package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

/** Immersive pages: content drawn under a transparent status bar. */
public final class ImmersionHelper {

    private ImmersionHelper() {
    }

    public static void applyImmersion(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void init(Activity activity) {
        applyImmersion(activity);
    }

    public static void setUp(Activity activity) {
        applyImmersion(activity);
    }

    /** The status bar height (px) the immersive page draws under. */
    public static int measure(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
