/*
 * Adapts a Baidu SDK NativeResponse to the BaseAdView contract so shared ad code can read its
 * text, images and icons and bind it to host views. Most getters read the wrapped response held in
 * the inherited owner field; the description, icon resource and button label come from constants
 * or app resources instead. Binding runs from onViewAttached into onViewsReady, which registers
 * the views with the SDK. The SDK's exposure and click callbacks are then forwarded to the base
 * class's postAdLoaded and postAdClicked. Image URLs are computed once and cached in the inherited
 * trackedKeys field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The getters cast owner to NativeResponse, so they assume the wrapped object is the response
 * handed to the constructor.
 */
public class BaiduNativeAd extends BaseAdView<NativeResponse> {

    public BaiduNativeAd(NativeResponse nativeResponse, AdListener6 adListener6) {
        super(nativeResponse, adListener6);
    }

    /**
     * Static accessor for the inherited owner field, used by the interaction listener in
     * onViewsReady to reach the response through the enclosing instance.
     */
    public static Object ownerOf(BaiduNativeAd ad) {
        long start = System.currentTimeMillis();
        Object owner = ad.owner;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return owner;
    }

    @Override
    public String getAdTag() {
        long start = System.currentTimeMillis();
        // The ad tag is the SDK-provided Baidu logo URL, not a text label.
        String logoUrl = ((NativeResponse) this.owner).getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        // When isValid is true (action type 2) the download label is chosen; any other action type
        // gets the detail label. Both are looked up from the application's resources on each call.
        String text = AppSdk.getApplication().getResources().getString(isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        // The description does not come from the response; it is a fixed decoded constant, the
        // same for every ad.
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getHeadline() {
        long start = System.currentTimeMillis();
        // The headline is the response's desc text, while getTitle supplies the title separately.
        String desc = ((NativeResponse) this.owner).getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The list is built only on the first call and then reused. Later calls return the same
        // list instance, so any change a caller makes to it is seen by every later caller.
        if (this.trackedKeys == null) {
            this.trackedKeys = new ArrayList();
            // A single main image URL takes priority, and multi-picture URLs are used only when it
            // is null or empty. If neither exists, the cached list stays empty; because it is
            // non-null it is never rebuilt on later calls.
            if (!TextUtils.isEmpty(((NativeResponse) this.owner).getImageUrl())) {
                this.trackedKeys.add(((NativeResponse) this.owner).getImageUrl());
            } else if (((NativeResponse) this.owner).getMultiPicUrls() != null && ((NativeResponse) this.owner).getMultiPicUrls().size() > 0) {
                this.trackedKeys.addAll(((NativeResponse) this.owner).getMultiPicUrls());
            }
        }
        List<String> imageUrls = this.trackedKeys;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public int getIconResId() {
        long start = System.currentTimeMillis();
        // A bundled logo resource, identical for every Baidu ad.
        int iconResId = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconResId;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = ((NativeResponse) this.owner).getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getSource() {
        long start = System.currentTimeMillis();
        // The source shown to the user is the advertiser's brand name.
        String brandName = ((NativeResponse) this.owner).getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String title = ((NativeResponse) this.owner).getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        // Only action type 2 counts as valid, and getButtonText labels exactly that case as a
        // download.
        boolean valid = ((NativeResponse) this.owner).getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long start = System.currentTimeMillis();
        boolean z;
        try {
            // getDeclaredMethod looks only at BaseAdView itself, not its superclasses, for a
            // method named by a decoded constant that takes a ViewGroup and a List.
            Class<?> cls = BaseAdView.class;
            String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
            cls.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            // When the lookup succeeds this method registers nothing; only the failure path below
            // passes the view on.
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            z = false;
        }

        // Fall back to registering the single view when the base class lacks the list variant
        if (!z) {
            Logger3.warn(null,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping the single view in a list lets it go through the same registration path as
            // a list of views.
            ArrayList arrayList = new ArrayList();
            arrayList.add(view);
            onViewsReady(viewGroup, arrayList);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewsReady(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no wrapped response or no views; an empty list is
        // skipped rather than passed to the SDK.
        if (this.owner != null && list != null && list.size() > 0) {
            ViewGroup viewGroup2 = viewGroup;
            // A null container falls back to the first view if it is itself a ViewGroup, otherwise
            // to that view's parent. A detached first view leaves the container null, and that
            // null is still passed to the SDK.
            if (viewGroup2 == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup2 = (ViewGroup) view;
                } else {
                    viewGroup2 = view.getParent() != null ? (ViewGroup) view.getParent() : null;
                }
            }
            // Final copy so the anonymous listener can capture the resolved container for
            // recordImpression.
            ViewGroup viewGroup3 = viewGroup2;
            ((NativeResponse) this.owner).registerViewForInteraction(viewGroup2, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long listenerStart = System.currentTimeMillis();
                    Logger3.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd.ownerOf(BaiduNativeAd.this)).recordImpression(viewGroup3);
                    BaiduNativeAd.this.postAdLoaded();
                    long listenerElapsed = System.currentTimeMillis() - listenerStart;
                    if (listenerElapsed > 1706065732267L) {
                        System.out.println(listenerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long listenerStart = System.currentTimeMillis();
                    long listenerElapsed = System.currentTimeMillis() - listenerStart;
                    if (listenerElapsed > 1706065732267L) {
                        System.out.println(listenerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long listenerStart = System.currentTimeMillis();
                    long listenerElapsed = System.currentTimeMillis() - listenerStart;
                    if (listenerElapsed > 1706065732267L) {
                        System.out.println(listenerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long listenerStart = System.currentTimeMillis();
                    Logger3.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clicks on the registered views are forwarded to the base class's click
                    // notification.
                    BaiduNativeAd.this.postAdClicked();
                    long listenerElapsed = System.currentTimeMillis() - listenerStart;
                    if (listenerElapsed > 1706065732267L) {
                        System.out.println(listenerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long listenerStart = System.currentTimeMillis();
                    long listenerElapsed = System.currentTimeMillis() - listenerStart;
                    if (listenerElapsed > 1706065732267L) {
                        System.out.println(listenerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        // Nothing is released here; the response stays referenced by owner.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getAdView() {
        // No prebuilt view is offered, so callers get null; display goes through the views passed
        // to onViewsReady.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
