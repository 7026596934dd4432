package com.talratra.guang.adcore.ad.loader.config;

/**
 * 一个广告平台的接入参数（应用 id、key、secret），由后台下发并缓存（AdSourceConfigCache）。
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    /** 竞价方式 */
    public int bidType;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + "}";
    }
}
