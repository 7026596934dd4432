package unnamed;

/**
 * 广告位事件监听（界面层）。
 * <p>
 * 广告容器（AdSlotContainer）按 onRequested/onLoaded/onFailed/onReady/onDisplayed/onClicked/onFinished/
 * onClosed(ChannelInfo)... 通知；调用方按各自习惯的名字覆写（onAdLoaded、onAdShow、onAdReward、onClose ...）。
 * 同一事件的各个名字归为一组：收到组内任一名字的调用时（覆写的名字调用 super），组内每个名字各被调用一次（未覆写的为空操作）。
 * 每组对一个广告只分发一次：转发方接连调用同组的几个名字（ACompareLoadCenter 转 onAdShown 与 onAdImpression），
 * 或来源关闭时再报一次曝光（onAdDisplayed），被调用的名字照常执行，组内其余名字不再被调用。
 * 下一个广告（同一监听器的再次加载、再次展示）从这里开始：当前广告已过了加载回答（已展示、关闭或失败）后
 * 又收到加载回答（成功、失败、带渠道信息的错误），或当前广告已结束（关闭、失败、错误）后又收到别的事件。
 * </p>
 */
public abstract class AdListener4 {

    private static final int LOADED = 1;
    private static final int EXPOSED = 1 << 1;
    private static final int CLICKED = 1 << 3;
    private static final int CLOSED = 1 << 4;
    private static final int RENDERED = 1 << 5;
    private static final int FAILED = 1 << 6;
    private static final int COMPLETED = 1 << 7;
    private static final int ERROR = 1 << 8;

    /** 加载或展示的回答 */
    private static final int ANSWERS = LOADED | FAILED | ERROR;
    /** 结束一个广告的事件组 */
    private static final int ENDS = CLOSED | FAILED | ERROR;

    /** 正在分发的事件组（组内名字互相调用时不再分发） */
    private int dispatching;
    /** 当前广告已分发过的事件组 */
    private int heard;

    private boolean enter(int group) {
        if ((dispatching & group) != 0) {
            return false;
        }
        boolean nextAd = (group & ANSWERS) != 0 ? (heard & ~LOADED) != 0 : (heard & ENDS & ~group) != 0;
        if (nextAd) {
            heard = 0;
        }
        if ((heard & group) != 0) {
            return false;
        }
        heard |= group;
        dispatching |= group;
        return true;
    }

    private void leave(int group) {
        dispatching &= ~group;
    }

    /** origin: the called name's place in its group (it runs its own body; the others of its group are called here) */
    private void dispatch(int group, int origin, String message, ChannelInfo info) {
        if (!enter(group)) {
            return;
        }
        try {
            switch (group) {
                case LOADED:
                    if (origin != 0) onAdLoaded();
                    if (origin != 1) onLoaded();
                    onAdReady();
                    onReady();
                    break;
                case EXPOSED:
                    if (origin != 0) onAdExposed();
                    if (origin != 1) onAdShow();
                    if (origin != 2) onAdShown();
                    if (origin != 3) onAdShowed();
                    if (origin != 4) onAdImpression();
                    if (origin != 5) onVideoShow();
                    if (origin != 6) onDisplayed();
                    if (origin != 7) onAdStart();
                    if (origin != 8) onStart();
                    if (origin != 9) onTimeout();
                    break;
                case CLICKED:
                    if (origin != 0) onAdClicked();
                    if (origin != 1) onAdClick();
                    if (origin != 2) onClick();
                    if (origin != 3) onClicked();
                    break;
                case CLOSED:
                    if (origin != 0) onAdClosed();
                    if (origin != 1) onClose();
                    if (origin != 2) onClosed();
                    if (origin != 3) onFinished();
                    if (origin != 4) onSuccess();
                    break;
                case RENDERED:
                    if (origin != 0) onAdRendered();
                    if (origin != 1) onPrepared();
                    break;
                case FAILED:
                    if (origin != 0) onAdFailed(message);
                    if (origin != 1) onFailed(message);
                    if (origin != 2) onError(message);
                    if (origin != 3) onAdError(message);
                    if (origin != 4) onFailure(message);
                    break;
                case COMPLETED:
                    if (origin != 0) onAdCompleted();
                    if (origin != 1) onAdReward();
                    if (origin != 2) onAdRewarded();
                    if (origin != 3) onAdRewardVerify();
                    if (origin != 4) onAdVideoEnd();
                    if (origin != 5) onRewardFinish();
                    if (origin != 6) onStimulateSuccess();
                    if (origin != 7) onRequested();
                    break;
                case ERROR:
                    if (origin != 0) onAdError(info);
                    if (origin != 1) onAdFailedInfo(info);
                    if (origin != 2) onFailed(info);
                    if (origin != 3) onDismissed(info);
                    if (origin != 4) onClosed(info);
                    if (origin != 5) onAdShowFailed(info);
                    if (origin != 6) onAdShown(info);
                    if (origin != 7) onChannel(info);
                    break;
                default:
                    break;
            }
        } finally {
            leave(group);
        }
    }

    // ---- 加载成功
    public void onAdLoaded() { dispatch(LOADED, 0, null, null); }
    public void onLoaded() { dispatch(LOADED, 1, null, null); }
    /** 广告已就绪可展示：随加载成功一并调用（ACompareLoadCenter 只报 onAdLoaded）；容器以 onReady 转来的是视频播完，不算加载成功 */
    public void onAdReady() { }
    public void onReady() { }

    // ---- 曝光
    public void onAdExposed() { dispatch(EXPOSED, 0, null, null); }
    public void onAdShow() { dispatch(EXPOSED, 1, null, null); }
    public void onAdShown() { dispatch(EXPOSED, 2, null, null); }
    public void onAdShowed() { dispatch(EXPOSED, 3, null, null); }
    public void onAdImpression() { dispatch(EXPOSED, 4, null, null); }
    public void onVideoShow() { dispatch(EXPOSED, 5, null, null); }
    public void onDisplayed() { dispatch(EXPOSED, 6, null, null); }
    public void onAdStart() { dispatch(EXPOSED, 7, null, null); }
    public void onStart() { dispatch(EXPOSED, 8, null, null); }

    // ---- 开始展示
    public void onAdShowReady() { }

    // ---- 点击
    public void onAdClicked() { dispatch(CLICKED, 0, null, null); }
    public void onAdClick() { dispatch(CLICKED, 1, null, null); }
    public void onClick() { dispatch(CLICKED, 2, null, null); }
    public void onClicked() { dispatch(CLICKED, 3, null, null); }

    // ---- 关闭
    public void onAdClosed() { dispatch(CLOSED, 0, null, null); }
    public void onClose() { dispatch(CLOSED, 1, null, null); }
    public void onClosed() { dispatch(CLOSED, 2, null, null); }
    public void onFinished() { dispatch(CLOSED, 3, null, null); }
    public void onSuccess() { dispatch(CLOSED, 4, null, null); }

    // ---- 渲染
    public void onAdRendered() { dispatch(RENDERED, 0, null, null); }
    public void onPrepared() { dispatch(RENDERED, 1, null, null); }

    // ---- 失败
    public void onAdFailed(String message) { dispatch(FAILED, 0, message, null); }
    public void onFailed(String message) { dispatch(FAILED, 1, message, null); }
    public void onError(String message) { dispatch(FAILED, 2, message, null); }
    public void onAdError(String message) { dispatch(FAILED, 3, message, null); }
    public void onFailure(String message) { dispatch(FAILED, 4, message, null); }

    // ---- 播放完成（激励视频奖励）
    public void onAdCompleted() { dispatch(COMPLETED, 0, null, null); }
    public void onAdReward() { dispatch(COMPLETED, 1, null, null); }
    public void onAdRewarded() { dispatch(COMPLETED, 2, null, null); }
    public void onAdRewardVerify() { dispatch(COMPLETED, 3, null, null); }
    public void onAdVideoEnd() { dispatch(COMPLETED, 4, null, null); }
    public void onRewardFinish() { dispatch(COMPLETED, 5, null, null); }
    public void onStimulateSuccess() { dispatch(COMPLETED, 6, null, null); }
    /** 广告容器按此名转来平台核验通过的奖励（AdListener6.onAdRequested） */
    public void onRequested() { dispatch(COMPLETED, 7, null, null); }

    // ---- 带渠道信息的错误
    public void onAdError(ChannelInfo info) { dispatch(ERROR, 0, null, info); }
    public void onAdFailedInfo(ChannelInfo info) { dispatch(ERROR, 1, null, info); }
    public void onFailed(ChannelInfo info) { dispatch(ERROR, 2, null, info); }
    public void onDismissed(ChannelInfo info) { dispatch(ERROR, 3, null, info); }
    public void onClosed(ChannelInfo info) { dispatch(ERROR, 4, null, info); }
    public void onAdShowFailed(ChannelInfo info) { dispatch(ERROR, 5, null, info); }
    public void onAdShown(ChannelInfo info) { dispatch(ERROR, 6, null, info); }
    public void onChannel(ChannelInfo info) { dispatch(ERROR, 7, null, info); }

    // ---- 其它
    /** 没有可展示的广告（无人上报时为空操作） */
    public void onAdNotAvailable() { }
    /** 用户取消（无人上报时为空操作） */
    public void onAdCancelled() { }
    /** 容器以此名转来来源的展示（AdSlotContainer.onAdTimeout：激励视频已打开） */
    public void onTimeout() { dispatch(EXPOSED, 9, null, null); }
    public void onSkipped() { }
    public void onAdPaused() { }
    public void onAdResumed() { }
    public void onAdDestroyed() { }
    public void onStateChanged() { }
}
