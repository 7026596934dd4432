// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType).
package com.sensorsdata.analytics.android.sdk;

public final class SensorsAnalyticsAutoTrackEventType {
    public static final int APP_START = 1;
    public static final int APP_END = 1 << 1;

    private SensorsAnalyticsAutoTrackEventType() {
    }
}
