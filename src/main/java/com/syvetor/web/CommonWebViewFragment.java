package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.web.view.QuanWebView;

import unnamed.StringDecoder;

/** A tab/page that shows one H5 page: the url it is given in its arguments, loaded into a {@link QuanWebView}. */
public class CommonWebViewFragment extends LayoutBaseFragment {

    /** The key its callers (the welfare and mine tabs) put the url under: a hidden string, as they write it. */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public QuanWebView mQuanWebView;

    @Override
    public int layoutResID() {
        return R.layout.common_web_view_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.common_quan_web_view);
        Bundle args = getArguments();
        String url = args != null ? args.getString(KEY_URL) : null;
        if (url != null && !url.isEmpty()) {
            mQuanWebView.loadPage(url, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mQuanWebView.getWebView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mQuanWebView.getWebView().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mQuanWebView.getWebView().destroy();
    }

    @Override
    public boolean onBackPressed() {
        return mQuanWebView != null && mQuanWebView.onBackPressed();
    }
}
