// Stand-in for the Sensors Analytics SDK's log helper.
package com.sensorsdata.analytics.android.sdk;

public final class SALog {

    private SALog() {
    }

    public static void printStackTrace(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
