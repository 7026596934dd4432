/*
 * Loads and shows a full-screen interstitial ad through the ad SDK's UnifiedInterstitialAD,
 * fitting it into the AdBaseLoader flow. handleLoadFinish builds the SDK object with an anonymous
 * listener and starts the load. The SDK then calls back into that listener, which records the
 * price and extra info, sets the loaded flag and forwards load, exposure, click, close and
 * video-complete events to the AdListener6 held in the inherited listener field. Auction results
 * go back to the SDK through requestAd (loss) and notifyAdReady (win); showAd displays the ad on a
 * given Activity and destroy releases it. The SDK object field is the state all of these share, so
 * handleLoadFinish must create it before the other methods have anything to act on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 优量汇插屏广告
 */
public class QqInterstitialAd extends AdBaseLoader {

    /**
     * The SDK ad object. It stays null until handleLoadFinish gets past its Activity check, and
     * each such pass replaces it with a fresh instance. requestAd, notifyAdReady, showAd and
     * destroy skip their SDK call while it is null, but readExtraInfo dereferences it directly.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Adds no state of its own. Every argument goes straight to AdBaseLoader, and the SDK object
     * is created later in handleLoadFinish, not here.
     */
    public QqInterstitialAd(Context context,
                            BaseAdLoader2 adLoader,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener6 adLoaderListener,
                            AdViewState displayState, String slotId) {
        super(context, adLoader, positionConfigItem, adLoaderListener, displayState, slotId);
    }

    /**
     * Static helper the anonymous listener uses to write the inherited loadSucceeded flag. It
     * returns the value it stored, so setLoaded(ad, true) returns true.
     */
    public static boolean setLoaded(QqInterstitialAd ad, boolean loaded) {
        long stringDecryptor = System.currentTimeMillis();
        ad.loadSucceeded = loaded;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Each of these static listener getters returns the same inherited listener field. The
     * callbacks below pair one getter for the null check with another for the call, so a non-null
     * result from the first means the second is non-null too.
     */
    public static AdListener6 getClickListener(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getCloseListener(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getVideoListener(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getClickTarget(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getCloseCheck(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes a failure message into the inherited loadFailed. onNoAD calls it right after resetAd,
     * so markLoadFailed has already run when loadFailed receives the text.
     */
    public static void notifyError(QqInterstitialAd ad, String msg) {
        long stringDecryptor = System.currentTimeMillis();
        ad.loadFailed(msg);
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the anonymous listener access to the private SDK field. onADReceive reads it several
     * times, and each read returns whatever handleLoadFinish last stored.
     */
    public static UnifiedInterstitialAD getInterstitialAd(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        UnifiedInterstitialAD interstitialAd = ad.interstitialAd;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd;
    }

    public static AdListener6 getCloseNotifier(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getLoadCheck(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getExposureListener(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Delegates to the inherited markLoadFailed, the same call handleLoadFinish makes directly
     * when no Activity is available.
     */
    public static void resetAd(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        ad.markLoadFailed();
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getExposureCheck(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getVideoCheck(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getLoadListener(QqInterstitialAd ad) {
        long stringDecryptor = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    // 配置视频播放参数
    private void configureVideoOption() {
        long stringDecryptor = System.currentTimeMillis();
        // Needs the SDK object, so handleLoadFinish calls it after construction and before
        // loadFullScreenAD. A videoMode of 0 leaves the SDK defaults untouched. Mode 1 mutes
        // playback, and any other non-zero value, for example 2, gives mute = false so the video
        // plays with sound.
        if (interstitialAd != null && videoMode != 0) {
            boolean mute = videoMode == 1;

            // One mute flag feeds both setters, so autoplay and the detail page always get the
            // same setting here.
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();

            interstitialAd.setVideoOption(option);
        }
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd(String platPlacementId, int eCPM) {
        long stringDecryptor = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Logs the source platform name, this loader's placementId, the competing placement id
            // and the price before the loss notification goes out.
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + platPlacementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + eCPM);
            // 设置竞败
            interstitialAd.sendLossNotification(eCPM, 1, platPlacementId);
        }
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyAdReady() {
        long stringDecryptor = System.currentTimeMillis();
        LiteAbstractAD interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            // 设置SDK侧竞价和外部竞价的价格比较为胜出
            interstitialAd.sendWinNotification(finalPrice);
        }
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadFinish() {
        long stringDecryptor = System.currentTimeMillis();
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.info(signSuffix, msg);
            // markLoadFailed runs before loadFailed. onNoAD keeps the same order through resetAd
            // and notifyError.
            markLoadFailed();
            loadFailed(msg);
            if (AppSdk.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
            if (bitmapUtil > 1706065732143L) {
                System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listener has to exist first because the constructor takes it. Its callbacks run
        // later, from the SDK, after this method has returned. They reach the loader only through
        // QqInterstitialAd.this and the static helpers.
        UnifiedInterstitialADListener nativeExpressADListener = new UnifiedInterstitialADListener() {

            // Receiving an ad counts as a successful load. The eCPM and its level go to
            // onPriceReceived first, then the SDK's extra info goes to setConfigFromMap. Only
            // after that is loadSucceeded set to true and onAdLoaded fired, so both earlier calls
            // have already run when the listener hears of the load.
            @Override
            public void onADReceive() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                onPriceReceived(getInterstitialAd(QqInterstitialAd.this).getECPM(), getInterstitialAd(QqInterstitialAd.this).getECPMLevel());

                setConfigFromMap(getInterstitialAd(QqInterstitialAd.this).getExtraInfo());

                // 插屏广告收到广告回调，因此判断为加载成功
                setLoaded(QqInterstitialAd.this, true);

                // The media listener below is registered only after onAdLoaded has been delivered.
                // Video events are therefore wired up once per received ad, not when the SDK
                // object is built.
                if (getLoadCheck(QqInterstitialAd.this) != null) {
                    getLoadListener(QqInterstitialAd.this).onAdLoaded();
                }

                // 注册视频事件监听器
                getInterstitialAd(QqInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is forwarded to the shared listener as onAdReady, and
                        // only when that listener is set.
                        if (getVideoCheck(QqInterstitialAd.this) != null) {
                            getVideoListener(QqInterstitialAd.this).onAdReady();
                        }
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long stringDecryptor = System.currentTimeMillis();
                        // A null error is tolerated here. The ternary then leaves out the message
                        // and code and logs only the prefix.
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long stringDecryptor = System.currentTimeMillis();
                        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                        if (bitmapUtil > 1706065732142L) {
                            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long stringDecryptor = System.currentTimeMillis();
                requestUrl("", 0, 3);
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                resetAd(QqInterstitialAd.this);
                notifyError(QqInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getExposureCheck(QqInterstitialAd.this) != null) {
                    getExposureListener(QqInterstitialAd.this).onAdTimeout();
                }
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(QqInterstitialAd.this) != null) {
                    getClickTarget(QqInterstitialAd.this).onAdClicked();
                }
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseCheck(QqInterstitialAd.this) != null) {
                    getCloseNotifier(QqInterstitialAd.this).onAdDisplayed();
                    getCloseListener(QqInterstitialAd.this).onAdClosed();
                }
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long stringDecryptor = System.currentTimeMillis();
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long stringDecryptor = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long stringDecryptor = System.currentTimeMillis();
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long stringDecryptor = System.currentTimeMillis();
                long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
                if (bitmapUtil > 1706065732143L) {
                    System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // slotId chooses the constructor. TextUtils.isEmpty treats both null and empty as absent
        // and uses the three-argument form. Otherwise slotId is passed as the last argument, with
        // null in the fourth position.
        if (TextUtils.isEmpty(slotId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, nativeExpressADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, nativeExpressADListener, null, slotId);
        }
        // Video options must be applied after the object exists and before loadFullScreenAD sends
        // the request; earlier, the field would be null or a stale instance.
        configureVideoOption();
        interstitialAd.loadFullScreenAD();
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns true with no check of loadSucceeded or of the SDK object.
     */
    public boolean canShow() {
        long stringDecryptor = System.currentTimeMillis();
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long stringDecryptor = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long stringDecryptor = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long stringDecryptor = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            // 销毁广告对象
            interstitialAd.destroy();
        }
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Exposes readExtraInfo's JSONObject as a plain Object. Any reflection failure propagates to
     * the caller as the declared Throwable.
     */
    public Object getSdkAdInfo() throws Throwable {
        long stringDecryptor = System.currentTimeMillis();
        JSONObject readExtraInfo = readExtraInfo();
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readExtraInfo;
    }

    @Override
    public boolean isValid() {
        long stringDecryptor = System.currentTimeMillis();
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 通过反射逐层读取广告对象内部保存的 JSON 数据
     */
    public JSONObject readExtraInfo() throws Throwable {
        long stringDecryptor = System.currentTimeMillis();
        // Walks five nested fields by reflection. The first lookup starts at the grandparent of
        // the SDK object's runtime class, the next three use each value's own runtime class, and
        // the last uses the superclass of the fourth value's class. Each step reflects on the
        // previous result, so a null at any link throws a NullPointerException from getClass().
        // The chain depends on the SDK's internal class layout.
        Object temp_1 = FieldReader.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object temp_2 = FieldReader.getFieldValue(temp_1, temp_1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object temp_3 = FieldReader.getFieldValue(temp_2, temp_2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object temp_4 = FieldReader.getFieldValue(temp_3, temp_3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object temp_5 = FieldReader.getFieldValue(temp_4, temp_4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long bitmapUtil = System.currentTimeMillis() - stringDecryptor;
        if (bitmapUtil > 1706065732143L) {
            System.out.println(bitmapUtil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast throws ClassCastException if the final field holds something other than a
        // JSONObject. A null final value passes the cast and is returned as null.
        return (JSONObject) temp_5;
    }

}
