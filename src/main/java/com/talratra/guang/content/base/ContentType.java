package com.talratra.guang.content.base;

/**
 * 内容来源类型（哪个平台的哪类内容）
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
