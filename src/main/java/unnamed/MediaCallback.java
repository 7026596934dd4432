/*
 * Receives playback events and errors, each error as a code and a message, plus a notice when the
 * page closes.
 */
package unnamed;

public interface MediaCallback {

    void onStart();

    /**
     * 暂停播放
     */
    void onPause();

    /**
     * 再次播放
     */
    void onPlay();

    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 播放异常
     */
    void onError(int code, String error);

    void onPageClose();
}
