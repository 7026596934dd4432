// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper): takes the calls, sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;

public class SensorsDataAutoTrackHelper {

    public static void trackDialog(DialogInterface dialog, int which) {
    }
}
