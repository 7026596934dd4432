package com.talratra.guang.content.base.model;

/**
 * 内容配置的平台（ContentConfig.platform 的取值），平台名取自 {@link ContentPlatform}
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU),
    CSJ_INFO(ContentPlatform.CSJ),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU),
    XIAOMAN(ContentPlatform.XIAOMAN);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
