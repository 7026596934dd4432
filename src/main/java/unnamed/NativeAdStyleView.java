/*
 * Binds one fixed native-ad layout for the NativeAdView6 base class by returning its layout
 * resource and the child views it holds. Each getter searches the inherited rootView by id, so
 * rootView must already be inflated before any getter or setupViews runs. Logo, close and icon
 * slots return null, and the subtitle reuses the description view. setupViews attaches an
 * ImageRenderer over the banner container as the view's callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyleView extends NativeAdView6 {

    public NativeAdStyleView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Layout id the base class inflates for this style; the timing block prints only above the
     * fixed threshold.
     */
    @Override
    public int getLayoutRes() {
        long begin=System.currentTimeMillis();
        int yg= R.layout.yg_sdk_native_ad_style_18;
        long end_yg=System.currentTimeMillis()-begin;
        if(end_yg>1706065732698L){
            System.out.println(end_yg+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
return yg;
    }

    /**
     * Always null, so callers of the logo, close and icon slots must accept a missing view.
     */
    @Override
    public ImageView getLogoView() {

        long begin=System.currentTimeMillis();
        ImageView imageView=null;

        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseView() {
        long begin=System.currentTimeMillis();
        View view=null;

        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Title text goes into tv_ad_icon_name, not tv_ad_title, which getDescView uses.
     */
    @Override
    public TextView getTitleView() {
        long begin=System.currentTimeMillis();
        TextView textView=rootView.findViewById(R.id.tv_ad_icon_name);

        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

return textView;
    }

    /**
     * Holds the ad image; setupViews hands this container to ImageRenderer.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long begin=System.currentTimeMillis();
        ViewGroup viewGroup=rootView.findViewById(R.id.fl_ad_img);
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long begin=System.currentTimeMillis();
        TextView textView=rootView.findViewById(R.id.tv_ad_title);
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
    /**
     * Returns the same TextView as getDescView, so both slots point at one view.
     */
    @Override
    public TextView getSubtitleView() {
  long begin=System.currentTimeMillis();
    TextView textView=getDescView();

        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long begin=System.currentTimeMillis();
        ImageView imageView=null;
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return imageView;
    }

    /**
     * Null if the layout lacks iv_tag, because findViewById returns null for an id it cannot find.
     */
    @Override
    public ImageView getTagView() {
        long begin=System.currentTimeMillis();
        ImageView imageView=rootView.findViewById(R.id.iv_tag);
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * getBannerContainer must find fl_ad_img here, or ImageRenderer receives null.
     */
    @Override
    public void setupViews() {
        long begin=System.currentTimeMillis();
        ImageRenderer renderer = new ImageRenderer(getBannerContainer());
        setCallback(renderer);
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marked NonNull, so rootView must be set before this is called.
     */
    @NonNull
    @Override
    public View getRootView() {
        long begin=System.currentTimeMillis();
        ViewGroup view=rootView;
        long end_in=System.currentTimeMillis()-begin;
        if(end_in>1706065732698L){
            System.out.println(end_in+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
