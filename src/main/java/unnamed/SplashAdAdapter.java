/*
 * Adapts a GDT splash ad to the shared loader base class. handleLoadFinish builds a SplashAD with
 * a listener and fetches it without showing it. showAd later renders it into the view holder's
 * container, but only if that container is attached to a window and the activity is still alive.
 * GDT callbacks are forwarded to the inherited listener, and on load the price and extra info are
 * handed to the base class first. Bidding outcomes go back to GDT through requestAd (loss) and
 * notifyAdReady (win), and both need handleLoadFinish to have run; readAdJson reaches the raw ad
 * JSON by reflection through the SDK's private fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 开屏广告适配器：将 GDT 开屏监听回调转发到统一的加载监听器。
 * 各方法末尾的耗时检查阈值极大，实际不会输出。
 */
public class SplashAdAdapter extends AdBaseLoader {

    /**
     * Null until handleLoadFinish runs, so every method that touches it depends on that order;
     * each new handleLoadFinish call replaces it.
     */
    private SplashAD splashAd; // GDT 官方开屏对象

    /**
     * Set only in onADLoaded; onNoAD reads it to tell a failure after a successful load from a
     * failure of the fetch itself.
     */
    private boolean loaded;   // 是否已成功加载

    /**
     * Latch that makes the near-end tick forward onAdReady only once; nothing in this class resets
     * it.
     */
    private boolean tickDone; // 是否已处理倒计时即将结束的回调

    private boolean requesting; // 是否正在请求

    public SplashAdAdapter(Context ctx, BaseAdLoader2 req, PositionConfigBean.PositionConfigItem cfg,
                           AdListener6 lis, AdViewState holder,
                           String tag) {
        super(ctx, req, cfg, lis, holder, tag);
    }

    private void tryShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The checks run left to right, so a null holder or container stops the test before
        // isAttachedToWindow is called; showing needs a container in a window and an activity that
        // is not finishing.
        boolean canShow = viewState != null && viewState.getContainer() != null
                && viewState.getContainer().isAttachedToWindow() && activity != null && !(activity.isFinishing());
        Logger3.info(signSuffix,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            splashAd.showAd(viewState.getContainer());
        } else {
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On failure the adapter reports code -500 through notifyError and then also calls
            // loadFailed, so both reporting paths in the base class are told.
            notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取原始广告 JSON，供扩展字段解析
     */
    public JSONObject readAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        SplashAD ad = splashAd;
        // The walk starts at the grandparent class of SplashAD because getFieldValue is given the
        // class whose field is read. Each step feeds the next, so a null anywhere makes the
        // following getClass() throw, and that exception reaches the caller.
        Object delegate = FieldReader.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object impl = FieldReader.getFieldValue(delegate, delegate.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object loader = FieldReader.getFieldValue(impl, impl.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = FieldReader.getFieldValue(loader, loader.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rawAd = FieldReader.getFieldValue(adInfo, adInfo.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read through the superclass of the raw ad object and cast; a value
        // that is not a JSONObject ends in ClassCastException.
        JSONObject json = (JSONObject) FieldReader.getFieldValue(rawAd, rawAd.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 直接返回原始广告 JSON，供扩展字段解析
     */
    
    public Object getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Adds nothing but its own timing; any error from readAdJson propagates unchanged.
        JSONObject json = readAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 向 GDT 上报竞价失败
     */
    
    public void requestAd(String winnerId, int winPrice) {
        long startTime = System.currentTimeMillis();
        // With no SplashAD yet (before handleLoadFinish) the loss report is silently skipped.
        if (splashAd != null) {
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Passes the winning price, the constant 1 and the winner's id, in that order, to the
            // SDK loss call.
            splashAd.sendLossNotification(winPrice, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Reports a win with the inherited finalPrice; like requestAd, it does nothing before
     * handleLoadFinish has created the ad.
     */
    public void notifyAdReady() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(finalPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向 GDT 发起请求并注册监听器
     */
    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        SplashADListener gdtListener = new SplashADListener() {
            /* 倒计时剩余不超过 900ms 时回调一次 */
            @Override public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Example: ticks with 1500, 1000, 800 and 300 ms remaining fire onAdReady only at
                // 800, because tickDone is set right after the call; with no listener, the latch
                // stays open.
                if (millisUntilFinished <= 900L && listener != null && !tickDone) {
                    Logger3.info(signSuffix,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    listener.onAdReady();
                    tickDone = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onADPresent() {
                long startTime = System.currentTimeMillis();
                Logger3.info(signSuffix,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdDisplayed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                Logger3.info(signSuffix,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger3.info(signSuffix,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Exposure is only logged; no listener method is called for it.
                Logger3.info(signSuffix,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onADLoaded(long expiresMs) {
                long startTime = System.currentTimeMillis();
                // Price and extra info are handed to the base class before loaded is set and
                // before onAdLoaded, so they are already in place when the listener runs.
                onPriceReceived(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                setConfigFromMap(splashAd.getExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onNoAD(AdError err) {
                long startTime = System.currentTimeMillis();
                int code;
                String message;
                // A null error becomes code 500 with an empty message, so the logging and
                // reporting below always have values to use.
                if (err != null) {
                    code = err.getErrorCode();
                    message = err.getErrorMsg();
                } else {
                    code = 500;
                    message = "";
                }

                Logger3.error(signSuffix,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Cleared on every failure, whichever branch below is taken.
                requesting = false;
                // A true loaded means the ad had already loaded, so the error goes through
                // notifyError and loadFailed; otherwise the fetch itself failed, and requestUrl,
                // recordError and notifyAdFailed are called in that order.
                if (loaded) {
                    notifyError(code, message);
                    loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                } else {
                    requestUrl("", 0, 3);
                    recordError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    notifyAdFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // A null or empty slotId selects the four-argument constructor; otherwise slotId is passed
        // as the fifth argument. Both forms pass a 5,000 ms fetch delay and the same listener.
        if (TextUtils.isEmpty(slotId)) {
            splashAd = new SplashAD(context, getPositionId(), gdtListener, 5_000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), gdtListener, 5_000, slotId);
        }
        // fetchAdOnly loads without displaying; the ad appears only when showAd later reaches
        // splashAd.showAd with the container.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, whatever the load state.
     */
    @Override
    public boolean isCacheable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true unconditionally; showAd does depend on the activity it is given, which tryShow
     * checks for null and finishing.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All checks and failure reporting live in tryShow; this method only wraps it with timing.
        tryShow(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
