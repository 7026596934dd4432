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

    private void dispatch(int group, String message, ChannelInfo info) {
        if (!enter(group)) {
            return;
        }
        // the name that was called runs its own body; the others of its group are called here
        String origin = new Throwable().getStackTrace()[1].getMethodName();
        try {
            switch (group) {
                case LOADED:
                    if (!"onAdLoaded".equals(origin)) onAdLoaded();
                    if (!"onLoaded".equals(origin)) onLoaded();
                    break;
                case EXPOSED:
                    if (!"onAdExposed".equals(origin)) onAdExposed();
                    if (!"onAdShow".equals(origin)) onAdShow();
                    if (!"onAdShown".equals(origin)) onAdShown();
                    if (!"onAdShowed".equals(origin)) onAdShowed();
                    if (!"onAdImpression".equals(origin)) onAdImpression();
                    if (!"onVideoShow".equals(origin)) onVideoShow();
                    if (!"onDisplayed".equals(origin)) onDisplayed();
                    if (!"onAdStart".equals(origin)) onAdStart();
                    if (!"onStart".equals(origin)) onStart();
                    break;
                case SHOW_READY:
                    if (!"onAdShowReady".equals(origin)) onAdShowReady();
                    if (!"onAdReady".equals(origin)) onAdReady();
                    if (!"onReady".equals(origin)) onReady();
                    break;
                case CLICKED:
                    if (!"onAdClicked".equals(origin)) onAdClicked();
                    if (!"onAdClick".equals(origin)) onAdClick();
                    if (!"onClick".equals(origin)) onClick();
                    if (!"onClicked".equals(origin)) onClicked();
                    break;
                case CLOSED:
                    if (!"onAdClosed".equals(origin)) onAdClosed();
                    if (!"onClose".equals(origin)) onClose();
                    if (!"onClosed".equals(origin)) onClosed();
                    if (!"onFinished".equals(origin)) onFinished();
                    if (!"onSuccess".equals(origin)) onSuccess();
                    break;
                case RENDERED:
                    if (!"onAdRendered".equals(origin)) onAdRendered();
                    if (!"onPrepared".equals(origin)) onPrepared();
                    break;
                case FAILED:
                    if (!"onAdFailed".equals(origin)) onAdFailed(message);
                    if (!"onFailed".equals(origin)) onFailed(message);
                    if (!"onError".equals(origin)) onError(message);
                    if (!"onAdError".equals(origin)) onAdError(message);
                    if (!"onFailure".equals(origin)) onFailure(message);
                    break;
                case COMPLETED:
                    if (!"onAdCompleted".equals(origin)) onAdCompleted();
                    if (!"onAdReward".equals(origin)) onAdReward();
                    if (!"onAdRewarded".equals(origin)) onAdRewarded();
                    if (!"onAdRewardVerify".equals(origin)) onAdRewardVerify();
                    if (!"onAdVideoEnd".equals(origin)) onAdVideoEnd();
                    if (!"onRewardFinish".equals(origin)) onRewardFinish();
                    if (!"onStimulateSuccess".equals(origin)) onStimulateSuccess();
                    if (!"onRequested".equals(origin)) onRequested();
                    break;
                case ERROR:
                    if (!"onAdError".equals(origin)) onAdError(info);
                    if (!"onAdFailedInfo".equals(origin)) onAdFailedInfo(info);
                    if (!"onFailed".equals(origin)) onFailed(info);
                    if (!"onDismissed".equals(origin)) onDismissed(info);
                    if (!"onClosed".equals(origin)) onClosed(info);
                    if (!"onAdShowFailed".equals(origin)) onAdShowFailed(info);
                    if (!"onAdShown".equals(origin)) onAdShown(info);
                    if (!"onChannel".equals(origin)) onChannel(info);
                    break;
                default:
                    break;
            }
        } finally {
            leave(group);
        }
    }

    // ---- 加载成功
    public void onAdLoaded() { dispatch(LOADED, null, null); }
    public void onLoaded() { dispatch(LOADED, null, null); }

    // ---- 曝光
    public void onAdExposed() { dispatch(EXPOSED, null, null); }
    public void onAdShow() { dispatch(EXPOSED, null, null); }
    public void onAdShown() { dispatch(EXPOSED, null, null); }
    public void onAdShowed() { dispatch(EXPOSED, null, null); }
    public void onAdImpression() { dispatch(EXPOSED, null, null); }
    public void onVideoShow() { dispatch(EXPOSED, null, null); }
    public void onDisplayed() { dispatch(EXPOSED, null, null); }
    public void onAdStart() { dispatch(EXPOSED, null, null); }
    public void onStart() { dispatch(EXPOSED, null, null); }

    // ---- 可以展示
    public void onAdShowReady() { dispatch(SHOW_READY, null, null); }
    public void onAdReady() { dispatch(SHOW_READY, null, null); }
    public void onReady() { dispatch(SHOW_READY, null, null); }

    // ---- 点击
    public void onAdClicked() { dispatch(CLICKED, null, null); }
    public void onAdClick() { dispatch(CLICKED, null, null); }
    public void onClick() { dispatch(CLICKED, null, null); }
    public void onClicked() { dispatch(CLICKED, null, null); }

    // ---- 关闭
    public void onAdClosed() { dispatch(CLOSED, null, null); }
    public void onClose() { dispatch(CLOSED, null, null); }
    public void onClosed() { dispatch(CLOSED, null, null); }
    public void onFinished() { dispatch(CLOSED, null, null); }
    public void onSuccess() { dispatch(CLOSED, null, null); }

    // ---- 渲染
    public void onAdRendered() { dispatch(RENDERED, null, null); }
    public void onPrepared() { dispatch(RENDERED, null, null); }

    // ---- 失败
    public void onAdFailed(String message) { dispatch(FAILED, message, null); }
    public void onFailed(String message) { dispatch(FAILED, message, null); }
    public void onError(String message) { dispatch(FAILED, message, null); }
    public void onAdError(String message) { dispatch(FAILED, message, null); }
    public void onFailure(String message) { dispatch(FAILED, message, null); }

    // ---- 播放完成（激励视频奖励）
    public void onAdCompleted() { dispatch(COMPLETED, null, null); }
    public void onAdReward() { dispatch(COMPLETED, null, null); }
    public void onAdRewarded() { dispatch(COMPLETED, null, null); }
    public void onAdRewardVerify() { dispatch(COMPLETED, null, null); }
    public void onAdVideoEnd() { dispatch(COMPLETED, null, null); }
    public void onRewardFinish() { dispatch(COMPLETED, null, null); }
    public void onStimulateSuccess() { dispatch(COMPLETED, null, null); }
    /** 广告容器按此名转来平台核验通过的奖励（AdListener6.onAdRequested） */
    public void onRequested() { dispatch(COMPLETED, null, null); }

    // ---- 带渠道信息的错误
    public void onAdError(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onAdFailedInfo(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onFailed(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onDismissed(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onClosed(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onAdShowFailed(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onAdShown(ChannelInfo info) { dispatch(ERROR, null, info); }
    public void onChannel(ChannelInfo info) { dispatch(ERROR, null, info); }

    // ---- 其它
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
