// Stand-in content item that com.baidu.mobads.sdk.api.NativeCPUManager answers with: a blank news item.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class BlankCPUData implements IBasicCPUData {
    @Override
    public String getType() {
        return "news";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getImage() {
        return "";
    }

    @Override
    public String getUpdateTime() {
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public List<String> getSmallImageUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getThumbUrl() {
        return "";
    }

    @Override
    public String getVUrl() {
        return "";
    }

    @Override
    public int getPlayCounts() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCommentCounts() {
        return 0;
    }

    @Override
    public double getScore() {
        return 0;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return false;
    }

    @Override
    public String getHotWord() {
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getAppPermissionUrl() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPublisher() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public void onImpression(View view) {
    }

    @Override
    public void handleClick(View view) {
    }
}
