package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * A small tip shown over the current page (e.g. while an ad plays): the message of its {@link Config}, for
 * config.duration ms; a duration of 0 or less keeps it until tapped or the activity ends.
 */
public class Dialog2 {

    public static class Config {
        public long duration;
        public String message;
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public Dialog2(Activity activity) {
        this.activity = activity;
    }

    public void show(Config config) {
        if (config == null || TextUtils.isEmpty(config.message) || activity.isFinishing()) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(config.message);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackgroundColor(0xCC000000);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        textView.setOnClickListener(v -> dismiss());
        dialog.show();
        if (config.duration > 0) {
            handler.postDelayed(this::dismiss, config.duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
