// Stand-in for com.baidu.mobads.sdk.api.IBasicCPUData (one Baidu content feed item).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getBrandName();

    String getImage();

    String getUpdateTime();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getVUrl();

    int getPlayCounts();

    int getDuration();

    int getCommentCounts();

    double getScore();

    boolean isNeedDownloadApp();

    String getHotWord();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getAppVersion();

    String getAppPublisher();

    String getAppPackageName();

    void onImpression(View view);

    void handleClick(View view);
}
