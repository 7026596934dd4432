/*
 * Static helpers that send a URL either to a LottieAnimationView as an animation or to Glide as an
 * image. They choose the path by comparing the URL's lowercased ending with decoded suffix
 * constants. loadAnimation falls through to loadImageDefault, which calls loadImageSized with zero
 * sizes. loadAnimationWithCallback, loadAnimationUrl and loadAnimationWithFallback all lead to
 * applyAnimation, which sets the URL, attaches listeners and loops the animation. The only state
 * the methods share is the three suffix constants.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * Loads Lottie animations and images.
 */
public class MediaLoader {

    /**
     * URLs ending in this suffix get DiskCacheStrategy.DATA, so Glide keeps the fetched source
     * bytes on disk rather than a transformed result.
     */
    private final static String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Ending that loadAnimation and preloadMedia treat as a Lottie animation.
     */
    private final static String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Second ending that loadAnimation treats as an animation; preloadMedia does not check it.
     */
    private final static String alternateAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void loadAnimationFromUrl(LottieAnimationView view, String url) {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlObject = new URL(url);
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) urlObject.openConnection();
                    httpUrlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    httpUrlConnection.connect();
                    if (httpUrlConnection.getErrorStream() != null || httpUrlConnection.getResponseCode() != 200) {
                        return;
                    }
                    String contentType = httpUrlConnection.getContentType();
                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        InputStream inputStream = httpUrlConnection.getInputStream();
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                view.setComposition(composition);
                                view.setRepeatCount(-1);
                                view.playAnimation();
                                try {
                                    zipInputStream.close();
                                    inputStream.close();
                                    httpUrlConnection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        view.setAnimationFromUrl(url);
                        view.setRepeatCount(-1);
                        view.playAnimation();
                        httpUrlConnection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        DelayedRunner.post(mRunnable);
    }

    /**
     * An empty URL or a null view returns without touching the view. URLs are lowercased before
     * comparison, so an uppercase ending still matches a lowercase suffix. Both animation branches
     * set no repeat count, so the view keeps whatever repeat count it already had.
     */
    public static void loadAnimation(Context context, LottieAnimationView view, String url) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        if (url.toLowerCase().endsWith(animationSuffix)) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        } else if (url.toLowerCase().endsWith(alternateAnimationSuffix)) {
            view.setAnimationFromUrl(url);
            view.playAnimation();
        } else {
            // Any other URL is loaded by Glide as a still image at its natural size, because
            // LottieAnimationView is an ImageView.
            loadImageDefault(context, view, url);
        }
    }

    public static void loadImageWithPlaceholder(Context ctx,ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // The data-cache branch sets no error or fallback drawable, so the placeholder is applied
        // only on the other branch.
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        } else {
            // error shows the placeholder when loading fails, and fallback shows it when the model
            // is null.
            RequestOptions options = new RequestOptions().error(placeholder).fallback(placeholder);
            Glide.with(ctx).load(url).apply(options).into(imageView);
        }
    }

    /**
     * fromUrlSync fetches and parses on the calling thread, so this call blocks until the result
     * arrives. Any exception is printed and swallowed, and the view is then left as it was.
     */
    public static void loadAnimationFromCache(LottieAnimationView view, String url) {
        try {
            view.setComposition((LottieComposition) LottieCompositionFactory.fromUrlSync(
                    AppHelper.getApplication(), url).getValue());
            view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a non-empty URL the callback is reported through the animation's loaded and failure
     * listeners. With an empty URL the placeholder is loaded by Glide into the same view instead.
     * A null callback is allowed on both paths.
     */
    public static void loadAnimationWithCallback(LottieAnimationView view, String url,String placeHolder, LoadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            applyAnimation(view,url,composition -> {
                        if (callback != null) {
                            callback.success();
                        }
                    },
                    (Throwable e) -> {
                        if (callback != null) {
                            callback.error();
                        }
                    }
            );
        } else {
            Glide.with(view.getContext())
                    .load(placeHolder)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.error();
                            }
                            // Returning false lets Glide still apply its own error handling to the
                            // target after the callback runs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callback != null) {
                                callback.success();
                            }
                            // Returning false lets Glide set the drawable on the view. Returning
                            // true would leave the view unchanged.
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * Loads and loops the animation with no listeners attached.
     */
    public static void loadAnimationUrl(LottieAnimationView view, String url) {
        applyAnimation(view, url, null, null);
    }

    /**
     * Starts an asynchronous fetch and discards the returned task. Whether a later load finds it
     * in memory depends on Lottie's own URL cache.
     */
    public static void preloadAnimation(String url) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
    }

    /**
     * Only the first animation suffix is checked here, so a URL with the alternate ending goes to
     * Glide's preload path.
     */
    public static void preloadMedia(Context context,LottieAnimationView view, String url) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        if (url.toLowerCase().endsWith(animationSuffix)) {
            LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
        } else {
            Glide.with(context).load(url).preload();
        }
    }

    /**
     * A size override is applied only when both dimensions are positive. For example, 300 by 0
     * loads at the natural size.
     */
    public static void loadImageSized(Context ctx,ImageView view, String url, int width, int height) {
        RequestOptions options;
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(ctx)
                    .load(url)
                    .apply(options)
                    .into(view);
        } else {
            options = new RequestOptions();
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(ctx)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Passing 0 and 0 skips the override in loadImageSized.
     */
    public static void loadImageDefault(Context ctx,ImageView imageView, String url) {
        loadImageSized(ctx, imageView, url, 0, 0);
    }

    /**
     * Same as loadAnimationWithCallback with no callback, so only the placeholder fallback
     * behaviour remains.
     */
    public static void loadAnimationWithFallback(LottieAnimationView view, String url, String placeHolder) {
        loadAnimationWithCallback(view, url, placeHolder, null);
    }

    /**
     * An empty URL or a null view returns before any listener is attached, so callers' listeners
     * never fire in that case.
     */
    public static void applyAnimation(LottieAnimationView view,
                                         String url, @Nullable LottieOnCompositionLoadedListener listener,
                                         @Nullable LottieListener<Throwable> failureListener) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        view.setAnimationFromUrl(url);
        // setFailureListener replaces any earlier failure listener. The composition listener below
        // is added alongside listeners from earlier calls on the same view.
        if (failureListener != null) {
            view.setFailureListener(failureListener);
        }
        if (listener != null) {
            view.addLottieOnCompositionLoadedListener(listener);
        }
        // A repeat count of -1 is Lottie's infinite repeat, so the animation loops until it is
        // stopped.
        view.setRepeatCount(-1);
        view.playAnimation();
    }

    /**
     * Either success or error is invoked for each load that reaches a listener.
     */
    public interface LoadCallback {
        void success();

        void error();
    }
}
