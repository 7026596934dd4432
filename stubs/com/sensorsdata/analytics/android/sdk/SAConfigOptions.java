// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SAConfigOptions): holds the options, sends nothing.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
