/*
 * Binds the yg_sdk_native_ad_style_1 layout to AbstractNativeBanner. getLayoutRes names that
 * layout, and each view getter runs a fresh findViewById on the inherited rootView, so nothing is
 * cached and the lookups depend on rootView holding that layout. setupViews hands the container
 * returned by getBannerContainer to a new ImageRenderer as the callback. Some getters map to ids
 * whose names differ from the getter: descriptions come from discount_tag, the subtitle from
 * default_btn, and getRootView returns that same default_btn view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdView extends AbstractNativeBanner {

    public NativeAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutRes() {
        long start = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return layoutRes;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        // Always null, so this style offers no logo view to callers.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the id is absent. Casting null succeeds, so callers get
        // null rather than an exception; the other lookups below behave the same way.
        Object result = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (TextView) result;
    }

    
    /**
     * Not an override. This getter reads ad_subtitle, a different view from the one
     * getSubtitleView returns.
     */
    public TextView getAdSubtitleView() {
        long start = System.currentTimeMillis();
        Object result = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (TextView) result;
    }

    @Override
    public TextView getDescView() {
        long start = System.currentTimeMillis();
        // The description text view is the one with id discount_tag.
        Object result = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (TextView) result;
    }

    @Override
    public ImageView getTagView() {
        long start = System.currentTimeMillis();
        Object result = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (ImageView) result;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // Returns the view with id default_btn. A ClassCastException follows if that view is not a
        // TextView.
        Object result = (TextView) rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (TextView) result;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // Returned as a plain View, so any view type under close_btn is accepted.
        Object result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (View) result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        Object result = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (ViewGroup) result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        // Nullable because the lookup yields null when the layout lacks fl_shake_group.
        long start = System.currentTimeMillis();
        Object result = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (ViewGroup) result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        Object result = (ImageView) rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (ImageView) result;
    }

    @Override
    public void setupViews() {
        long start = System.currentTimeMillis();
        // The renderer receives whatever getBannerContainer resolves at this moment, which is null
        // if advanced_view_container is not found.
        setCallback(new ImageRenderer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }

    @NonNull
    @Override
    public View getRootView() {
        long start = System.currentTimeMillis();
        // Returns the default_btn view via getSubtitleView, not the inherited rootView field.
        // NonNull is not enforced at runtime, so a missing id returns null.
        Object result = getSubtitleView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732696L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return (View) result;
    }

}
