package com.syvetor.drama.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.LifecycleCallbacks;

/** A layout fragment with a presenter (newBasePresenter) that follows the fragment's resume, pause and destroy. */
public abstract class BasePresenterFragment<T extends LifecycleCallbacks> extends LayoutBaseFragment {
    private T presenter;

    public abstract T newBasePresenter();

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = newBasePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
