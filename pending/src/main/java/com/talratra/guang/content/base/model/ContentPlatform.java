package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 第三方平台名称定义注解
 */
public @interface ContentPlatform {
    String KUAISHOU = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    String CSJ = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    String BAIDU = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    String XIAOMAN = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    String JUXIANGWAN = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
