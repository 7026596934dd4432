/*
 * Binds the views of one interaction ad layout for BaseBannerView. Each getter looks up its view
 * in rootView by id, and the bottom button doubles as the subtitle view and the root view. The
 * constructor starts an endless pulsing scale animation on that button as soon as the holder is
 * built.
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

public class InteractionAdViewHolder extends BaseBannerView {

	private final TextView bottomButton;

	/**
	 * This relies on rootView already being set when the super constructor returns. If the layout
	 * has no bottom_btn, setAnimation below throws on null.
	 */
	public InteractionAdViewHolder(Context contetxt, ViewGroup container) {
		super(contetxt, container);

		bottomButton = rootView.findViewById(R.id.bottom_btn);

		// Scales from 90% to 105% around the view's centre: both pivots are 0.5 relative to
		// itself.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f,
				1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// With REVERSE and INFINITE, each 200 ms grow pass is followed by a 200 ms shrink pass,
		// giving a 400 ms pulse that repeats while the button holds the animation.
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(Animation.INFINITE);

		// The interpolator eases each 200 ms pass at its start and end.
		AccelerateDecelerateInterpolator linearInterpolator = new AccelerateDecelerateInterpolator();
		scaleAnimation.setInterpolator(linearInterpolator);
		scaleAnimation.setDuration(200);

		// The animation is attached to the button and started at once, without waiting for a later
		// trigger.
		bottomButton.setAnimation(scaleAnimation);
		scaleAnimation.start();
	}

	@Override
	public int getLayoutRes() {
		long startTime = System.currentTimeMillis();

		// The base class uses this resource id for its layout, so every id looked up below must
		// exist in it.
		int layoutRes = R.layout.yg_sdk_interction_style_8;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return layoutRes;
	}

	@Override
	public ImageView getIconView() {
		long startTime = System.currentTimeMillis();

		// These lookups search rootView on every call with no caching, and return null if the id
		// is absent from the layout.
		ImageView imageView = rootView.findViewById(R.id.icon);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return imageView;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();

		ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return viewGroup;
	}

	@Override
	public ImageView getLogoView() {
		long startTime = System.currentTimeMillis();

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		// This layout provides no logo view, so callers always get null.
		return null;
	}

	@Override
	public TextView getTextView() {
		long startTime = System.currentTimeMillis();

		TextView view = rootView.findViewById(R.id.native_interction_countdown_text);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return view;
	}

	@Override
	public TextView getTitleView() {
		long startTime = System.currentTimeMillis();

		TextView view = rootView.findViewById(R.id.title);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return view;
	}

	@Override
	public TextView getDescView() {
		long startTime = System.currentTimeMillis();

		TextView view = rootView.findViewById(R.id.sub_title);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return view;
	}

	@Override
	public TextView getSubtitleView() {
		long startTime = System.currentTimeMillis();

		// The subtitle text is placed on the animated bottom button.
		TextView view = bottomButton;

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return view;
	}

	@NonNull
	@Override
	public View getRootView() {
		long startTime = System.currentTimeMillis();

		// This returns the bottom button rather than rootView. It is non-null here, because the
		// constructor already used it.
		TextView view = getSubtitleView();

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return view;
	}

	@Override
	public int getImageStyle() {
		long startTime = System.currentTimeMillis();

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		// The image style is fixed at 1 for this layout; the base class decides what the value
		// selects.
		return 1;
	}

	@Override
	public ImageView getTagView() {
		long startTime = System.currentTimeMillis();

		ImageView imageView = rootView.findViewById(R.id.ad_tag);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return imageView;
	}

	@Override
	public View getCloseView() {
		long startTime = System.currentTimeMillis();

		// The close control is found by id and returned as a plain View.
		View closeBtn = rootView.findViewById(R.id.close_btn);

		long elapsedTime = System.currentTimeMillis() - startTime;
if (elapsedTime > 1706065732694L) {
	System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
	new byte[]{}));
}

		return closeBtn;
	}
}
