package com.talratra.guang.content.base.info;

/**
 * 资讯详情页的字号
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
