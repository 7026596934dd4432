package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告素材的视频播放方式（int 取值标注）：0 不播放视频。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}
