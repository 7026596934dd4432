package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 广告展示时盖在页面上方的一条提示（AdController2 在广告就绪时按广告位显示，如"看完视频即可解锁"）。
 * 显示在当前 Activity 的内容区顶部，几秒后自动移除；点击时转给调用方给的监听并移除。
 */
public class AdTipView extends FrameLayout {

    /** 默认显示时长 */
    public static final long SHOW_DURATION_MS = 3000L;

    private final Activity activity;
    private final TextView textView;
    private String positionId;
    private View.OnClickListener clickListener;
    private final Runnable dismissTask = this::dismiss;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int pad = dp(12);
        textView.setPadding(pad, dp(8), pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(18));
        textView.setBackground(bg);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = dp(48);
        addView(textView, lp);
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        });
    }

    /** 绑定广告位与提示文字 */
    public void bind(String positionId, String tip, View.OnClickListener listener) {
        this.positionId = positionId;
        this.clickListener = listener;
        textView.setText(tip);
    }

    /** 在当前页面上显示，SHOW_DURATION_MS 后移除 */
    public void show(String positionId) {
        if (activity.isFinishing() || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        if (positionId != null) {
            this.positionId = positionId;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || getParent() != null) {
            return;
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        postDelayed(dismissTask, SHOW_DURATION_MS);
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public CharSequence getTip() {
        return textView.getText();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
