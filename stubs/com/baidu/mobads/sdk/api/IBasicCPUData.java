// Stand-in for Baidu mobads SDK com.baidu.mobads.sdk.api.IBasicCPUData (content SDK not served); only what the code uses.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getLabel();

    String getType();

    String getTitle();

    String getAuthor();

    String getBrandName();

    String getImage();

    String getUpdateTime();

    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    int getPlayCounts();

    String getThumbUrl();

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

    String getVUrl();
}
