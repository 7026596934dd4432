/*
 * Supplies the views for a native ad style with a title and one image area, resolving each slot by
 * id from the base class's rootView. getLayoutRes names the layout whose ids the getters look up,
 * and the title and banner-container lookups depend on that layout holding news_title and
 * news_single_img. The subtitle, description, tag, close and logo slots return null, so this style
 * offers only a title, an image container and a click target. setupViews installs an ImageRenderer
 * on the same container that getClickView returns. Each method also times its own work and prints
 * the elapsed milliseconds only when they pass a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageNativeView extends AbstractNativeBanner {

    public NewsSingleImageNativeView(Context context,
                                     ViewGroup parent) {
        super(context, parent);
    }

    /**
     * return title view
     */
    @Override
    public TextView getTitleView() {
        long timestamp = System.currentTimeMillis();
        // findViewById searches rootView's subtree, and the cast requires the view with id
        // news_title to be a TextView.
        TextView textView = (TextView) rootView.findViewById(R.id.news_title);
        long duration = System.currentTimeMillis() - timestamp;
        // The elapsed time is compared with a fixed constant, and the method returns the same
        // value whether or not the print runs.
        if (duration > 1706065732697L){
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
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null tells callers this style has no subtitle slot.
        return null;
    }

    /**
     * return desc view
     */
    @Override
    public TextView getDescView() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * return tag view
     */
    @Override
    public ImageView getTagView() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * return bannerContainer view
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timestamp = System.currentTimeMillis();
        // The image container is found by id, so it must be a ViewGroup inside rootView.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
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
        // The click view and the banner container are the same view, so a change to
        // getBannerContainer also changes the click target.
        ViewGroup bannerContainer = getBannerContainer();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * return close view
     */
    @Override
    public View getCloseView() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * return logo view
     */
    @Override
    public ImageView getLogoView() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * setup views display
     */
    @Override
    public void setupViews() {
        long timestamp = System.currentTimeMillis();
        // The renderer is built around the container that exists at this call, so rootView must
        // already hold the layout's views.
        setCallback(new ImageRenderer(getBannerContainer()));
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutRes() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1706065732697L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every id looked up in this class must be present in this layout.
        return R.layout.yg_sdk_native_ad_style_13;
    }
}
