/*
 * Fills the native ad slots for a layout with no separate image area, so the whole rootView serves
 * as the banner container. The title, subtitle, description, icon, tag and close views each come
 * from rootView by id, and only the logo slot returns null. The subtitle slot maps to the view
 * with id btn, and getClickView returns that same view, so it serves as both subtitle text and
 * click target. setupViews installs no renderer, and setNativeDate only hands the ad to the base
 * class. Each method also times its work and prints the elapsed time only when it passes a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NoBannerNativeView extends AbstractNativeBanner {

    public NoBannerNativeView(Context context,
                              ViewGroup parent) {
        super(context, parent);
    }

    /**
     * return title view
     */
    @Override
    public TextView getTitleView() {
        long timestamp = System.currentTimeMillis();
        // The cast requires the view with id title in this layout to be a TextView.
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * return subtitle view
     */
    @Override
    public TextView getSubtitleView() {
        long timestamp = System.currentTimeMillis();
        // The subtitle slot reads the view with id btn rather than a subtitle id, and getClickView
        // relies on this mapping.
        TextView textView = (TextView) rootView.findViewById(R.id.btn);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * return desc view
     */
    @Override
    public TextView getDescView() {
        long timestamp = System.currentTimeMillis();
        // The description slot reads the view with id sub_title.
        TextView textView = (TextView) rootView.findViewById(R.id.sub_title);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * return icon view
     */
    @Override
    public ImageView getIconView() {
        long timestamp = System.currentTimeMillis();
        // The icon slot is present in this style, and the cast requires the view with id icon to
        // be an ImageView.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.icon);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * return tag view
     */
    @Override
    public ImageView getTagView() {
        long timestamp = System.currentTimeMillis();
        // The ad_tag view must be an ImageView for the cast to succeed.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * return bannerContainer view
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timestamp = System.currentTimeMillis();
        // The root view itself is returned as the container, so anything the base class places in
        // the banner container lands directly in rootView.
        ViewGroup viewGroup = this.rootView;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * return click view
     */
    
    @NonNull
    public View getClickView() {
        long timestamp = System.currentTimeMillis();
        // The click target is whatever getSubtitleView returns, so changing the subtitle lookup
        // also moves the clickable area.
        TextView view = getSubtitleView();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * return close view
     */
    @Override
    public View getCloseView() {
        long timestamp = System.currentTimeMillis();
        // The close view is returned as a plain View, so close_btn may be any widget type.
        View view = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * return logo view
     */
    @Override
    public ImageView getLogoView() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null reports that this layout has no logo slot.
        return null;
    }

    /**
     * setup views display
     */
    @Override
    public void setupViews() {
        // No callback is set here, so unlike a style that installs a renderer, this view relies on
        // the slot views alone.
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutRes() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The ids title, btn, sub_title, icon, ad_tag and close_btn must all exist in this layout.
        return R.layout.yg_sdk_native_ad_style_no_banner;
    }

    @Override
    public void setNativeDate(BaseAdView<?> ad) {
        long timestamp = System.currentTimeMillis();
        // The ad data is passed on to the base class unchanged, and the timing around it does not
        // alter the result.
        super.setNativeDate(ad);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732703L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
