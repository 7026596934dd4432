/*
 * Supplies the layout and child views for an ad view built on BaseBannerView: getLayoutRes names
 * the layout, and each getter looks its view up by id inside the inherited rootView, so those
 * getters only find views once rootView holds that inflated layout. Every method wraps its work in
 * the same timing check: it reads System.currentTimeMillis before and after, and prints the
 * elapsed milliseconds with a decoded suffix only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionHolder extends BaseBannerView {
    /**
     * Passes both arguments unchanged to the base constructor; this class adds no fields of its
     * own, so the overrides below are its whole customization.
     */
    public NativeInteractionHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutRes() {
        long stamp_func = System.currentTimeMillis();
        // The returned layout must contain every id the getters below look up, since findViewById
        // returns null for an id that is not in the tree.
        int layoutRes = R.layout.yg_sdk_interction_style_2;
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    /**
     * Each call runs findViewById on rootView afresh with no caching, so repeated calls search the
     * view tree again and a null result means the current layout has no view with that id.
     */
    @Override
    public TextView getDescView() {
        long stamp_func = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.des);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSubtitleView() {
        long stamp_func = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.btn);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long stamp_func = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.little_icon);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long stamp_func = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returned as a plain View rather than a subtype, so the close control in the layout may be
     * any kind of view.
     */
    @Override
    public View getCloseView() {
        long stamp_func = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long stamp_func = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTextView() {
        long stamp_func = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRootView() {
        long stamp_func = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.btn);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the fixed style value 1; nothing between the two clock reads does any work, so the
     * measured time covers only the clock calls themselves.
     */
    @Override
    public int getImageStyle() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * findViewById is generic and its result is cast on assignment, so the view with this id must
     * be a ViewGroup or the call throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long stamp_func = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.banner_container_inner);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns null on every call, so this layout supplies no logo view to whatever reads it.
     */
    @Override
    public ImageView getLogoView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732693L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
