package com.syvetor.drama.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.R;

import unnamed.LifecycleCallbacks;
import unnamed.TitleBarOptions;

/**
 * An activity showing layoutResID() with a presenter (newBasePresenter) that follows its resume, pause and
 * destroy. Order of set-up: initBeforeContentView(), the layout, the status bar (see-through when
 * isNeedTranslateBar(), else statusBarColor()), the presenter, initView().
 */
public abstract class BasePresenterActivity2<T extends LifecycleCallbacks> extends AppCompatActivity {
    private T presenter;

    public abstract int layoutResID();

    public abstract T newBasePresenter();

    public T getPresenter() {
        return presenter;
    }

    @Nullable
    public TitleBarOptions titleBarOptions() {
        return null;
    }

    public void initBeforeContentView() {
    }

    public void initView() {
    }

    @ColorRes
    public int statusBarColor() {
        return statusBarMColor();
    }

    @ColorRes
    public int statusBarMColor() {
        return R.color.basis_status_bar;
    }

    public boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        setContentView(layoutResID());
        applyStatusBar();
        presenter = newBasePresenter();
        initView();
    }

    private void applyStatusBar() {
        Window window = getWindow();
        if (isNeedTranslateBar()) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(ContextCompat.getColor(this, statusBarColor()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
