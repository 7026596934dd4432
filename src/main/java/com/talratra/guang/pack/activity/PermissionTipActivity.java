package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.drama.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * The tip page shown over the system permission dialog: why the app asks. It closes when the permission request
 * ends (PermissionStore posts a CloseEvent).
 */
public class PermissionTipActivity extends Activity {

    /** Posted (sticky) when the permission request that opened the tip page ended. */
    public static class CloseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TipPage.show(this, TextUtils.isEmpty(message) ? getString(R.string.infra_permission_tip) : message);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
