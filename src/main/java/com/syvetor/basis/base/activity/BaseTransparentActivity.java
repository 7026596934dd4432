package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.R;

/**
 * An activity over the previous screen: its window has activityBackgroundColor(), its page (a container
 * fl_container and a close button iv_close) backgroundColor().
 */
public class BaseTransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        setContentView(layoutResID());
        findViewById(R.id.basis_transparent_root).setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        initView();
    }

    /** The page's layout: it holds basis_transparent_root, fl_container and iv_close. */
    public int layoutResID() {
        return R.layout.basis_transparent_activity;
    }

    @ColorRes
    public int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    @ColorRes
    public int backgroundColor() {
        return android.R.color.transparent;
    }

    public void initBeforeContentView() {
    }

    public void initView() {
    }
}
