/*
 * Wraps a Kuaishou SDK splash screen ad for the ad base class, moving from load to display in a
 * fixed order. handleLoadFinish queues loadSplashAd through runWhenReady, and the SDK load
 * callback stores the returned ad in splashAd and notifies the shared listener. showAd can only
 * render after that: it asks the stored ad for a view, attaches it to the viewState container, and
 * forwards click, start, end and skip events to the same listener. The static accessors read the
 * inherited listener and signSuffix fields so the anonymous callbacks reach them through one path.
 * getSdkAdInfo reads the loaded ad's internal template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * 开屏广告广告类
 */
public class KsSplashAd extends KsBidAdBase {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad, and set only through
     * setSplashScreenAd. showAd checks it before use, but getSdkAdInfo dereferences it directly,
     * so that method must run only after a successful load or getClass() throws
     * NullPointerException.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Keeps no state of its own beyond what KsBidAdBase stores, so splashAd starts as null and the
     * instance cannot show anything until a load completes.
     */
    public KsSplashAd(Context context, BaseAdLoader2 adLoader,
                      PositionConfigBean.PositionConfigItem adItemData,
                      AdListener6 adListener, AdViewState adContainer, String logTag) {
        super(context, adLoader, adItemData, adListener, adContainer, logTag);
    }

    
    /**
     * Returns the first AdInfo of the ad's template, or null when the template is null or its
     * adInfoList is empty. For example, a list holding two entries yields the entry at index 0,
     * and an empty list yields null. Reflection failures (missing field, access, wrong type)
     * propagate through the throws Throwable clause rather than being turned into null.
     */
    public Object getSdkAdInfo() throws Throwable {
        long start = System.currentTimeMillis();

        // 反射读取广告内部的 AdTemplate
        Field ksPhotoField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The template field is not publicly reachable, so access has to be forced before get;
        // without this call get throws IllegalAccessException. getDeclaredField looks only at
        // fields declared on the exact runtime class of splashAd, not its superclasses.
        ksPhotoField.setAccessible(true);

        // The cast throws ClassCastException if the field holds anything other than an AdTemplate,
        // and that exception propagates to the caller.
        AdTemplate adTemplate = (AdTemplate) ksPhotoField.get(splashAd);

        // The null check comes first so adInfoList is never read on a null template. The size
        // check keeps get(0) from throwing on an empty list.
        AdInfo result = adTemplate == null || adTemplate.adInfoList.size() <= 0 ? null
                : adTemplate.adInfoList.get(0);
        long end = System.currentTimeMillis();
        long spend = end - start;
        // Every method here uses the same timing wrapper: it takes the elapsed milliseconds since
        // start and prints them with a decoded suffix only when they exceed this fixed threshold.
        // The wrapper does not change the returned value.
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports the bid as valid unconditionally, whether or not splashAd has been loaded.
     */
    @Override
    public boolean isBidValid() {
        long start = System.currentTimeMillis();
        boolean result = true;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does not request the ad itself. It hands loadSplashAd to the inherited runWhenReady, so the
     * SDK request is issued when that helper invokes it, not on this call.
     */
    @Override
    public void handleLoadFinish() {
        long start = System.currentTimeMillis();
        runWhenReady(KsSplashAd.this::loadSplashAd);
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载开屏代码
     */
    private void loadSplashAd() {
        long start = System.currentTimeMillis();
        // Requests a splash ad using the scene from the inherited buildScene(). The outcome
        // arrives later in this listener, so this method returns before success or failure is
        // known, and splashAd is still unchanged when it does.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            // On an SDK error, logs the code and message and marks the load failed through
            // markLoadFailed. It then reports the failure through loadFailed, passing the code and
            // message joined around a decoded separator. The ad loaded listener is not called on
            // this path.
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                Logger3.error(getErrorTag(KsSplashAd.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                notifyLoadFailed(KsSplashAd.this);
                reportLoadError(KsSplashAd.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The number of ads in the response is ignored. Success or failure is decided only by
            // onSplashScreenAdLoad or onError.
            @Override
            public void onRequestResult(int adNumber) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The load result may be null. A null result is treated as no fill; a non-null result
            // becomes splashAd, its media extra info is reported, and the listener gets
            // onAdLoaded.
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                long start = System.currentTimeMillis();
                Logger3.info(getLogTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // For no fill, notifyAdFailed runs before loadFailed. The early return leaves
                // splashAd at its previous value, so showAd will still skip display if no earlier
                // load succeeded.
                if (ksSplashScreenAd == null) {
                    runNoAdFallback(KsSplashAd.this);
                    reportNoAdError(KsSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long spend = end - start;
                    if (spend > 1706065732101L) {
                        System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad must be stored before the next line, because that line reads it back
                // through getSplashScreenAd. Swapping the two lines would read the old value,
                // which is null on a first load, and throw.
                setSplashScreenAd(KsSplashAd.this, ksSplashScreenAd);
                reportExtra(getSplashScreenAd(KsSplashAd.this).getMediaExtraInfo());
                // getLoadListener and getLoadAdListener both return the same listener field, so
                // this check guards the onAdLoaded call against a missing listener.
                if (getLoadListener(KsSplashAd.this) != null) {
                    getLoadAdListener(KsSplashAd.this).onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Displays only when all three are present: a loaded splashAd, a viewState and its container.
     * If any is missing the call does nothing and no listener callback fires, so a caller that
     * shows too early gets no signal.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (splashAd != null && viewState != null && viewState.getContainer() != null) {
            showSplashAd(activity, viewState.getContainer());
        }
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示开屏代码
     *
     * @param activity      当前页面
     * @param adViewWrapper 广告父容器
     */
    private void showSplashAd(Activity activity, ViewGroup adViewWrapper) {
        long start = System.currentTimeMillis();
        // Asks the SDK ad for a view bound to the given activity and registers the interaction
        // callbacks below. Those callbacks fire later, after the view is shown, not during this
        // call.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            // Logs the click, then forwards it to the listener as onAdClicked when a listener is
            // set.
            @Override
            public void onAdClicked() {
                long start = System.currentTimeMillis();
                Logger3.info(getClickTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickCheckListener(KsSplashAd.this) != null) {
                    getClickListener(KsSplashAd.this).onAdClicked();
                }
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The end of the display is reported to the listener as onAdClosed, the same callback
            // that onSkippedAd uses. The listener therefore cannot tell a natural end from a skip.
            @Override
            public void onAdShowEnd() {
                long start = System.currentTimeMillis();
                Logger3.info(getShowEndTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowEndListener(KsSplashAd.this) != null) {
                    getCloseListener(KsSplashAd.this).onAdClosed();
                }
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A display error is only logged with its code and message. No listener method is
            // called and the container is left as it is.
            @Override
            public void onAdShowError(int i, String s) {
                long start = System.currentTimeMillis();
                Logger3.info(getShowErrorTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The start of the display is forwarded as onAdDisplayed when a listener is set.
            @Override
            public void onAdShowStart() {
                long start = System.currentTimeMillis();
                Logger3.info(getShowStartTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowStartListener(KsSplashAd.this) != null) {
                    getShowStartAdListener(KsSplashAd.this).onAdDisplayed();
                }
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback and the next two download tips dialog callbacks do nothing beyond
            // timing, so the listener sees none of these dialog events.
            @Override
            public void onDownloadTipsDialogCancel() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is forwarded as onAdClosed, the same callback used when the display ends.
            @Override
            public void onSkippedAd() {
                long start = System.currentTimeMillis();
                Logger3.info(getSkipTag(KsSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipAdListener(KsSplashAd.this) != null) {
                    getSkipListener(KsSplashAd.this).onAdClosed();
                }
                long end = System.currentTimeMillis();
                long spend = end - start;
                if (spend > 1706065732101L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // When the SDK returns no view, nothing is attached and no callback reports the failure.
        if (view != null) {
            adViewWrapper.addView(view);
        }
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns splashAd, which is null before a successful load. It is static, taking the instance
     * as a parameter, so the anonymous listeners can reach the private field through one accessor.
     */
    public static KsSplashScreenAd getSplashScreenAd(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        KsSplashScreenAd result = ksSplashAd.splashAd;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the ad and returns the same value, which lets a call site assign and use the value in
     * one expression.
     */
    public static KsSplashScreenAd setSplashScreenAd(KsSplashAd ksSplashAd, KsSplashScreenAd value) {
        long start = System.currentTimeMillis();
        ksSplashAd.splashAd = value;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * This getter and the other AdListener6 getters all return the same inherited listener field;
     * their names differ only by call site. Replacing listener on the instance changes the target
     * of every callback, and a null listener disables every forwarded event.
     */
    public static AdListener6 getShowStartListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getClickListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getCloseListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getShowEndListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getSkipListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getClickCheckListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * This getter and the other tag getters all return the inherited signSuffix, so every log line
     * from this class shares one tag.
     */
    public static String getShowStartTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowEndTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowErrorTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSkipTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLogTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorTag(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        String result = ksSplashAd.signSuffix;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getShowStartAdListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getSkipAdListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getLoadAdListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener6 getLoadListener(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        AdListener6 result = ksSplashAd.listener;
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The no-ad path from onSplashScreenAdLoad goes through the inherited notifyAdFailed, whereas
     * the SDK error path uses markLoadFailed instead.
     */
    public static void runNoAdFallback(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        ksSplashAd.notifyAdFailed();
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This method and reportNoAdError both pass their text straight to the inherited loadFailed.
     * They differ only in the call site that uses them: the error callback or the no-ad branch.
     */
    public static void reportLoadError(KsSplashAd ksSplashAd, String tag) {
        long start = System.currentTimeMillis();
        ksSplashAd.loadFailed(tag);
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportNoAdError(KsSplashAd ksSplashAd, String tag) {
        long start = System.currentTimeMillis();
        ksSplashAd.loadFailed(tag);
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from onError, before reportLoadError, so the failure is marked before it is
     * reported.
     */
    public static void notifyLoadFailed(KsSplashAd ksSplashAd) {
        long start = System.currentTimeMillis();
        ksSplashAd.markLoadFailed();
        long end = System.currentTimeMillis();
        long spend = end - start;
        if (spend > 1706065732102L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
