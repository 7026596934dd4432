// Stand-in for com.baidu.mobads.sdk.api.NativeCPUManager (Baidu content feed loader): a load answers on the main
// thread with no items (or with what a test supplied).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    private static List<IBasicCPUData> supplied = new ArrayList<>();

    private final CPUAdListener listener;

    /** Test-only: the items the loads answer (none by default). */
    public static synchronized void supply(List<IBasicCPUData> items) {
        supplied = new ArrayList<>(items);
    }

    private static synchronized List<IBasicCPUData> supplied() {
        return new ArrayList<>(supplied);
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
    }

    public void setRequestTimeoutMillis(int timeout) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        List<IBasicCPUData> items = supplied();
        BaiduAdPoster.post(() -> listener.onAdLoaded(items));
    }
}
