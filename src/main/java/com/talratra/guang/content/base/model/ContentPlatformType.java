/*
 * Two platform-type string constants, each decoded by StringDecoder when the type initializes.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 平台类型常量定义注解
 */
public @interface ContentPlatformType {
    String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

}
