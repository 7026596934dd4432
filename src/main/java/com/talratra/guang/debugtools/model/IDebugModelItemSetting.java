package com.talratra.guang.debugtools.model;

/**
 * 调试面板中一项设置的行为（标题、取值、修改）
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
