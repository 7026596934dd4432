// Stand-in for the ad SDK's file log (com.ad.android.alog.Alog, not served): has made no report.
package com.ad.android.alog;

public class Alog {

    public long getReportTime() {
        return 0L;
    }
}
