/*
 * Maps the style-6 native ad layout onto the view getters of NativeAdView6. Each getter looks up
 * one child of the inherited rootView by id, and getLayoutRes names the layout those ids belong
 * to. setupViews attaches an ImageRenderer over the banner container so that ad images are drawn
 * into it. No lookup is cached; every call searches the view tree again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView5 extends NativeAdView6 {


    public NativeAdView5(Context container, ViewGroup adParent) {
        super(container, adParent);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // Every getter here needs rootView to be non-null, and findViewById returns null when the
        // id is absent from the current layout.
        TextView textView = rootView.findViewById(R.id.des_tv);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;

    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.icon_img);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Wraps whatever getBannerContainer returns, so fl_ad_img must already be in rootView when
     * this runs; otherwise the renderer is built around null.
     */
    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        setCallback(new ImageRenderer(getBannerContainer()));
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_ad_img);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;

    }

    /**
     * The subtitle slot is the child with id btn, not a separate subtitle text view.
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.btn);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;

    }

    /**
     * Returns the same btn child as getSubtitleView rather than the rootView field, so callers of
     * getRootView receive that single view, not the whole layout.
     */
    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        View view = getSubtitleView();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;

    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;

    }

    /**
     * The ids used by the getters above must exist in this layout; switching layouts without them
     * makes those getters return null.
     */
    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        int res = R.layout.yg_sdk_native_ad_style_6;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;

    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_title);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;

    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This style provides no logo view, so callers must accept null here.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732702L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
