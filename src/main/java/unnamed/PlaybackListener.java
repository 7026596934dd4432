/*
 * Adds to DownloadCallback and RefreshStateListener callbacks for state, visibility, position and
 * offset changes of a LoadMoreFinisher, and for size, focus, layout and scroll changes of a
 * JsonItem.
 */
package unnamed;

public interface PlaybackListener extends DownloadCallback, RefreshStateListener {

    void onStateChanged(LoadMoreFinisher view, boolean isPlaying, float volume, int currentPosition, int duration, int bufferPercentage);

    void onVisibilityChanged(LoadMoreFinisher view, boolean visible);

    void onSizeChanged(JsonItem item, int width, int height);

    void onFocusChanged(JsonItem item, boolean focused);

    void onLayoutChanged(JsonItem item, boolean changed, float scaleX, int scaleY, int index);

    void onPositionChanged(LoadMoreFinisher view, int oldPosition, int newPosition);

    void onScrollChanged(JsonItem item, int left, int top);

    void onOffsetChanged(LoadMoreFinisher view, int verticalOffset, int horizontalOffset);
}
