package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.drama.R;

/** The privacy-policy consent dialog at first start: agree, or decline. It can't be dismissed otherwise. */
public class PrivacyPolicyDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(final Runnable onAgree, final Runnable onDisagree) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.infra_privacy_title)
                .setMessage(R.string.infra_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.infra_privacy_agree, (d, which) -> {
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(R.string.infra_privacy_disagree, (d, which) -> {
                    if (onDisagree != null) {
                        onDisagree.run();
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
