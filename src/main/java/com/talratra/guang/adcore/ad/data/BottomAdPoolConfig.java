package com.talratra.guang.adcore.ad.data;

import java.util.List;

import unnamed.AdConfigResponse;

/**
 * 底池配置：各底池的广告位配置（成功取到的与出错的）及全局配置中的基础池。
 */
public class BottomAdPoolConfig {

    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    /** 全局配置的基础池（广告类型 + 池 id + 广告位） */
    public List<AdConfigResponse.PoolConfig> basePoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /**
     * 一个底池的配置
     */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        /** 池内至少缓存的广告数 */
        public int minCacheAdCount;
        /** 出错信息（取配置失败时） */
        public String errorMsg;

        /** 配置是否取成功（失败时为 ErrorPositionConfigItem） */
        public boolean isSuccess() {
            return !(this instanceof ErrorPositionConfigItem);
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
