/*
 * Supplies one interaction ad layout to BaseBannerView: getLayoutRes names the layout, and the
 * other overrides hand back its views by id, or null where this style has no title, subtitle or
 * logo. The constructor starts two endless animations on views in rootView, a slow spin of the
 * light background and a pulse of the ad button. initTitle attaches a CountdownUpdater to the
 * countdown text, which writes each count into it and hides it once the count falls below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView5 extends BaseBannerView {

    /**
     * Kept so that getRootView can return it; null when the layout has no ad_btn view.
     */
    private TextView adButton;

    public InteractionAdView5(Context ctx, ViewGroup intercept) {
        super(ctx, intercept);
        {
            // rootView must already be set by the super constructor, since it is read right after;
            // each animation is skipped when its view is missing, so the layout may leave out
            // either id.
            View light = rootView.findViewById(R.id.light_bg);
            if (light != null) {
                // Pivots at half the view's own width and height, so the background spins about
                // its centre; one full turn every 3000 ms at linear speed gives a steady 120
                // degrees per second.
                RotateAnimation animation = new RotateAnimation(
                        0,
                        360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                );
                animation.setDuration(3000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                light.startAnimation(animation);
            }
            adButton = rootView.findViewById(R.id.ad_btn);
            if (adButton != null) {
                // Scales from 70% to 105% around the centre; with REVERSE and INFINITE repeats
                // each 200 ms pass either grows or shrinks, so one full pulse out and back lasts
                // 400 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setDuration(200);
                // setAnimation only attaches the animation without starting it, so the start call
                // that follows is needed to make it run.
                adButton.setAnimation(scaleAnimation);
                scaleAnimation.start();
            }

        }
    }

    @Override
    public void initTitle() {
        long _taskStartTime = System.currentTimeMillis();
        {
            // getTextView looks the countdown view up again here; if the layout has no
            // countdown_tv, the updater gets null and its onResult skips setting the text.
            setListener(new CountdownUpdater(getTextView()));
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public TextView getDescView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            TextView _tempReturn = rootView.findViewById(R.id.ad_des);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _taskStartTime = System.currentTimeMillis();
        {
            ViewGroup _tempReturn = rootView.findViewById(R.id.banner_container);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public int getImageStyle() {
        long _taskStartTime = System.currentTimeMillis();
        {
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            // Hands back the ad button field set in the constructor, not rootView, so callers
            // receive the pulsing button view.
            View _tempReturn = adButton;
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public TextView getTextView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            TextView _tempReturn = rootView.findViewById(R.id.countdown_tv);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public TextView getSubtitleView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // This style has no subtitle, title or logo view, so these getters return null and
            // callers must allow for that.
            return null;
        }
    }

    @Override
    public TextView getTitleView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public ImageView getTagView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            ImageView _tempReturn = rootView.findViewById(R.id.native_interction_ad_tag);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public ImageView getLogoView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public View getCloseView() {
        long _taskStartTime = System.currentTimeMillis();
        {
            View _tempReturn = rootView.findViewById(R.id.close_btn);
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tempReturn;
        }
    }

    @Override
    public int getLayoutRes() {
        long _taskStartTime = System.currentTimeMillis();
        {
            long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
            if (_taskEndTime > 1706065732694L) {
                System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Layout resource for this style; each findViewById in this class returns null for an
            // id this layout lacks.
            return R.layout.yg_sdk_interction_style_7;
        }
    }

    /**
     * Drives the countdown text: each onResult writes the count into the view it was built with.
     */
    public static class CountdownUpdater extends AdViewHolder2 {
        public CountdownUpdater(TextView view) {
            super(view);
        }

        @Override
        public void onResult(int cnt) {
            long _taskStartTime = System.currentTimeMillis();
            {
                TextView view = getView();
                if (view != null) {
                    // The count is put into a format string and the result is parsed as HTML, so
                    // markup in the formatted text shows as styled text.
                    view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), cnt)));
                }
                // Only a negative count hides the view, after its text has already been set; for
                // example cnt = 0 still shows the text and cnt = -1 hides it.
                if (cnt < 0) {
                    ViewUtils.hide(view);
                }
                long _taskEndTime = System.currentTimeMillis() - _taskStartTime;
                if (_taskEndTime > 1706065732694L) {
                    System.out.println(_taskEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
    }
}
