/*
 * Supplies a banner-style interaction ad view: it reports a layout resource and hands back its
 * child views, each found by id inside the inherited rootView on every call. Title, description,
 * icon, tag, countdown text, close button and banner container each map to one id. The logo getter
 * returns null and the image style is the constant 1. Each getter times its own work and may print
 * a line, but that never changes the value it returns.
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
 * Holds no state of its own; every view is read from rootView when asked for, so results follow
 * whatever rootView currently contains.
 */
public class NativeInteractionAdView extends BaseBannerView {
    public NativeInteractionAdView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public TextView getDescView() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null when no view with this id is in rootView's tree, and the cast
        // throws ClassCastException if the view found is not a TextView.
        TextView view = (TextView) this.rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The timing block only decides whether to print a line; the returned view is the one
        // looked up above.
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The icon is the view with the little_icon id; if that id is absent the result is null.
        ImageView view = (ImageView) this.rootView.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cast to ViewGroup, so a non-group view carrying banner_container would throw
        // ClassCastException here.
        ViewGroup group = (ViewGroup) this.rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Subtitle maps to the btn id, the same id getRootView looks up, so both getters return
        // the same view.
        TextView view = (TextView) this.rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always 1 for this view, whatever the state of its children.
        return 1;
    }

    @Override
    @NonNull
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the child with id btn, not rootView itself.
        View view = this.rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag image is looked up by the native_interction_ad_tag id.
        ImageView view = (ImageView) this.rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only reports the resource id; nothing is inflated here.
        int layoutRes = R.layout.yg_sdk_interction_style_3;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) this.rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown text is the view with id native_interction_countdown_text, exposed through
        // getTextView.
        TextView view = (TextView) this.rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned as a plain View with no cast, so any view type under
        // naive_interction_ad_close_btn is accepted.
        View view = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is provided, so callers get null and must handle that case.
        return null;
    }
}
