package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.drama.R;

/** Tells the user the app can't be used on this device or account. */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TipPage.show(this, getString(R.string.infra_unusable_tip));
    }
}
