/*
 * Adapts a Baidu SDK NativeResponse, read through the inherited owner field, to the BaseAdView
 * interface. The getters pass through the response's title, description, brand, icon, logo and
 * image URLs, and getAdView builds one XNativeView that renders the response and keeps it for
 * reuse. onViewsReady registers the container and click views with the response. Its listener
 * records the impression and reports a load when the ad is exposed, and reports each click.
 * onViewAttached calls onViewsReady only when a reflective lookup on BaseAdView fails. getAdView
 * needs the context passed to the constructor, and returns null while it is missing.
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

/**
 * The type argument makes owner a NativeResponse, so every getter calls the Baidu response
 * directly, without casts.
 */
public class BaiduNativeAd extends BaseAdView<NativeResponse> {

    /**
     * The response and listener go to the base class; the context is stored through setContext so
     * that getAdView can build its view later.
     */
    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdListener2 adListener2) {
        super(nativeResponse, adListener2);
        setContext(context);
    }

    @Override
    public void release() {
        long time = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Created on the first successful getAdView call and returned unchanged by every later call.
     */
    private XNativeView nativeView;
    /**
     * Null until set; getAdView returns null for as long as it stays null.
     */
    private Context context;

    @Override
    public String getButtonText() {
        long time = System.currentTimeMillis();

        // The label follows isValid: the download string when the action type is 2, the detail
        // string otherwise.
        int resId = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Resources come from the application returned by AppSdk, not from the context field, so
        // this works even if no context was set.
        String result = AppSdk.getApplication().getResources().getString(resId);

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getIconResId() {
        long time = System.currentTimeMillis();

        int result = R.mipmap.ygsdk_baidu_ad_logo;

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isValid() {
        long time = System.currentTimeMillis();

        // True only when the response's action type equals exactly 2; getButtonText uses this
        // result to choose its label.
        boolean result = owner.getAdActionType() == 2;

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSource() {
        long time = System.currentTimeMillis();

        // The source shown is the response's brand name.
        String result = owner.getBrandName();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHeadline() {
        long time = System.currentTimeMillis();

        // The headline is the response's description, not its title; getTitle returns the title.
        String result = owner.getDesc();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        long time = System.currentTimeMillis();

        String result = owner.getIconUrl();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long time = System.currentTimeMillis();

        // The list is built on the first call and cached in trackedKeys, so later calls return the
        // same list. The single image URL wins, and the multi-picture URLs are used only when it
        // is empty: image "a" with pictures ["b","c"] gives ["a"]. When neither is present, an
        // empty list is cached.
        if (trackedKeys == null) {
            trackedKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(owner.getImageUrl())) {
                trackedKeys.add(owner.getImageUrl());
            } else if (owner.getMultiPicUrls() != null && owner.getMultiPicUrls().size() > 0) {
                trackedKeys.addAll(owner.getMultiPicUrls());
            }
        }

        List<String> result = trackedKeys;
        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAdTag() {
        long time = System.currentTimeMillis();

        // The ad tag is the URL of the Baidu logo, not a text label.
        String result = owner.getBaiduLogoUrl();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onViewsReady(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        long time = System.currentTimeMillis();

        // Nothing is registered unless a response exists and there is at least one click view. A
        // null container is replaced by the first click view if that view is a ViewGroup, and by
        // its parent otherwise.
        if (owner != null && clickViews != null && clickViews.size() > 0) {
            adContainer = adContainer != null ? adContainer : (ViewGroup) (clickViews.get(0) instanceof ViewGroup ? clickViews.get(0) : clickViews.get(0).getParent());
            // An effectively final copy, so the anonymous listener can capture the resolved
            // container for recordImpression.
            ViewGroup finalAdContainer = adContainer;
            // The same clickViews list is passed for both list arguments of the registration.
            owner.registerViewForInteraction(adContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    long time = System.currentTimeMillis();

                    // The exposure callback fetches the response through getAdResponse and records
                    // the impression against the resolved container.
                    Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ((NativeResponse) getAdResponse(BaiduNativeAd.this)).recordImpression(finalAdContainer);

                    // A load is reported only after the impression has been recorded, so the base
                    // class learns of it at exposure, not when the response arrives.
                    postAdLoaded();

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - time;
                    if (duration > 1706065732273L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long time = System.currentTimeMillis();

                    Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Each SDK click is forwarded to the base class's click callback.
                    postAdClicked();

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - time;
                    if (duration > 1706065732273L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Union clicks, exposure failures and status changes reach the base class through
                // no callback.
                @Override
                public void onAdUnionClick() {
                    long time = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - time;
                    if (duration > 1706065732273L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long time = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - time;
                    if (duration > 1706065732273L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long time = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - time;
                    if (duration > 1706065732273L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });

        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup adContainer, @NonNull View attachedView) {
        long time = System.currentTimeMillis();

        boolean hasDeclaredMethod = true;
        try {
            // Looks up a method on BaseAdView with (ViewGroup, List) parameters, by a name from
            // StringDecoder; a NoSuchMethodException clears the flag.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasDeclaredMethod = false;
            e.printStackTrace();
        }
        // Only when the lookup fails is the attached view registered, through onViewsReady, as the
        // single click view.
        if (!hasDeclaredMethod) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> clickables = new ArrayList<>();
            clickables.add(attachedView);
            onViewsReady(adContainer, clickables);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public View getAdView() {
        long time = System.currentTimeMillis();

        // Without a context no view can be built, so null is returned and nativeView stays unset;
        // a call made after setContext can still build it.
        if (context == null) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long endTime = System.currentTimeMillis();
            long duration = endTime - time;
            if (duration > 1706065732269L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Built once: a 1 dp gray progress bar on black, bound to the response and rendered. Later
        // calls skip this block and return the same instance.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(owner);
            nativeView.render();
        }
        XNativeView result = nativeView;

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDescription() {
        long time = System.currentTimeMillis();

        // The text comes from StringDecoder and not from the response; use getHeadline for the
        // response's description.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces the context that getAdView uses. A nativeView that was already built keeps the
     * context it was created with.
     */
    public void setContext(Context context) {
        long time = System.currentTimeMillis();

        this.context = context;

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long time = System.currentTimeMillis();

        String result = owner.getTitle();

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A static accessor for owner that the anonymous listener uses to reach the response; callers
     * cast the Object back to NativeResponse.
     */
    public static Object getAdResponse(BaiduNativeAd ad) {
        long time = System.currentTimeMillis();

        Object result = ad.owner;

        long endTime = System.currentTimeMillis();
        long duration = endTime - time;
        if (duration > 1706065732269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
