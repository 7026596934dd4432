package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ActivityWatcher;

/**
 * 包住广告页 decorView 内容的布局（ActivityWatcher 放入）：把每次按下的位置交给 ActivityWatcher.recordTouch，
 * 由它判断是否为重复位置的点击。
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ActivityWatcher.getInstance().recordTouch(ev.getRawX(), ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }
}
