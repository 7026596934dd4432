package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部标题栏：返回按钮 + 标题
 */
public class CommonActionBar extends LinearLayout {
    private final Button mBackButton;
    private final TextView mTitle;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new Button(context);
        mBackButton.setText("<");
        mTitle = new TextView(context);
        addView(mBackButton);
        addView(mTitle);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public Button getBackButton() {
        return mBackButton;
    }

    public TextView getTitleView() {
        return mTitle;
    }
}
