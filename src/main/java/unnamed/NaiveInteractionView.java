/*
 * Binds the BaseBannerView slots to views in layout yg_sdk_interction_style_13. The view getters
 * look up fixed ids under the inherited rootView, except getTextView and getLogoView, which return
 * null. setupViews runs the base setup first and then sizes a status-bar spacer to the device
 * status bar height. getRootView hands back the click button rather than the whole layout, and
 * getImageStyle reports a fixed 1. Each method other than the constructor prints through
 * StringDecoder only when its own elapsed milliseconds exceed a fixed constant.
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
 * Keeps no fields of its own; every lookup goes through the inherited rootView, so each getter
 * repeats findViewById on every call instead of caching.
 */
public class NaiveInteractionView extends BaseBannerView {


    public NaiveInteractionView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description slot is fed by the view with the subTitle id, while getSubtitleView
        // below returns the action-text view, so slot names and ids do not match one to one.
        TextView adDescView = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // The base setup runs before the lookups below, which read rootView's tree.
        super.setupViews();
        View statusBarView = rootView.findViewById(R.id.tv_status_bar);
        // If the layout lacks tv_status_bar, statusBarView is null and this line throws
        // NullPointerException.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The height is written into the existing LayoutParams object, so the spacer takes the
        // status bar height that StatusBarUtils2 computes from the resources.
        params.height = StatusBarUtils2.resolveStatusBarHeight(getContext().getResources());
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.tv_action_text);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is 1 on every call, whatever ad is shown.
        return 1;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Answers the root slot with the click button, not the full layout, so whatever the base
        // class does with getRootView acts on this button only; despite NonNull, this is null if
        // the id is missing.
        View view = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView ImageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ImageView;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        int rabbitID = R.layout.yg_sdk_interction_style_13;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rabbitID;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.naive_interction_title_tv);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate text view is offered, so the base class gets null for this slot.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The local named rootView shadows the field; it holds the close button, not the layout
        // root.
        View rootView = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732692L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is offered, so the base class gets null for this slot.
        return null;
    }
}
