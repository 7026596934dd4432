package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * 聚享玩场景展示的模块标签（IJuXiangWanSceneModule.setShowModule 的参数）
 */
public class JuXiangWanLabel {
}
