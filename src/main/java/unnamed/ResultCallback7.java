package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The refresh half of DownloadCallback (with RefreshStateListener it makes PlaybackListener, a refresh layout's listener): the layout asks for a refresh. */
public interface ResultCallback7 {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
