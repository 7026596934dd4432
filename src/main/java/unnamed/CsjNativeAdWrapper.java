/*
 * Adapts a TTNativeAd to BaseAdView. Most getters read straight from the wrapped ad held in owner,
 * and release destroys that ad. Display can begin at onViewAttached, which may pass the added view
 * on to onViewsReady. onViewsReady registers the views with the SDK and forwards its click and
 * show callbacks to postAdClicked and postAdLoaded. Image URLs are cached in trackedKeys on the
 * first getImageUrls call, and every method times itself.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲广告实例，信息适配器
 */
public class CsjNativeAdWrapper extends BaseAdView<TTNativeAd> {

    public AdLoader loader;

    /**
     * The ad and the listener go to BaseAdView's constructor, while the loader is stored only in
     * this subclass's public field.
     */
    public CsjNativeAdWrapper(TTNativeAd ad, AdListener6 listener, AdLoader loader) {
        super(ad, listener);
        this.loader = loader;
    }

    /**
     * 获取广告的描述文本
     *
     * @return 描述string
     */
    @Override
    public String getHeadline() {
        // This timing pattern repeats in every method. It reads the wall-clock time, does the
        // work, and prints the elapsed milliseconds with a decoded suffix only if the span exceeds
        // the long constant; the return value is never affected.
        long __pre__ = System.currentTimeMillis();
        // Returns the SDK's description text as the headline, unlike getDescription below, which
        // returns a decoded constant.
        String __ret__ = owner.getDescription();
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 释放广告
     */
    @Override
    public void release() {
        long __pre__ = System.currentTimeMillis();
        try {
            // Any exception from destroy is swallowed, so release never propagates it and the
            // timing check still runs.
            owner.destroy();
        } catch (Exception e) {

        }
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告标识图标的资源ID
     *
     * @return int resourcesId
     */
    @Override
    public int getIconResId() {
        long __pre__ = System.currentTimeMillis();
        // Returns the same bundled drawable resource whatever the wrapped ad contains.
        int __ret__ = R.drawable.ygsdk_csj_ad_tag;
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 注册广告的可交互视图。rootView 为空时，取第一个视图本身或它的父视图。
     *
     * @param rootView      信息流广告所在的视图
     * @param creativeViews 可交互创意的view集合
     */
    @Override
    public void onViewsReady(@NonNull ViewGroup rootView, @NonNull List<View> creativeViews) {
        long __pre__ = System.currentTimeMillis();
        // Only timing runs when owner is null or the list is null or empty, because registration
        // needs at least one view.
        if (owner != null && creativeViews != null && creativeViews.size() > 0) {
            // A null rootView is handled despite the @NonNull annotation. The first creative view
            // is used if it is a ViewGroup, otherwise its parent; a view with no parent leaves
            // rootView null for the SDK call. For example, a TextView inside a FrameLayout yields
            // that FrameLayout.
            if (rootView == null) {
                View findView = creativeViews.get(0);
                if (findView instanceof ViewGroup) {
                    rootView = (ViewGroup) findView;
                } else if (findView.getParent() != null) {
                    rootView = (ViewGroup) findView.getParent();
                } else {
                    rootView = null;
                }
            }
            // Two separate copies go to the SDK, one as the click list and one as the creative
            // list. Each holds every creative view, and neither shares storage with the caller's
            // list or with the other.
            List<View> clickViewList = new ArrayList<>(creativeViews);
            List<View> creativeViewList = new ArrayList<>(creativeViews);
            // Set before registration, so download status events go to a new
            // DownloadStatusListener on every onViewsReady call.
            owner.setDownloadListener(new DownloadStatusListener());
            // Each call registers again with a fresh anonymous listener, which keeps this wrapper
            // reachable for as long as the SDK holds that listener.
            owner.registerViewForInteraction(rootView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long __pre__ = System.currentTimeMillis();
                    // Ordinary clicks and creative clicks both map to the same postAdClicked
                    // event, so downstream listeners cannot tell them apart.
                    CsjNativeAdWrapper.this.postAdClicked();
                    long __spacing_time__ = System.currentTimeMillis() - __pre__;
                    if (__spacing_time__ > 1706065732029L) {
                        System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long __pre__ = System.currentTimeMillis();
                    CsjNativeAdWrapper.this.postAdClicked();
                    long __spacing_time__ = System.currentTimeMillis() - __pre__;
                    if (__spacing_time__ > 1706065732029L) {
                        System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long __pre__ = System.currentTimeMillis();
                    // The SDK's show callback is reported as postAdLoaded, so this event fires
                    // when the ad is displayed.
                    CsjNativeAdWrapper.this.postAdLoaded();
                    long __spacing_time__ = System.currentTimeMillis() - __pre__;
                    if (__spacing_time__ > 1706065732029L) {
                        System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告图集
     *
     * @return 图片url集合
     */
    @Override
    public List<String> getImageUrls() {
        long __pre__ = System.currentTimeMillis();

        // trackedKeys is filled only once; later calls return the same list even if the ad's
        // images change. A null image list from the SDK leaves an empty list in the cache.
        if (trackedKeys == null) {
            trackedKeys = new ArrayList<>();
            List<TTImage> list = owner.getImageList();
            if (list != null) {
                for (TTImage image : list) {
                    // A null URL from an image is added as is.
                    trackedKeys.add(image.getImageUrl());
                }
            }
        }
        List<String> __ret__ = trackedKeys;
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 获取广告的图标URL
     */
    @Override
    public String getIconUrl() {
        long __pre__ = System.currentTimeMillis();
        // Returns null when the ad has no icon, after the same timing check the other path runs.
        TTImage icon = owner.getIcon();
        if (icon != null) {
            String __ret__ = icon.getImageUrl();
            long __spacing_time__ = System.currentTimeMillis() - __pre__;
            if (__spacing_time__ > 1706065732017L) {
                System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __ret__;
        }
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取广告的按钮文案
     */
    @Override
    public String getButtonText() {
        long __pre__ = System.currentTimeMillis();
        String text = owner.getButtonText();
        String __ret__;
        // TextUtils.isEmpty treats null and zero-length text alike, so either one falls back to
        // the decoded default label.
        if (TextUtils.isEmpty(text)) {
            __ret__ = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            __ret__ = text;
        }
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 获取广告的归属
     */
    @Override
    public String getSource() {
        long __pre__ = System.currentTimeMillis();
        String __ret__ = owner.getSource();
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 获取广告的广告ID
     */
    @Override
    public String getAdUnitId() {
        long __pre__ = System.currentTimeMillis();
        // Starting value for unitId; a missing extra-info map, a missing entry or a failed cast
        // all return this instead of null.
        String unitId = "";
        Map<String, Object> mediaExtraInfo = owner.getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            try {
                // A missing entry makes info2 null, and the optString call then throws
                // NullPointerException. A value that is not a JSONObject throws
                // ClassCastException. Both are caught and leave unitId unchanged.
                JSONObject info2 = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unitId = info2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {

            }
        }
        String __ret__ = unitId;
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 获取广告的View
     * {@link #onViewsReady(ViewGroup, List)}
     */
    @Override
    public View getAdView() {
        long __pre__ = System.currentTimeMillis();
        View __ret__ = owner.getAdView();
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * 广告构建的view已经被添加到界面上的通知
     *
     * @param rootView 要添加到的空间
     * @param adView   广告的构建View
     */
    @Override
    public void onViewAttached(@NonNull ViewGroup rootView, @NonNull View adView) {
        long __pre__ = System.currentTimeMillis();
        //先检测有没有List参数的重载函数
        boolean listOverride;
        // mid is the method name looked up by reflection. getDeclaredMethod finds only methods
        // declared on BaseAdView itself, not inherited ones, and only with exactly the parameter
        // types ViewGroup and List.
        String mid = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            BaseAdView.class.getDeclaredMethod(mid, ViewGroup.class, List.class);
            listOverride = true;
        } catch (NoSuchMethodException e) {
            // A failed lookup prints its stack trace before falling back.
            e.printStackTrace();
            listOverride = false;
        }
        // Only when no such method exists is the ad view wrapped in a one-element list and passed
        // to onViewsReady here. Otherwise this method registers nothing itself and only times the
        // lookup.
        if (!listOverride) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewWrapper = new ArrayList<>();
            viewWrapper.add(adView);
            onViewsReady(rootView, viewWrapper);
        }
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732016L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告标题
     *
     * @return 标题string
     */
    @Override
    public String getTitle() {
        long __pre__ = System.currentTimeMillis();
        String __ret__ = owner.getTitle();
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    @Override
    public boolean isValid() {
        long __pre__ = System.currentTimeMillis();
        // True only when the SDK's interaction type equals 4; any other type makes isValid return
        // false.
        boolean __ret__ = owner.getInteractionType() == 4;
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    @Override
    public String getDescription() {
        long __pre__ = System.currentTimeMillis();
        // Returns a fixed decoded string, not text from the ad; the ad's own description is served
        // by getHeadline.
        String __ret__ = StringDecoder.decode(new byte[]{}, new byte[]{});
        long __spacing_time__ = System.currentTimeMillis() - __pre__;
        if (__spacing_time__ > 1706065732017L) {
            System.out.println(__spacing_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }
}
