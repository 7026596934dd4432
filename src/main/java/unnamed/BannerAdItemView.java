/*
 * Supplies the views for a banner ad card. It names a list-item layout and looks up the title,
 * close button and image container in the inherited rootView by id. The description, icon,
 * subtitle, tag and logo getters return null. setupViews builds an ImageRenderer over the
 * container from getBannerContainer and passes it to setCallback, so image_container must already
 * be present in rootView when setupViews is called. Each method times its own body and prints the
 * elapsed milliseconds only when that exceeds a fixed threshold.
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
 * 带有banner的广告视图。
 */
public class BannerAdItemView extends AbstractNativeBanner {

    /**
     * 带有banner的广告视图。
     *
     * @param context 上下文。
     * @param parent  父布局。
     */
    public BannerAdItemView(Context context, ViewGroup parent) {
        // The superclass receives the context and parent, and rootView, which every lookup below
        // reads, is not declared in this class but inherited from AbstractNativeBanner.
        super(context, parent);
    }

    @Override
    public int getLayoutRes() {
        long startTime0 = System.currentTimeMillis();

        // The lookups further down expect this layout to contain the ids title, close_btn and
        // image_container.
        int layoutRes = R.layout.yg_sdk_video_home_list_ad_item;

        long costTime0 = System.currentTimeMillis() - startTime0;
        // The elapsed time is compared in milliseconds against a fixed constant, and the print
        // below runs only when that constant is exceeded; every other method repeats this same
        // check.
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutRes;
    }

    @Override
    public void setupViews() {
        long startTime0 = System.currentTimeMillis();

        // The container is looked up at call time, so the renderer gets whatever image_container
        // holds in rootView right now, or null if the id is missing.
        setCallback(new ImageRenderer(getBannerContainer()));
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public TextView getDescView() {
        long startTime0 = System.currentTimeMillis();

        // Returning null tells the caller that this layout has no description view.
        TextView descView = null;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return descView;
    }

    @Override
    public ImageView getIconView() {
        long startTime0 = System.currentTimeMillis();

        // This layout has no icon view, so null is returned.
        ImageView iconView = null;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconView;
    }

    @Override
    public TextView getTitleView() {
        long startTime0 = System.currentTimeMillis();

        // findViewById returns null when rootView has no view with the id title.
        TextView titleView = rootView.findViewById(R.id.title);
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return titleView;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime0 = System.currentTimeMillis();

        // This layout has no subtitle view, so null is returned.
        TextView subtitleView = null;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return subtitleView;
    }

    @Override
    public View getCloseView() {
        long startTime0 = System.currentTimeMillis();

        // The close button is looked up on each call rather than being stored.
        View closeView = rootView.findViewById(R.id.close_btn);
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return closeView;
    }

    @Override
    public ImageView getTagView() {
        long startTime0 = System.currentTimeMillis();

        // This layout has no tag view, so null is returned.
        ImageView tagView = null;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tagView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime0 = System.currentTimeMillis();

        // setupViews passes this same lookup to ImageRenderer, so changing the id here changes
        // where banner images are drawn.
        ViewGroup bannerContainer = rootView.findViewById(R.id.image_container);
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bannerContainer;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime0 = System.currentTimeMillis();

        // The field is returned as it is; the NonNull promise on this method holds only if the
        // superclass has set rootView.
        ViewGroup root = rootView;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return root;
    }

    @Override
    public ImageView getLogoView() {
        long startTime0 = System.currentTimeMillis();

        // This layout has no logo view, so null is returned.
        ImageView logoView = null;
        long costTime0 = System.currentTimeMillis() - startTime0;
        if (costTime0 > 1706065732703L) {
            System.out.println(costTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return logoView;
    }
}
