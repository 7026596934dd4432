package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The one-text page the tip activities show. */
final class TipPage {

    private TipPage() {
    }

    static TextView show(Activity activity, CharSequence text) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(activity);
        tip.setGravity(Gravity.CENTER);
        tip.setText(text);
        root.addView(tip);
        activity.setContentView(root);
        return tip;
    }
}
