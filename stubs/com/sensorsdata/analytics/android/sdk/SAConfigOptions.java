// Stand-in for the Sensors Analytics SDK's start options (com.sensorsdata.analytics.android.sdk.SAConfigOptions).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
