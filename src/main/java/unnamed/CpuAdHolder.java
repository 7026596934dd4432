/*
 * Wraps a Baidu CpuAdView content feed in a FrameLayout and relays its events. createView builds
 * the container and then starts loading, and the other public methods forward lifecycle, refresh
 * and back-key calls to the view once it exists, doing nothing before that. Each view event goes
 * to the stored StatusListener, is reported through EventTracker3 or ActivityLifecycleTracker2,
 * and is passed to the ContentListener from the factory's getThemeConfig when one is set.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

/**
 * 信息流广告
 */
public final class CpuAdHolder implements LoadingCallback {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final CpuAdRequestFactory adParams;
    private CpuAdView cpuAdView;
    private StatusListener loadingCallback;
    private FrameLayout container;
    /**
     * True from loadAd until the first content impression, and gates a one-time tracking event for
     * each loaded view.
     */
    private boolean impressionPending;

    public CpuAdHolder(CpuAdRequestFactory adParams) {
        this.adParams = adParams;
    }

    private void loadAd(Context context) {
        // Resetting here means each createView call sends the one-time impression event again for
        // its new view. requestAd does not reset it, so a refresh on the same view does not send
        // it again.
        impressionPending = true;
        CpuAdView.CpuAdViewInternalStatusListener cpuAdViewInternalStatusListener = new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void onAdImpression(String content) {
                // The status listener is read at event time, so one set through setLoading after
                // createView still receives these updates.
                if (getLoadingCallback() != null) {
                    getLoadingCallback().changeLoading(4);
                }
                LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
                ContentListener contentListener = getAdParams().getThemeConfig();
                if (contentListener != null) {
                    contentListener.onAdImpression(content);
                }
            }

            @Override
            public void onContentImpression(String content) {
                if (getLoadingCallback() != null) {
                    getLoadingCallback().changeLoading(4);
                }
                LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);

                // The content string is read as the number of impressions to report, so "3" sends
                // three events below. A non-numeric value keeps the default of 1, and "0" or a
                // negative number sends none.
                int report = 1;
                try {
                    report = Integer.parseInt(content);
                } catch (Exception e) {
                    // 解析失败时保持默认计数
                }

                // Only the first content impression after loadAd sends this extra event, and the
                // flag is cleared right after.
                if (isImpressionPending()) {
                    EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(getAdParams().getContentConfig()).send();
                    setImpressionPending(false);
                }

                for (int i = 0; i < report; i++) {
                    EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(getAdParams().getContentConfig()).send();
                }

                ContentListener contentListener = getAdParams().getThemeConfig();
                if (contentListener != null) {
                    contentListener.onContentImpression(content);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both click paths hand the content config to ActivityLifecycleTracker2 before
                // notifying the listener, and only content clicks also send a tracking event.
                ActivityLifecycleTracker2.setContentConfig(getAdParams().getContentConfig());
                ContentListener contentListener = getAdParams().getThemeConfig();
                if (contentListener != null) {
                    contentListener.onAdClick();
                }
            }

            @Override
            public void onContentClick() {
                LogUtil.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(getAdParams().getContentConfig()).send();
                ActivityLifecycleTracker2.setContentConfig(getAdParams().getContentConfig());
                ContentListener contentListener = getAdParams().getThemeConfig();
                if (contentListener != null) {
                    contentListener.onContentClick();
                }
            }

            @Override
            public void loadDataError(String s) {
                LogUtil.printError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (getLoadingCallback() != null) {
                    // A load failure moves the status listener to its error state before the
                    // content listener is told.
                    getLoadingCallback().changeError(0);
                }
                ContentListener contentListener = getAdParams().getThemeConfig();
                if (contentListener != null) {
                    contentListener.loadDataError(s);
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
            }

            @Override
            public void onExitLp() {
            }
        };

        // The view is built from the factory's source id, channel id and request params.
        // requestData starts loading before attachment, and the view is attached only if
        // createView has already made the container.
        cpuAdView = new CpuAdView(context, adParams.getSourceId(), adParams.getChannelId(), adParams.buildWebAdRequestParam(), cpuAdViewInternalStatusListener);
        cpuAdView.requestData();
        if (container != null) {
            container.addView(cpuAdView);
        }
    }

    private CpuAdRequestFactory getAdParams() {
        return adParams;
    }

    public void pause() {
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    public void resume() {
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
    }

    public CpuAdView getCpuAdView() {
        return cpuAdView;
    }

    public void requestAd() {
        if (cpuAdView != null) {
            cpuAdView.requestData();
        }
    }

    /**
     * Returns false before createView, which leaves the back key to the host.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        return cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, event);
    }

    public void destroy() {
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    @Override
    public void setLoading(StatusListener loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    private StatusListener getLoadingCallback() {
        return loadingCallback;
    }

    /**
     * The container must exist before loadAd runs, because loadAd adds the ad view to it.
     */
    public View createView(Context context) {
        container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    private boolean setImpressionPending(boolean impressionPending) {
        this.impressionPending = impressionPending;
        return impressionPending;
    }

    private boolean isImpressionPending() {
        return impressionPending;
    }
}
