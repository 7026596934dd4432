/*
 * Maps the slots of a banner ad view onto child views of the layout from getLayoutRes, looking
 * each one up by id in rootView on every call. setupViews installs a LittleImageAdView as the
 * callback and gives it the container from getBannerContainer and the little-image LinearLayout.
 * When ad data arrives, that holder chooses between a row of up to MAX_PREVIEW_IMAGES thumbnails
 * and one big image drawn by an ImageRenderer. rootView must be non-null before any getter or
 * setupViews runs, since each one calls findViewById on it.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class InteractionAdView extends BaseBannerView {

    /**
     * Caps the thumbnail row: with five URLs only the first three are considered.
     */
    private static final int MAX_PREVIEW_IMAGES = 3;

    public InteractionAdView(Context context, ViewGroup owner) {
        super(context, owner);
    }

    @Override
    public TextView getDescView() {
        long j = System.currentTimeMillis();
        // Nothing is cached, so each call searches the view tree again, and findViewById gives
        // null if the id is absent from the inflated layout.
        TextView view = (TextView) rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon slot, so callers receive null.
        return null;
    }

    @Override
    public void setupViews() {
        long j = System.currentTimeMillis();
        // The cast needs the view under the little-image id to be a LinearLayout.
        // getBannerContainer is resolved once here and kept by the holder for later binds.
        setCallback(new LittleImageAdView(getBannerContainer(), (LinearLayout) rootView.findViewById(R.id.naive_interction_little_img_container)));
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        // The cast throws ClassCastException if the view under this id is not a ViewGroup.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long j = System.currentTimeMillis();
        // The subtitle slot is filled by the TextView with the click-button id, not by a separate
        // subtitle text.
        TextView view = (TextView) rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRootView() {
        long j = System.currentTimeMillis();
        // Unlike NewsSingleAdView, this returns a child looked up by id inside rootView rather
        // than rootView itself.
        View view = rootView.findViewById(R.id.interction_title_img);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long j = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        long j = System.currentTimeMillis();
        // Layout whose ids the getters look up in rootView.
        int layoutRes = R.layout.yg_sdk_interction_style_1;
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.naive_interction_title_tv);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTextView() {
        long j = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long j = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732691L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo slot either, so null is returned.
        return null;
    }

    /**
     * Holds both the big-image container and the thumbnail row from construction, and rebuilds the
     * content of one of them on each onDataReceived.
     */
    public static class LittleImageAdView extends AspectRatioHolder {

        private ViewGroup container;
        /**
         * Display options are fetched once per holder and reused for every thumbnail load.
         */
        private DisplayImageOptions imageOptions = ImageLoaderSetup.getConfig();
        private LinearLayout littleImgContainer;

        public LittleImageAdView(ViewGroup container, LinearLayout littleImgContainer) {
            this.container = container;
            this.littleImgContainer = littleImgContainer;
        }

        private void bindImageList(BaseAdView<?> data) {

            long jStartTime = System.currentTimeMillis();
            // With no row container there is nothing to fill, so the method returns without
            // reading the ad data.
            if (null == littleImgContainer) {
                long jEndTime = System.currentTimeMillis() - jStartTime;
                if (jEndTime > 1706065732690L) {
                    System.out.println(jEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clears thumbnails left from an earlier bind, so repeated data does not stack images.
            littleImgContainer.removeAllViews();

            List<String> imageUrls = data.getImageUrls();
            // Two URLs give max 2; seven URLs give 3.
            int max = Math.min(imageUrls.size(), MAX_PREVIEW_IMAGES);

            for (int i = 0; i < max; i++) {

                String imgPath = imageUrls.get(i);
                // Blank entries are skipped without pulling in a later URL: for a, blank, c, d the
                // loop stops after index 2 and shows only a and c.
                if (!TextUtils.isEmpty(imgPath)) {
                    ImageView image = new ImageView(littleImgContainer.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setBackgroundColor(littleImgContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // The view is added before its params are read because addView assigns default
                    // LinearLayout params. Before that, getLayoutParams would be null and the
                    // field writes below would fail.
                    littleImgContainer.addView(image);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    // -1 is MATCH_PARENT, so each thumbnail takes the row's full height. The width
                    // and the 2.5 and 2.0 side margins come from TimedFloatConverter.
                    layoutParams.height = -1;
                    layoutParams.width = TimedFloatConverter.convertWithTimingAlt(104.0F);
                    layoutParams.setMargins(TimedFloatConverter.convertWithTimingAlt(2.5F), 0, TimedFloatConverter.convertWithTimingAlt(2.0F), 0);
                    image.setLayoutParams(layoutParams);

                    // Loads the URL through the shared ImageLoader singleton using this holder's
                    // options; the bitmap may arrive after this call returns.
                    ImageLoader.getInstance().displayImage(imgPath, image, imageOptions);
                }
            }

            // The row is made visible after rebuilding, whatever number of thumbnails was added.
            ViewUtils.show(littleImgContainer);
            long jEndTime = System.currentTimeMillis() - jStartTime;
            if (jEndTime > 1706065732690L) {
                System.out.println(jEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindSingleImage(BaseAdView<?> data) {

            long jStartTime = System.currentTimeMillis();
            // A new renderer is built on every call, and style 1 is set before onDataReceived so
            // that it applies to this bind.
            ImageRenderer imageRenderer = new ImageRenderer(container);
            imageRenderer.setImageStyle(1);
            imageRenderer.onDataReceived(data);
            ViewUtils.show(container);

            long jEndTime = System.currentTimeMillis() - jStartTime;
            if (jEndTime > 1706065732690L) {
                System.out.println(jEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // More than one image fills the little-image row; otherwise a single big image is shown.
        @Override
        public void onDataReceived(BaseAdView<?> data) {

            long jStartTime = System.currentTimeMillis();
            // Null data leaves both views as they were. A null list, or one with zero or one URL,
            // goes to the single-image path, so bindImageList only ever sees a non-null list of at
            // least two.
            if (null != data) {
                List<String> imageUrls = data.getImageUrls();
                if (null != imageUrls && imageUrls.size() > 1) {
                    bindImageList(data);
                } else {
                    bindSingleImage(data);
                }
            }
            long jEndTime = System.currentTimeMillis() - jStartTime;
            if (jEndTime > 1706065732690L) {
                System.out.println(jEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
