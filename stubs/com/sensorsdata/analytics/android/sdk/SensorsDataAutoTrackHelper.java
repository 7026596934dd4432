// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper): takes the calls, sends nothing.
// The WebView hooks still load the page, as the SDK's own hooks do.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

public class SensorsDataAutoTrackHelper {

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(Object parent, View view, int position) {
    }

    public static void trackTabLayoutSelected(Object host, Object tab) {
    }

    public static void loadUrl2(View view, String url) {
        if (view instanceof WebView) {
            ((WebView) view).loadUrl(url);
        }
    }

    public static void postUrl2(View view, String url, byte[] postData) {
        if (view instanceof WebView) {
            ((WebView) view).postUrl(url, postData);
        }
    }
}
