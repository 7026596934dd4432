package unnamed;

/**
 * 广告位事件监听（界面层）。
 * <p>
 * 广告容器（AdSlotContainer）按 onRequested/onLoaded/onFailed/onReady/onDisplayed/onClicked/onFinished/
 * onClosed(ChannelInfo)... 通知；调用方按各自习惯的名字覆写（onAdLoaded、onAdShow、onAdReward、onClose ...）。
 * 同一事件的各个名字归为一组：收到组内任一名字的调用时，组内每个名字各被调用一次（未覆写的为空操作）。
 * </p>
 */
public abstract class AdListener4 {

    private static final int LOADED = 1;
    private static final int EXPOSED = 1 << 1;
    private static final int SHOW_READY = 1 << 2;
    private static final int CLICKED = 1 << 3;
    private static final int CLOSED = 1 << 4;
    private static final int RENDERED = 1 << 5;
    private static final int FAILED = 1 << 6;
    private static final int COMPLETED = 1 << 7;
    private static final int ERROR = 1 << 8;

    /** 正在分发的事件组 */
    private int dispatching;

    private boolean enter(int group) {
        if ((dispatching & group) != 0) {
            return false;
        }
        dispatching |= group;
        return true;
    }

    private void leave(int group) {
        dispatching &= ~group;
    }

    /**
     * Calls each name of the group once. self: the name the call came in by - it is not called again (when a
     * subclass overrides it and calls super, its own body is that name's call).
     */
    private void dispatch(int group, String message, ChannelInfo info, int self) {
        if (!enter(group)) {
            return;
        }
        try {
            switch (group) {
                case LOADED:
                    if (self != 0) onAdLoaded();
                    if (self != 1) onLoaded();
                    break;
                case EXPOSED:
                    if (self != 2) onAdExposed();
                    if (self != 3) onAdShow();
                    if (self != 4) onAdShown();
                    if (self != 5) onAdShowed();
                    if (self != 6) onAdImpression();
                    if (self != 7) onVideoShow();
                    if (self != 8) onDisplayed();
                    if (self != 9) onAdStart();
                    if (self != 10) onStart();
                    break;
                case SHOW_READY:
                    if (self != 11) onAdShowReady();
                    if (self != 12) onAdReady();
                    if (self != 13) onReady();
                    break;
                case CLICKED:
                    if (self != 14) onAdClicked();
                    if (self != 15) onAdClick();
                    if (self != 16) onClick();
                    if (self != 17) onClicked();
                    break;
                case CLOSED:
                    if (self != 18) onAdClosed();
                    if (self != 19) onClose();
                    if (self != 20) onClosed();
                    if (self != 21) onFinished();
                    if (self != 22) onSuccess();
                    break;
                case RENDERED:
                    if (self != 23) onAdRendered();
                    if (self != 24) onPrepared();
                    break;
                case FAILED:
                    if (self != 25) onAdFailed(message);
                    if (self != 26) onFailed(message);
                    if (self != 27) onError(message);
                    if (self != 28) onAdError(message);
                    if (self != 29) onFailure(message);
                    break;
                case COMPLETED:
                    if (self != 30) onAdCompleted();
                    if (self != 31) onAdReward();
                    if (self != 32) onAdRewarded();
                    if (self != 33) onAdRewardVerify();
                    if (self != 34) onAdVideoEnd();
                    if (self != 35) onRewardFinish();
                    if (self != 36) onStimulateSuccess();
                    break;
                case ERROR:
                    if (self != 37) onAdError(info);
                    if (self != 38) onAdFailedInfo(info);
                    if (self != 39) onFailed(info);
                    if (self != 40) onDismissed(info);
                    if (self != 41) onClosed(info);
                    if (self != 42) onAdShowFailed(info);
                    if (self != 43) onAdShown(info);
                    if (self != 44) onChannel(info);
                    break;
                default:
                    break;
            }
        } finally {
            leave(group);
        }
    }

    // ---- 加载成功
    public void onAdLoaded() { dispatch(LOADED, null, null, 0); }
    public void onLoaded() { dispatch(LOADED, null, null, 1); }

    // ---- 曝光
    public void onAdExposed() { dispatch(EXPOSED, null, null, 2); }
    public void onAdShow() { dispatch(EXPOSED, null, null, 3); }
    public void onAdShown() { dispatch(EXPOSED, null, null, 4); }
    public void onAdShowed() { dispatch(EXPOSED, null, null, 5); }
    public void onAdImpression() { dispatch(EXPOSED, null, null, 6); }
    public void onVideoShow() { dispatch(EXPOSED, null, null, 7); }
    public void onDisplayed() { dispatch(EXPOSED, null, null, 8); }
    public void onAdStart() { dispatch(EXPOSED, null, null, 9); }
    public void onStart() { dispatch(EXPOSED, null, null, 10); }

    // ---- 可以展示
    public void onAdShowReady() { dispatch(SHOW_READY, null, null, 11); }
    public void onAdReady() { dispatch(SHOW_READY, null, null, 12); }
    public void onReady() { dispatch(SHOW_READY, null, null, 13); }

    // ---- 点击
    public void onAdClicked() { dispatch(CLICKED, null, null, 14); }
    public void onAdClick() { dispatch(CLICKED, null, null, 15); }
    public void onClick() { dispatch(CLICKED, null, null, 16); }
    public void onClicked() { dispatch(CLICKED, null, null, 17); }

    // ---- 关闭
    public void onAdClosed() { dispatch(CLOSED, null, null, 18); }
    public void onClose() { dispatch(CLOSED, null, null, 19); }
    public void onClosed() { dispatch(CLOSED, null, null, 20); }
    public void onFinished() { dispatch(CLOSED, null, null, 21); }
    public void onSuccess() { dispatch(CLOSED, null, null, 22); }

    // ---- 渲染
    public void onAdRendered() { dispatch(RENDERED, null, null, 23); }
    public void onPrepared() { dispatch(RENDERED, null, null, 24); }

    // ---- 失败
    public void onAdFailed(String message) { dispatch(FAILED, message, null, 25); }
    public void onFailed(String message) { dispatch(FAILED, message, null, 26); }
    public void onError(String message) { dispatch(FAILED, message, null, 27); }
    public void onAdError(String message) { dispatch(FAILED, message, null, 28); }
    public void onFailure(String message) { dispatch(FAILED, message, null, 29); }

    // ---- 播放完成（激励视频奖励）
    public void onAdCompleted() { dispatch(COMPLETED, null, null, 30); }
    public void onAdReward() { dispatch(COMPLETED, null, null, 31); }
    public void onAdRewarded() { dispatch(COMPLETED, null, null, 32); }
    public void onAdRewardVerify() { dispatch(COMPLETED, null, null, 33); }
    public void onAdVideoEnd() { dispatch(COMPLETED, null, null, 34); }
    public void onRewardFinish() { dispatch(COMPLETED, null, null, 35); }
    public void onStimulateSuccess() { dispatch(COMPLETED, null, null, 36); }

    // ---- 带渠道信息的错误
    public void onAdError(ChannelInfo info) { dispatch(ERROR, null, info, 37); }
    public void onAdFailedInfo(ChannelInfo info) { dispatch(ERROR, null, info, 38); }
    public void onFailed(ChannelInfo info) { dispatch(ERROR, null, info, 39); }
    public void onDismissed(ChannelInfo info) { dispatch(ERROR, null, info, 40); }
    public void onClosed(ChannelInfo info) { dispatch(ERROR, null, info, 41); }
    public void onAdShowFailed(ChannelInfo info) { dispatch(ERROR, null, info, 42); }
    public void onAdShown(ChannelInfo info) { dispatch(ERROR, null, info, 43); }
    public void onChannel(ChannelInfo info) { dispatch(ERROR, null, info, 44); }

    // ---- 其它
    public void onRequested() { }
    /** 没有可展示的广告（无人上报时为空操作） */
    public void onAdNotAvailable() { }
    /** 用户取消（无人上报时为空操作） */
    public void onAdCancelled() { }
    public void onTimeout() { }
    public void onSkipped() { }
    public void onAdPaused() { }
    public void onAdResumed() { }
    public void onAdDestroyed() { }
    public void onStateChanged() { }
}
