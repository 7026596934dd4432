package com.talratra.guang.content.base.info;

/**
 * 资讯条目的类型
 */
public enum InfoType {
    UNKNOWN,
    INFO,
    IMAGE,
    VIDEO,
    Ad
}
