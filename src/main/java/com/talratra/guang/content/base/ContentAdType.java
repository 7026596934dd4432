package com.talratra.guang.content.base;

/**
 * 内容页中广告的类型（ContentAdListener 回调时携带）
 */
public enum ContentAdType {
}
