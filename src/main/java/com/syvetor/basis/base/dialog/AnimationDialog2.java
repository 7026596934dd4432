package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.os.Bundle;

/** An AnimationDialog that sets up its window (initWindow) before its page is made. */
public abstract class AnimationDialog2 extends AnimationDialog {

    public AnimationDialog2(Context context) {
        super(context);
    }

    public AnimationDialog2(Context context, int theme) {
        super(context, theme);
    }

    public void initWindow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initWindow();
        super.onCreate(savedInstanceState);
    }
}
