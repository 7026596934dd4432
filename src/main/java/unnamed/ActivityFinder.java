/*
 * Resolves the Activity behind a Context through ActivityUtils.getActivityByContext, times that
 * lookup, and returns the result unchanged, which may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityFinder {

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        final long curTime = System.currentTimeMillis();
        final Activity act = ActivityUtils.getActivityByContext(context);
        final long useTime = System.currentTimeMillis() - curTime;
        // The timing line is printed only when the elapsed milliseconds exceed this fixed
        // threshold.
        if (useTime > 1706065737761L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return act;
    }

}
