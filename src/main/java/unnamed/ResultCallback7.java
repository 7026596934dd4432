package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** DownloadCallback's callbacks (with RefreshStateListener it makes PlaybackListener, a refresh layout's listener): the layout's refresh started and completed. */
public interface ResultCallback7 {
    void onRefreshStarted(@NonNull RefreshLayout refreshLayout);

    void onRefreshCompleted(@NonNull RefreshLayout refreshLayout);
}
