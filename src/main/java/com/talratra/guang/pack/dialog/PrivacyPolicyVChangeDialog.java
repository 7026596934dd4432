package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.syvetor.drama.R;

/** Tells the user the privacy policy changed, with the backend's text of the change. */
public final class PrivacyPolicyVChangeDialog {

    private PrivacyPolicyVChangeDialog() {
    }

    public static void show(Activity activity, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.infra_privacy_changed_title)
                .setMessage(TextUtils.isEmpty(content) ? activity.getString(R.string.infra_privacy_message) : content)
                .setPositiveButton(R.string.infra_ok, null)
                .show();
    }
}
