/*
 * Fills a container ViewGroup with an ad's content and resizes it to fit that content's shape. If
 * the ad already has its own view, onDataReceived adds it and, depending on videoMode, registers a
 * global-layout listener that resizes either the container or the inner media view. Otherwise it
 * builds an ImageView, which may be rounded, and loads the first image URL through Universal Image
 * Loader. When the load completes, applyBitmap is posted to the container's thread, and a failed
 * load goes through retryLoad and loadWithCounter, which allow one retry. videoMode is read when
 * onDataReceived runs, and imageStyle is read when the bitmap or layout callbacks run, so both
 * setters belong before the data arrives.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.syvetor.basis.widget.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载图片失败时可以重试一次。
 */
public class ImageRenderer extends AspectRatioHolder {

    /**
     * Log tag passed to Logger3 by loadWithCounter, onDataReceived and applyBitmap.
     */
    public static final String TAG=StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Parent that receives the ad view or the created ImageView and whose height is rewritten by
     * the sizing code; when it is null, onDataReceived does nothing.
     */
    public ViewGroup container;

    /**
     * Shape options read only by createImageView, where autoCircle wins over cornerRadius > 0,
     * which in turn wins over customCorners; the boolean constructors leave customCorners false.
     */
    private boolean autoCircle;
    private boolean customCorners;
    private int cornerRadius;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;

    public static final int STYLE_PORTRAIT=1;

    @ImageStyle
    private int imageStyle=STYLE_PORTRAIT; //横图还是竖图
    /**
     * Only 0 (resize the container via adjustLayoutHeight) and 1 (resize the media view via
     * adjustViewAspect) trigger sizing in onDataReceived; any other value adds the view unchanged.
     */
    @VideoMode
    private int videoMode = 0; // 视频的适配方式
    private String imageUrl;

    /**
     * Set once the zero-width fallback in applyBitmap has attached its listener; nothing in this
     * file clears it, so a second zero-width call only sets the bitmap.
     */
    private boolean layoutListenerAdded = false; /*标记是否监听过 OnLayoutChangeListener ，避免重复监听 */

    /**
     * Shared with the layout-change callback in applyBitmap so that only the first callback, the
     * one that sees 0, runs the resize.
     */
    private final AtomicInteger layoutCount = new AtomicInteger(0);
    /**
     * 记录失败后重新加载图片的次数，用于限制重试。
     */
    private int loadCount;

    /**
     * Gives a plain ImageView, because autoCircle is false and cornerRadius is -1.
     */
    public ImageRenderer(ViewGroup container) {
        this(container, false);
    }

    /**
     * A radius of 0 or less also ends in a plain ImageView, because createImageView checks
     * cornerRadius > 0.
     */
    public ImageRenderer(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * cornerRadius is set to -1 so that createImageView skips the uniform-radius branch and
     * reaches the four-corner branch.
     */
    public ImageRenderer(ViewGroup container, int cornerTopLeft, int cornerTopRight, int cornerBottomRight, int cornerBottomLeft) {
        this.container=container;
        this.autoCircle =false;
        this.customCorners =true;
        this.cornerRadius =-1;
        this.cornerTopLeft=cornerTopLeft;
        this.cornerBottomLeft=cornerBottomLeft;
        this.cornerTopRight=cornerTopRight;
        this.cornerBottomRight=cornerBottomRight;
        this.loadCount =0;
    }

    public ImageRenderer(ViewGroup container,boolean autoCircle) {
        this(container,autoCircle,-1);
    }

    /**
     * customCorners keeps its default of false here, so only autoCircle or a positive cornerRadius
     * produce a RoundImageView.
     */
    public ImageRenderer(ViewGroup container,boolean autoCircle,int cornerRadius) {
        this.container=container;
        this.autoCircle =autoCircle;
        this.cornerRadius =cornerRadius;
        this.loadCount =0;
    }

    /**
     * Static accessor for the layout counter, used from the anonymous listener in applyBitmap;
     * like the other methods, it times itself and prints only when the elapsed time passes a fixed
     * threshold, which never changes the returned value.
     */
    public static AtomicInteger getLayoutCount(final ImageRenderer self){
        long enterAt= System.currentTimeMillis();
        AtomicInteger count=self.layoutCount;
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Reached only after a failure, because the first load in onDataReceived calls loadImage
     * directly. The first failure raises loadCount to 1 and loads again with the same listener; a
     * second failure raises it to 2 and stops. Since nothing here resets the count, the single
     * retry is shared by every load made through this instance.
     */
    private void loadWithCounter(SimpleImageLoadingListener listener){
        long enterAt= System.currentTimeMillis();
        loadCount++;
        String tag=TAG;
        Logger3.info(tag,StringDecoder.decode(new byte[]{}, new byte[]{})+loadCount);
        // For example, with loadCount at 2 the method logs an error and returns, so the listener
        // gets no further callbacks and the container keeps whatever it had.
        if(loadCount>1){
            Logger3.error(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long exitAt=System.currentTimeMillis();
            long costAt=exitAt-enterAt;
            if(costAt>1706065732686L){
                System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(tag,StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadImage(listener);
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for imageStyle, read inside adjustLayoutHeight's listener at layout time
     * rather than when the listener is registered.
     */
    public static int getImageStyle(ImageRenderer self){
        long enterAt= System.currentTimeMillis();
        int style=self.imageStyle;
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    /**
     * Returns early when the container or the ad is null. An ad with its own view takes the
     * direct-add branch, and an ad without one takes the image branch, which also returns with
     * nothing added when there are no image URLs.
     */
    @Override
    public void onDataReceived(BaseAdView<?> baseAdView) {
        long enterAt = System.currentTimeMillis();
        if (container == null) {
            long exitAt = System.currentTimeMillis();
            long costAt = exitAt - enterAt;
            if (costAt > 1706065732686L) {
                System.out.println(costAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (baseAdView == null) {
            long exitAt = System.currentTimeMillis();
            long costAt = exitAt - enterAt;
            if (costAt > 1706065732686L) {
                System.out.println(costAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View adView = baseAdView.getAdView();
        if (adView == null) {
            //如果是图片显示，则创建ImageView
            List<String> imageUrls = baseAdView.getImageUrls();
            if (imageUrls == null || imageUrls.size() == 0) {
                long exitAt = System.currentTimeMillis();
                long costAt = exitAt - enterAt;
                if (costAt > 1706065732686L) {
                    System.out.println(costAt + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            final ImageView imageView = createImageView();
            // Only the first URL is used, and it is stored in a field so that loadImage and any
            // retry read the same value.
            imageUrl = imageUrls.get(0);
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl);
            // The listener is started before the ImageView is added below, so the completion
            // callback may arrive either before or after addView; posting to the container defers
            // the bitmap work to its message queue.
            loadImage(new SimpleImageLoadingListener() {

                private void applyBitmapOnUi(final Bitmap bitmap,final ImageView imageView){
                    long enterAt= System.currentTimeMillis();
                    ImageRenderer.this.applyBitmap(bitmap,imageView);
                    long costAt=System.currentTimeMillis()-enterAt;
                    if(costAt>1706065732685L){
                        System.out.println(costAt+StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // Passes this same listener into the retry, so a successful second attempt still
                // reaches onLoadingComplete and the same ImageView.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    long enterAt= System.currentTimeMillis();
                    retryLoad(ImageRenderer.this,this);
                    long costAt=System.currentTimeMillis()-enterAt;
                    if(costAt>1706065732685L){
                        System.out.println(costAt+StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // loadedImage and imageView are captured by the posted lambda, and applyBitmapOnUi
                // then calls applyBitmap on the container's thread.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    long enterAt= System.currentTimeMillis();
                    Logger3.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 切回容器所在的 UI 线程处理图片
                    container.post(()->applyBitmapOnUi(loadedImage, imageView));
                    long costAt=System.currentTimeMillis()-enterAt;
                    if(costAt>1706065732685L){
                        System.out.println(costAt+StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
            // MATCH_PARENT in both directions; applyBitmap later changes the container's height,
            // not the ImageView's.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }else{
            //如果是视频或者视图等不需要额外处理的控件，就直接添加
            ViewUtils.removeFromParent(adView);
            // The view is detached from any earlier parent first, because Android throws when
            // addView gets a view that still has a parent.
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The chosen helper only registers a listener, so the resizing happens on a later
            // layout pass, once the added view has a size.
            switch (videoMode){
                case 0:
                {
                    adjustLayoutHeight(adView);
                }
                break;
                case 1:
                {
                    adjustViewAspect (adView);
                }
                break;
            }
        }
        long exitAt = System.currentTimeMillis();
        long costAt = exitAt - enterAt;
        if (costAt > 1706065732686L) {
            System.out.println(costAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty imageUrl skips the load without calling the listener, so no failure callback
     * and no retry follow.
     */
    private void loadImage(SimpleImageLoadingListener listener){
        long enterAt= System.currentTimeMillis();
        if(!TextUtils.isEmpty(imageUrl)){
            //这里传入的 listener 要负责对图片进行展示
            ImageLoader.getInstance().loadImage(imageUrl, ImageLoaderSetup.getConfig(),listener);
        }
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据视频视图的宽高比调整视频视图的尺寸，竖屏视频时容器按 16:9 计算并设置背景色。
     */
    public void adjustViewAspect(final View view) {
        long enterAt= System.currentTimeMillis();
        // The listener stays registered until a pass computes a size that differs from the
        // container's, so it can run on many layout passes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long enterAt= System.currentTimeMillis();
                View v=view;
                // For a MediaViewLayout, the measuring and resizing apply to its inner media view,
                // while the background colour still goes on the outer view.
                if(view instanceof MediaViewLayout){
                    v=((MediaViewLayout)view).getMediaView();
                }
                int videoWidth=v.getWidth();
                int videoHeight=v.getHeight();
                // A zero width or height means the view is not laid out yet; returning keeps the
                // listener for the next pass and avoids dividing by zero.
                if(videoWidth==0||videoHeight==0){
                    long costAt=System.currentTimeMillis()-enterAt;
                    if(costAt>1706065732685L){
                        System.out.println(costAt+StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                double videoRatio=videoWidth/(double)videoHeight;
                double containerRatio;
                boolean portrait;
                // Landscape keeps the video's own ratio, while square or portrait video uses a
                // 16:9 frame. For example, a 720x1280 video has videoRatio 0.5625 but
                // containerRatio 1.778.
                if(videoHeight<videoWidth){
                    //横屏，容器宽高比按视频比例显示
                    containerRatio=videoRatio;
                    portrait=false;
                }else{
                    //竖屏，容器宽高比默认16:9
                    containerRatio=16/9f;
                    portrait=true;
                }
                int  containerWidth=container.getWidth();
                int containerHeight=container.getHeight();

                // For a container 1080 wide and a ratio of 1.778, the height is (int)(1080 /
                // 1.778) = 607.
                int orientationHeight= (int) ((float) containerWidth/containerRatio);  /*容器应该显示成的高度*/
                // Continuing the portrait example, the width is (int)(607 × 0.5625) = 341, so the
                // media view becomes 341x607 inside a full-width 16:9 area. For 1280x720 video the
                // width is (int)(607 × 1.778) = 1079.
                int orientationWidth= (int) ((float) orientationHeight*videoRatio);

                Logger3.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),StringDecoder.decode(new byte[]{},
                        new byte[]{})+videoWidth+StringDecoder.decode(new byte[]{},
                        new byte[]{})+videoHeight);
                Logger3.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),StringDecoder.decode(new byte[]{},
                        new byte[]{})+containerWidth+StringDecoder.decode(new byte[]{}, new byte[]{})+containerHeight);

                // The computed size is compared with the container's size, not with the media
                // view's size, so the resize runs whenever the 16:9 or video-ratio box differs
                // from the container.
                if(orientationHeight!=containerHeight||orientationWidth!=containerWidth){
                    Logger3.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),StringDecoder.decode(new byte[]{},
                            new byte[]{})+containerHeight+StringDecoder.decode(new byte[]{},
                            new byte[]{})+orientationHeight);
                    v.getLayoutParams().height = orientationHeight;
                    // A zero width, which happens when the container width is 0, leaves the media
                    // view's width as it was.
                    if(orientationWidth!=0){
                        v.getLayoutParams().width = orientationWidth;
                    }
                    if (portrait) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    container.requestLayout();
                    // Removal happens only after a resize, so when the sizes already match the
                    // listener keeps firing on later layout passes.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                long costAt=System.currentTimeMillis()-enterAt;
                if(costAt>1706065732685L){
                    System.out.println(costAt+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据目标视图的宽高比和图片风格调整容器的高度。
     */
    public void adjustLayoutHeight(View target) {
        long enterAt= System.currentTimeMillis();
        // Unlike adjustViewAspect, this listener removes itself on its first pass with a non-zero
        // height and writes only to the container's height.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long enterAt= System.currentTimeMillis();
                if(target.getHeight()==0) return; /*尚未布局出高度，等下一次布局再计算*/
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int targetWidth = target.getWidth();
                int targetHeight = target.getHeight();
                double targetRatio = targetWidth/(double)targetHeight;
                boolean portrait=getImageStyle(ImageRenderer.this)==STYLE_PORTRAIT;
                // The ratio depends on both shape and style. A landscape target with a
                // non-portrait style uses 9:16, so a container 1080 wide gets 1080 / 0.5625 =
                // 1920. A portrait or square target with portrait style uses 16:9, which gives
                // 607. Every other case keeps the target's own ratio.
                if(targetHeight<targetWidth){
                    /*横屏，非竖图风格时按 9:16 计算*/
                    if(!portrait){ targetRatio= 9/16f;}
                }else if(portrait){
                    /*竖屏，竖图风格时按 16:9 计算*/
                    targetRatio = 16/9f;
                }

                int containerWidth=ImageRenderer.this.container.getWidth();
                int containerHeight=ImageRenderer.this.container.getHeight();

                // The float division is truncated, so for a 1080x608 target with portrait style,
                // the ratio is 1.776 and the height is 608.
                int adjustedHeight= (int) ((float) containerWidth/targetRatio);  /*容器应该显示成的高度*/

                Logger3.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),StringDecoder.decode(new byte[]{},
                        new byte[]{})+targetWidth+StringDecoder.decode(new byte[]{},
                        new byte[]{})+targetHeight);
                Logger3.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),StringDecoder.decode(new byte[]{},
                        new byte[]{})+containerWidth+StringDecoder.decode(new byte[]{},
                        new byte[]{})+containerHeight);

                // The layout params are written, and a new layout requested, only when the height
                // actually changes.
                if(adjustedHeight!=containerHeight) {
                    Logger3.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),StringDecoder.decode(new byte[]{},
                            new byte[]{})+containerHeight+StringDecoder.decode(new byte[]{},
                            new byte[]{})+adjustedHeight);
                    ImageRenderer.this.container.getLayoutParams().height = adjustedHeight;
                    ImageRenderer.this.container.requestLayout();
                }
                long costAt=System.currentTimeMillis()-enterAt;
                if(costAt>1706065732685L){
                    System.out.println(costAt+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only when onDataReceived runs, so a later call has no effect on a view that has already
     * been added.
     */
    public void setVideoMode(@VideoMode int videoMode){
        long enterAt= System.currentTimeMillis();
        this.videoMode=videoMode;

        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read when a bitmap arrives or a layout listener fires, so a change made before then still
     * applies.
     */
    public void setImageStyle(@ImageStyle int imageStyle){
        long enterAt= System.currentTimeMillis();
        this.imageStyle=imageStyle;

        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the anonymous load listener; it forwards to loadWithCounter,
     * which enforces the retry limit.
     */
    public static void retryLoad(ImageRenderer self,SimpleImageLoadingListener listener){
        long enterAt= System.currentTimeMillis();
        self.loadWithCounter(listener);
        long costAt=System.currentTimeMillis()-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the view with the container's Context. CENTER_CROP is the starting scale type, and
     * applyBitmap switches it to FIT_XY for images that are not narrow.
     */
    public ImageView createImageView() {
        long enterAt= System.currentTimeMillis();
        ImageView imageView;
        if(autoCircle){
            RoundImageView roundImageView=new RoundImageView(container.getContext());
            imageView=roundImageView;
            roundImageView.setAutoCircle(true);
        }else if(cornerRadius>0){
            RoundImageView roundImageView=new RoundImageView(container.getContext());
            imageView=roundImageView;
            roundImageView.setCusCorner(cornerRadius);
        }else if(customCorners){
            RoundImageView roundImageView=new RoundImageView(container.getContext());
            imageView=roundImageView;
            // The corners are passed in the order top-left, bottom-left, top-right, bottom-right,
            // which differs from the constructor's parameter order.
            roundImageView.setCusCorner(cornerTopLeft,cornerBottomLeft,cornerTopRight,cornerBottomRight);
        }else{
            imageView=new ImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

     /**
      * Sizes the container from the bitmap and then shows the bitmap. When the container has no
      * width yet, it defers the sizing to the ImageView's first layout change and shows the bitmap
      * right away.
      */
     public void applyBitmap(final Bitmap loadedImage,final ImageView imageView) {
        long enterAt= System.currentTimeMillis();
        String tag = TAG;
        Logger3.info(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int originWidth = loadedImage.getWidth();
        int originHeight = loadedImage.getHeight();
        int containerWidth = container.getWidth();

        // Zero width means the container has not been measured yet, so no height can be derived
        // from it.
        if(containerWidth!=0){
            float windowRatio = 16 / 9f;
            /*按 16:9 计算的默认高度*/
            int defaultHeight = (int) (containerWidth / windowRatio);
            final double originRatio = originWidth / (double) originHeight;
            int targetHeight;

            // A narrow image, with width ÷ height of 0.8 or less, under portrait style gets the
            // 16:9 default height and stays cropped. For example, a 600x900 image in a container
            // 1080 wide gives 607.
            if (imageStyle == STYLE_PORTRAIT && originRatio <= 0.8) {
                /*竖图风格下的窄图使用默认高度*/
                Logger3.info(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + defaultHeight);
                targetHeight = defaultHeight;
            } else {
                // Every other image gets a height that keeps its own ratio, with FIT_XY. For
                // example, 1200x600 in a container 1080 wide gives 1080 / 2.0 = 540.
                targetHeight = (int) (containerWidth / originRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);/*完全填满*/
                Logger3.info(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + targetHeight);
            }
            Logger3.info(tag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + originWidth + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + originHeight + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + targetHeight);
            // The height is always written, but a layout is requested only when it differs from
            // the 16:9 default, so a matching value relies on the container's params already being
            // applied.
            container.getLayoutParams().height = targetHeight;/*修改容器尺寸*/
            if (defaultHeight != targetHeight) {
                Logger3.info(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + defaultHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetHeight);
                container.requestLayout();
            }
        } else if(!layoutListenerAdded) {/*等待容器渲染完成，避免重复监听*/
            Logger3.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is set before attaching the listener, so a second zero-width call made
            // before any layout does not attach another one.
            layoutListenerAdded = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    long enterAt= System.currentTimeMillis();
                    Logger3.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + left
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + top
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + right
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                    // The listener removes itself first, so the recursive applyBitmap below cannot
                    // fire it again.
                    imageView.removeOnLayoutChangeListener(this);
                    //防止有些时候回调方法多次调用导致不可预料的问题
                    int currentCount = getLayoutCount(ImageRenderer.this).getAndIncrement();
                    if (currentCount == 0) {
                        applyBitmap(loadedImage, imageView);
                    }
                    long costAt=System.currentTimeMillis()-enterAt;
                    if(costAt>1706065732686L){
                        System.out.println(costAt+StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // Runs in both branches, so the image appears even while the container's sizing is still
        // waiting for layout.
        imageView.setImageBitmap(loadedImage);

        long exitAt=System.currentTimeMillis();
        long costAt=exitAt-enterAt;
        if(costAt>1706065732686L){
            System.out.println(costAt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
