package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * 调试面板中的一项，持有它的设置并画出自己的视图
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {
    protected T setting;

    public DebugModelItem(T setting) {
        this.setting = setting;
    }

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }

    public abstract View createView(Context context);
}
