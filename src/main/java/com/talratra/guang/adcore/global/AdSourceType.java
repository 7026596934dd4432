package com.talratra.guang.adcore.global;

/**
 * 广告源类型
 */
public enum AdSourceType {
    SPLASH,
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    BANNER,
    NOTIFICATION,
    OTHER,
    ERROR
}
