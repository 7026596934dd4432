package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 加载失败时的提示页，带一个“刷新”按钮
 */
public class CommonErrorView extends LinearLayout {
    private final Button mRefreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mRefreshButton = new Button(context);
        mRefreshButton.setText("Retry");
        addView(mRefreshButton);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }

    public Button getRefreshButton() {
        return mRefreshButton;
    }
}
