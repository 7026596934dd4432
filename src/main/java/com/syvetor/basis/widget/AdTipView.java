package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short tip over the current page while an ad of a position opens (the text the caller gave, e.g. what watching
 * it earns); it takes itself away after a few seconds or when tapped.
 */
public class AdTipView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private final TextView tipTv;
    private String positionId;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        tipTv = new TextView(activity);
        tipTv.setTextColor(Color.WHITE);
        tipTv.setBackgroundColor(0xCC000000);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tipTv.setPadding(padding, padding / 2, padding, padding / 2);
        addView(tipTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    /** The position the tip belongs to, its text, and what a tap on it does besides closing it (may be null). */
    public void bind(String positionId, String tipText, OnClickListener onClick) {
        this.positionId = positionId;
        tipTv.setText(tipText);
        if (onClick != null) {
            setOnClickListener(v -> {
                onClick.onClick(v);
                dismiss();
            });
        }
    }

    /** Shows the tip at the top of the page, for the position it was bound to. */
    public void show(String positionId) {
        if (activity.isFinishing() || (this.positionId != null && !this.positionId.equals(positionId))) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (48 * activity.getResources().getDisplayMetrics().density);
        content.addView(this, params);
        postDelayed(this::dismiss, SHOW_MILLIS);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
