package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池与底池配置：各池的广告位配置（成功取到的与出错的），保存在本地（AdPositionCache）。
 */
public class HighEcpmPositionConfigBean extends PositionConfigBean {

    /** 平台 */
    public String platform;
    /** 高价池：成功取到配置的池 */
    public List<SuccessPositionConfigItem> poolConfigs;
    /** 高价池：取配置出错的池 */
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    /** 底池：成功取到配置的池 */
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    /** 底池：取配置出错的池 */
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /**
     * 一个高价池的配置
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /** 池内至少缓存的广告数 */
        public int minCacheCount;
        /** 补充缓存的间隔（秒）：从 minDuration 分 stepCount 步增长到 maxDuration */
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        /** 竞价的底价 */
        public Double bidLimitEcpm;
        /** 出错信息（取配置失败时） */
        public String errorMsg;

        public boolean isSuccess() {
            return errorMsg == null;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
