package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告图片的排版方式（int 取值标注）：0 横图，1 竖图（ImageRenderer.STYLE_PORTRAIT）。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}
