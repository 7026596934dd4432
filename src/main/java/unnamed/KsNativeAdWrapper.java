/*
 * Adapts a KsNativeAd, held in the inherited owner field, to the BaseAdView interface. Its text,
 * icon and image getters read fields from the wrapped ad, with the headline taken from the ad
 * description and the title from the app name. onViewsReady registers click views with the SDK and
 * forwards its click and show callbacks to postAdClicked and postAdLoaded. onViewAttached calls
 * onViewsReady with the content view only when a reflective lookup on BaseAdView fails.
 * getImageUrls caches its list in the inherited trackedKeys field, and each method other than the
 * constructor wraps its work in the same elapsed-time print check.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends BaseAdView<KsNativeAd> {
    public KsNativeAdWrapper(KsNativeAd nativeAd, final AdListener6 listener) {
        super(nativeAd, listener);
    }

    /**
     * Maps the SDK's ad description, not a title, to the headline; getTitle supplies the app name
     * instead.
     */
    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        String adDescription = owner.getAdDescription();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    /**
     * Returns a fixed decoded string rather than anything read from the wrapped ad, so every
     * instance gives the same description.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Releases nothing: the wrapped ad and the cached image list stay referenced after this call.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a drawable bundled with this module as the ad tag, the same for every ad; getIconUrl
     * gives the per-ad icon.
     */
    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        int adSign = R.drawable.ygsdk_kuaishou_ad_tag;
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSign;
    }

    /**
     * Gives direct access to the wrapped SDK object for members this wrapper does not map.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd owner = this.owner;
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }

    @Override
    public void onViewsReady(@NonNull ViewGroup rootView, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        if (owner != null && clickViews != null && clickViews.size() > 0) {
            if (rootView == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    rootView = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    rootView = (ViewGroup) clickView.getParent();
                } else {
                    rootView = null;
                }
            }
            // Registration hands all the click views to the SDK, which then reports clicks and
            // impressions through this listener.
            owner.registerViewForInteraction(rootView, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    postAdClicked();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1706065732090L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // An SDK impression is reported through postAdLoaded, so the loaded notification
                // fires on the SDK's show event.
                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    postAdLoaded();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1706065732090L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1706065732090L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1706065732090L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Returns false, declining to handle the download dialog here; the click listener
                // it receives is never used.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1706065732090L) {
                        System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            });
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the URL list only on the first call, from the ad's image list, and returns the same
     * cached list afterwards, so later changes to the ad's images are not picked up. A null image
     * list leaves an empty, non-null list, and each image's URL is added as returned, null
     * included.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (trackedKeys == null) {
            trackedKeys = new ArrayList<>();
            List<KsImage> imageList = owner.getImageList();
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    trackedKeys.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> trackedKeys = this.trackedKeys;
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trackedKeys;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String appIconUrl = owner.getAppIconUrl();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so in either case the decoded default label
     * replaces the ad's action text.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String adCallToAction = owner.getActionDescription();
        if (TextUtils.isEmpty(adCallToAction)) {
            adCallToAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallToAction;
    }

    @Override
    public String getSource() {
        long startTime = System.currentTimeMillis();
        String adSource = owner.getAdSource();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * Asks the SDK for a new video view on every call, using the application context and a freshly
     * built play config with sound turned off.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl videoConfig = new KSAdVideoPlayConfigImpl();
        videoConfig.setVideoSoundEnable(false);
        View adView = owner.getVideoView(AppSdk.getApplication(), videoConfig);
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * getDeclaredMethod looks only at methods declared by BaseAdView itself, not inherited ones,
     * with parameter types ViewGroup and List; a NoSuchMethodException sets needFallback and
     * prints its stack trace.
     */
    @Override
    public void onViewAttached(@NonNull ViewGroup rootView, @NonNull View contentView) {
        long startTime = System.currentTimeMillis();
        boolean needFallback = false;
        try {
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            needFallback = true;
            e.printStackTrace();
        }
        // When the base class lacks the looked-up method, register the content view here
        if (needFallback) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On this path the content view is the sole click view, passed with rootView as
            // received.
            List<View> views = new ArrayList<>();
            views.add(contentView);
            onViewsReady(rootView, views);
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String appName = owner.getAppName();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * Treats the ad as valid only when the SDK reports interaction type 1; any other type, such as
     * 2, returns false.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        boolean bo = (owner.getInteractionType() == 1);
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732090L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bo;
    }
}
