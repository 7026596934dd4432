// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshLayout (not served at 1.x).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout finishRefresh();

    RefreshLayout setEnableNestedScroll(boolean enabled);

    @NonNull
    RefreshState getState();

    @NonNull
    android.view.ViewGroup getLayout();
}
