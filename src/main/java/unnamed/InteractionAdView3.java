/*
 * Interaction ad view on top of BaseBannerView that binds its widgets from
 * R.layout.yg_sdk_interction_style_11. The constructor caches the bottom button and starts an
 * endless pulsing scale on it, and setNativeDate copies the ad's button text onto that button
 * after the base binding. Title, logo and icon views are returned as null, so only the
 * description, tag, close, container, countdown and action views come from this layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends BaseBannerView {
    /**
     * Looked up once in the constructor and reused by getActionView and setNativeDate;
     * getBottomButton looks up the same id again on each call.
     */
    private final TextView bottomButton;

    public InteractionAdView3(Context context, ViewGroup container) {
        super(context, container);


        // Relies on rootView already being set when the super constructor returns, since it is
        // used straight away.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 100% on both axes around pivot type 1 (Animation.RELATIVE_TO_SELF) at
        // 0.5, so the button grows and shrinks about its own centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, 1, 0.5F, 1, 0.5F);
        // REVERSE with a repeat count of -1 (Animation.INFINITE) plays 0.9 to 1.0 and then 1.0
        // back to 0.9 forever; at 200 ms per leg, one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200L);

        // setAnimation only attaches the animation to the view; start() then marks it to begin on
        // the next drawn frame.
        bottomButton.setAnimation(scaleAnimation);

        scaleAnimation.start();

    }

    @Override
    public TextView getDescView() {
         long startTime = System.currentTimeMillis();



        TextView textView;

        // The sub-title widget serves as the description text.
        textView =  rootView.findViewById(R.id.sceneadsdk_sub_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTitleView() {
         long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // This layout supplies no title view.
        return null;
    }

    @Override
    public ImageView getLogoView() {
         long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public ImageView getIconView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
         long startTime = System.currentTimeMillis();



        // Ad content is placed inside this child container rather than directly into rootView.
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    
    public TextView getBottomButton() {
         long startTime = System.currentTimeMillis();
        TextView textView;


        // A fresh lookup of the same id the constructor cached in bottomButton.
        textView =  rootView.findViewById(R.id.bottom_btn);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    @Override
    public int getImageStyle() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A fixed value of 1; the ad data has no effect on it.
        return 1;
    }

    @NonNull
    
    public View getActionView() {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the cached button, which meets the NonNull contract as long as the layout
        // contains bottom_btn.
        return bottomButton;
    }

    @Override
    public ImageView getTagView() {
         long startTime = System.currentTimeMillis();
        ImageView imageView;


        imageView =  rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
         long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return R.layout.yg_sdk_interction_style_11;
    }

    
    public TextView getTextView() {
         long startTime = System.currentTimeMillis();
        TextView textView;

        // Looked up on each call; the result is null if the layout lacks the countdown id.
        textView = rootView.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return textView;

    }

    @Override
    public View getCloseView() {
         long startTime = System.currentTimeMillis();
        View view;

        view = this.rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }


    @Override
    public void setNativeDate(BaseAdView<?> v) {
         long startTime = System.currentTimeMillis();




        // The base binding runs first, so the button text set below is applied after it; with a
        // null ad view only the base call runs.
        super.setNativeDate(v);
        if (v != null){

            // This is the only place the button gets its label; until an ad is bound, it shows
            // whatever text the layout gives it.
            this.bottomButton.setText(v.getButtonText());


        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732691L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
