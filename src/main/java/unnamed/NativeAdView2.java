/*
 * Native ad view over AbstractNativeBanner that uses R.layout.yg_sdk_native_ad_style_22, where the
 * icon and the close button are the only child views it looks up. The inflated root itself serves
 * as both the banner container and the action view. Description, title, tag, logo and bottom
 * button are all returned as null, and setupViews adds no setup of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView2 extends AbstractNativeBanner {
    public NativeAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescView() {
         long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout supplies no description view.
        return null;
    }

    @Override
    public void setupViews() {
         long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public ImageView getIconView() {
         long startTime = System.currentTimeMillis();
        ImageView imageView;


        // Looked up on each call; the result is null if the layout has no iv_ad_icon view.
        imageView  = rootView.findViewById(R.id.iv_ad_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the inflated root rather than a child container, which is the same object
        // getActionView returns.
        return this.rootView;
    }

    
    public TextView getBottomButton() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // This layout has no separate bottom button.
        return null;
    }




    @NonNull
    
    public View getActionView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Non-null as long as rootView has been set, which the NonNull contract depends on.
        return this.rootView;
    }






    @Override
    public ImageView getTagView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No ad tag view is offered in this layout.
        return null;
    }

    @Override
    public int getLayoutRes() {
         long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Every other view lookup in this class resolves its id against this layout.
        return R.layout.yg_sdk_native_ad_style_22;
    }

    @Override
    public TextView getTitleView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public View getCloseView() {
         long startTime = System.currentTimeMillis();
        View view;

        // Looked up on each call and null if the layout lacks close_btn.
        view = this.rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    @Override
    public ImageView getLogoView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732699L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No logo view is offered in this layout.
        return null;
    }
}
