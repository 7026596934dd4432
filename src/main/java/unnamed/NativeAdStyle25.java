/*
 * Maps the view slots that NativeAdView6 asks for onto layout yg_sdk_native_ad_style_25. Most
 * getters look up a view by id in the inherited rootView. The title, subtitle and logo slots
 * return null. setupViews hangs an ImageRenderer on the banner container, using a corner radius
 * taken from a style-15 dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle25 extends NativeAdView6 {

    public NativeAdStyle25(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        setCallback(new ImageRenderer(getBannerContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        ViewGroup view = this.rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_25;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeBtn = rootView.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
