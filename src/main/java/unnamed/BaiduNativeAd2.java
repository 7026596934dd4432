/*
 * Adapts a Baidu NativeResponse, reached through the inherited owner, to the BaseAdView contract.
 * Most getters pass through a single owner field: title, description text, brand name, icon and
 * logo URLs. Image URLs are collected once into trackedKeys. For video ads, getAdView builds one
 * XNativeView and reuses it. onViewAttached and onViewsReady register the views with
 * owner.registerViewForInteraction, and the listener's exposure and click callbacks become
 * postAdLoaded and postAdClicked. Each method also times itself and prints only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends BaseAdView<NativeResponse> {

    @Override
    public int getIconResId() {
        // The elapsed milliseconds are printed only when they exceed the fixed constant below;
        // below it the block has no effect on the returned value.
        long time = System.currentTimeMillis();
        // Always the bundled Baidu logo resource, whatever the ad's content.
        int resId = R.mipmap.ygsdk_baidu_ad_logo;

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resId;
    }

    private Context context;

    public BaiduNativeAd2(Context context, NativeResponse response, AdListener6 adListener2) {
        super(response, adListener2);
        // Stores the context, which getAdView needs to build the video view; without it, video ads
        // return no view.
        setContext(context);
    }

    @Override
    public String getDescription() {
        long time = System.currentTimeMillis();
        // The description comes from StringDecoder, not from any field of the ad response.
        String description = StringDecoder.decode(new byte[]{},new byte[]{});

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    public void setContext(Context context) {
        long time = System.currentTimeMillis();
        this.context = context;

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdTag() {
        long time = System.currentTimeMillis();
        // owner.getBaiduLogoUrl() is called once for the log and again for the return value.
        Logger3.d(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        owner.getBaiduLogoUrl());
        String sign = owner.getBaiduLogoUrl();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    @Override
    public List<String> getImageUrls() {
        long time = System.currentTimeMillis();
        // The list is built only on the first call; later calls return the same cached list, even
        // if it was left empty.
        if (trackedKeys == null) {
            trackedKeys = new ArrayList<>();
            // A single image URL takes precedence. If it is empty, the multi-picture list is used;
            // if both are missing, the list stays empty. For example, image "a" with pictures [b,
            // c] gives [a].
            if (!TextUtils.isEmpty(owner.getImageUrl())) {
                trackedKeys.add(owner.getImageUrl());
            } else if (owner.getMultiPicUrls() != null &&
                    owner.getMultiPicUrls().size() > 0) {
                trackedKeys.addAll(owner.getMultiPicUrls());
            }
        }

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trackedKeys;
    }

    @Override
    public String getIconUrl() {
        long time = System.currentTimeMillis();
        String sign = owner.getIconUrl();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    @Override
    public String getButtonText() {
        long time = System.currentTimeMillis();
        // The download label is shown when isValid() is true; any other action type gets the
        // detail label.
        int resId = isValid() ?
                R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String text = AppSdk.getApplication().getResources().getString(resId);

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getSource() {
        long time = System.currentTimeMillis();
        String brandName = owner.getBrandName();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public boolean isValid() {
        long time = System.currentTimeMillis();
        // True only when the response's action type equals 2.
        boolean isAppAd = owner.getAdActionType() == 2;

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAppAd;
    }

    @Override
    public String getTitle() {
        long time = System.currentTimeMillis();
        String title = owner.getTitle();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getHeadline() {
        long time = System.currentTimeMillis();
        // The headline is the response's description text, not its title.
        String headline = owner.getDesc();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headline;
    }

    /**
     * Created lazily by getAdView and kept for later calls; release() leaves it in place.
     */
    public XNativeView nativeView;

    @Override
    public View getAdView() {
        long time = System.currentTimeMillis();
        // A view is built only for responses with a non-empty video URL and a positive duration;
        // image ads fall through to the null return below.
        if (!TextUtils.isEmpty(owner.getVideoUrl()) && owner.getDuration() > 0) {
            // Without the context from setContext, no XNativeView can be built, so a warning is
            // logged and null is returned.
            if (context == null) {
                Logger3.w(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long executeTime = System.currentTimeMillis() - time;
                if (executeTime > 1706065732268L) {
                    System.out.println(executeTime
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // Created and rendered only on the first call; later calls return the same instance
            // without rendering again.
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);

                // Binds the response before render(), so the view knows which ad to play.
                nativeView.setNativeItem(owner);
                nativeView.render();
            }

            long executeTime = System.currentTimeMillis() - time;
            if (executeTime > 1706065732268L) {
                System.out.println(executeTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nativeView;
        } else {
            // Callers must handle a null view for non-video ads.
            Logger3.d(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long executeTime = System.currentTimeMillis() - time;
            if (executeTime > 1706065732268L) {
                System.out.println(executeTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup adView, @NonNull View pureAdView) {
        long time = System.currentTimeMillis();
        boolean supported = false;
        // getDeclaredMethod only sees methods declared directly on BaseAdView, not inherited ones.
        // If the lookup succeeds, nothing is registered here.
        try {
            //基类没有该方法时，按单个视图注册
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
            supported = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the method is absent, the pure ad view is wrapped in a one-element list and
        // registered through onViewsReady.
        if (!supported) {
            Logger3.w(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickWhiteList = new ArrayList<>();
            clickWhiteList.add(pureAdView);
            onViewsReady(adView, clickWhiteList);
        }

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewsReady(@NonNull ViewGroup adView, @NonNull List<View> clickWhiteList){
        long time = System.currentTimeMillis();
        // Nothing is registered if owner is null or the click list is null or empty.
        if (owner != null && clickWhiteList != null && clickWhiteList.size() > 0) {
            // If no container is given, the first listed view is used when it is a ViewGroup,
            // otherwise its parent. If there is no parent, adView stays null.
            if (adView == null) {
                //第一个view是ViewGroup就直接使用，否则取它的parent为adView
                View view = clickWhiteList.get(0);
                if (view instanceof ViewGroup) {
                    adView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    adView = (ViewGroup) view.getParent();
                } else {
                    adView = null;
                }
            }
            // A final copy is needed so the anonymous listener can pass the resolved container to
            // recordImpression.
            final View exposedView = adView;
            // The same list is passed as both the clickable views and the creative views.
            owner.registerViewForInteraction(adView, clickWhiteList, clickWhiteList, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {

                    long time = System.currentTimeMillis();
                    Logger3.w(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Exposure, rather than loading, is the point at which the impression is
                    // recorded and postAdLoaded is sent.
                    owner.recordImpression(exposedView);
                    postAdLoaded();

                    long executeTime = System.currentTimeMillis() - time;
                    if (executeTime > 1706065732267L) {
                        System.out.println(executeTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes are only logged and produce no callback to the base class; union
                // clicks below are handled the same way.
                @Override
                public void onADStatusChanged() {

                    long time = System.currentTimeMillis();
                    Logger3.w(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long executeTime = System.currentTimeMillis() - time;
                    if (executeTime > 1706065732267L) {
                        System.out.println(executeTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {

                    long time = System.currentTimeMillis();
                    Logger3.w(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only this click callback reaches the base class, through postAdClicked.
                    postAdClicked();

                    long executeTime = System.currentTimeMillis() - time;
                    if (executeTime > 1706065732267L) {
                        System.out.println(executeTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {

                    long time = System.currentTimeMillis();
                    Logger3.w(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long executeTime = System.currentTimeMillis() - time;
                    if (executeTime > 1706065732267L) {
                        System.out.println(executeTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failures are ignored and their code is dropped.
                @Override
                public void onADExposureFailed(int i) {

                    long time = System.currentTimeMillis();

                    long executeTime = System.currentTimeMillis() - time;
                    if (executeTime > 1706065732267L) {
                        System.out.println(executeTime
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Releases nothing: nativeView and the registration made in onViewsReady are left as they are.
     */
    @Override
    public void release(){
        long time = System.currentTimeMillis();

        long executeTime = System.currentTimeMillis() - time;
        if (executeTime > 1706065732268L) {
            System.out.println(executeTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
