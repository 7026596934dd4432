/*
 * Platform-name string constants, each decoded by StringDecoder when the type initializes; the
 * annotation declares no elements, so it acts only as a holder for these values.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 第三方平台名称定义注解
 */
public @interface ContentPlatform {
    String KUAISHOU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BAIDU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String XIAOMAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
