package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.drama.R;

/** Debug-mode dialog that lists the integration standards StandardChecker found unmet. */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String standards) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(standards)
                .setPositiveButton(R.string.infra_ok, null)
                .show();
    }
}
