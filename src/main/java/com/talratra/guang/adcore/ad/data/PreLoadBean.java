package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置：预加载队列长度与要预加载的广告位。
 */
public class PreLoadBean {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /**
     * 一个要预加载的广告位
     */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
        /** 展示后缓存为空时自动补充 */
        public boolean cacheEmptyAutoPush;
        /** 缓存不为空时仍自动竞价 */
        public boolean cacheNotEmptyAutoBidding;

        public boolean isCacheEmptyAutoPush() { return cacheEmptyAutoPush; }
        public boolean isCacheNotEmptyAutoBidding() { return cacheNotEmptyAutoBidding; }
    }
}
