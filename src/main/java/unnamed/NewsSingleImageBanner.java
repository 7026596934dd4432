/*
 * Single-image news style of NativeAdView6 that maps the view getters onto ids in one layout. Only
 * the image container, the info block, the title and the close button are looked up from the
 * rootView field. The logo, tag, description and subtitle getters return null, so this layout
 * supplies none of them. setupViews installs an ImageRenderer over the image container with its
 * default style. Every getter calls findViewById afresh instead of caching the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单张图片广告
 */
public class NewsSingleImageBanner extends NativeAdView6 {

    public NewsSingleImageBanner(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getLayoutRes( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The getters below look up ids in this layout, so renaming an id there breaks the
        // matching lookup.
        return R.layout.yg_sdk_native_ad_style_14;
    }

    @Override
    public void setupViews( ) {
        long s=System.currentTimeMillis();
        // There is no setImageStyle call here, so the renderer keeps its default style.
        setCallback(new ImageRenderer(getBannerContainer()));
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public ImageView getLogoView( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ImageView getTagView( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ViewGroup getBannerContainer( ) {
        long s=System.currentTimeMillis();
        // The renderer draws into this image area inside the layout, not into the layout root.
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    @NonNull
    @Override
    public View getRootView( ) {
        long s=System.currentTimeMillis();
        // This returns the news_info child rather than the inflated root itself, so callers asking
        // for the root view get only this block.
        View infoView = rootView.findViewById(R.id.news_info);
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return infoView;
    }

    @Override
    public TextView getTitleView( ) {
        long s=System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return titleView;
    }

    @Override
    public TextView getDescView( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getSubtitleView( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public View getCloseView( ) {
        long s=System.currentTimeMillis();
        // The lookup runs on each call; a layout without close_btn would yield null here.
        View closeView = rootView.findViewById(R.id.close_btn);
        s=System.currentTimeMillis()-s;
        if(s>1706065732697L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeView;
    }

}
