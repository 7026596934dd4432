package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 内容配置的类型（ContentConfig.type 的取值）
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    HOT_SEARCH(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
