// Stand-in for Baidu mobads SDK com.baidu.mobads.sdk.api.NativeCPUManager (content SDK not served); only what the code
// uses. No network: loadAd answers on the main thread through the listener with one page of blank items.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;
    private int pageSize = 10;
    private int timeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            items.add(new BlankData());
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(items));
    }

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

    private static final class BlankData implements IBasicCPUData {
        public String getLabel() { return ""; }
        public String getType() { return ""; }
        public String getTitle() { return ""; }
        public String getAuthor() { return ""; }
        public String getBrandName() { return ""; }
        public String getImage() { return ""; }
        public String getUpdateTime() { return ""; }
        public List<String> getSmallImageUrls() { return Collections.emptyList(); }
        public List<String> getImageUrls() { return Collections.emptyList(); }
        public int getPlayCounts() { return 0; }
        public String getThumbUrl() { return ""; }
        public int getDuration() { return 0; }
        public int getCommentCounts() { return 0; }
        public double getScore() { return 0; }
        public boolean isNeedDownloadApp() { return false; }
        public String getHotWord() { return ""; }
        public String getAppPrivacyUrl() { return ""; }
        public String getAppPermissionUrl() { return ""; }
        public String getAppVersion() { return ""; }
        public String getAppPublisher() { return ""; }
        public String getAppPackageName() { return ""; }
        public String getVUrl() { return ""; }
    }
}
