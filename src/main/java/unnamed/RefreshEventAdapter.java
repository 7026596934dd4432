/*
 * No-op implementation of PlaybackListener. Every callback, including the SmartRefreshLayout
 * refresh ones, has an empty body, so a subclass can override only the events it needs and inherit
 * silent handling for the rest.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshEventAdapter implements PlaybackListener {
	@Override
	public void onRefreshCompleted(@NonNull RefreshLayout refreshLayout) {
	}

	@Override
	public void onRefreshStarted(@NonNull RefreshLayout refreshLayout) {
	}

	/**
	 * Both state arguments are ignored here; any subclass that reads them depends on the order in
	 * which the caller passes them.
	 */
	@Override
	public void onRefreshStateChanged(@NonNull RefreshLayout refreshLayout,
			@NonNull RefreshState refreshState, @NonNull RefreshState refreshState2) {
	}

	/**
	 * The empty bodies change no state and return nothing, so an overriding method gains nothing
	 * by calling super.
	 */
	@Override
	public void onStateChanged(LoadMoreFinisher loadMoreFinisher, boolean z, float f, int i, int i2, int i3) {
	}

	@Override
	public void onLayoutChanged(JsonItem contentView, boolean z, float f, int i, int i2) {
	}

	@Override
	public void onVisibilityChanged(LoadMoreFinisher loadMoreFinisher, boolean z) {
	}

	@Override
	public void onSizeChanged(JsonItem contentView, int i, int i2) {
	}

	@Override
	public void onScrollChanged(JsonItem contentView, int i, int i2) {
	}

	@Override
	public void onPositionChanged(LoadMoreFinisher loadMoreFinisher, int i, int i2) {
	}

	@Override
	public void onOffsetChanged(LoadMoreFinisher loadMoreFinisher, int i, int i2) {
	}

	@Override
	public void onFocusChanged(JsonItem contentView, boolean z) {
	}
}
