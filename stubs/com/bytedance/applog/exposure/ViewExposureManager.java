// Stand-in for com.bytedance.applog.exposure.ViewExposureManager (AppLog view-exposure tracker): tracks nothing.
package com.bytedance.applog.exposure;

import android.app.Activity;

public class ViewExposureManager {
    /** The activity whose views are being checked; none here. */
    public Activity ll1l11l() {
        return null;
    }

    /** Checks the exposure of the activity's views. */
    public void lIii1i(Activity activity) {
    }
}
