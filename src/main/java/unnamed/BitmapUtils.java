/*
 * Static helpers that turn drawables, resources and views into bitmaps and build simple colored
 * drawables. View capture runs through captureView: it returns an ImageView's own bitmap when it
 * has one, and otherwise allocates through createBitmapSafe and draws into one shared Canvas under
 * a lock. captureViewFully and captureViewCropped build on captureView, and getBitmapFromResource
 * builds on loadDrawable, which logs a load failure and returns null. Several helpers may return a
 * bitmap that a view or BitmapDrawable still owns rather than a new one, so callers must check
 * before recycling.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils {
    private static final String EMPTY_STRING = "";

    /**
     * Multiplying by opaque black zeroes every RGB channel, and the add color then supplies them,
     * so each pixel takes color's RGB while keeping its own alpha, which tints the drawable's
     * silhouette. The filter is returned even when drawable is null, so it can be applied
     * elsewhere.
     */
    public static ColorFilter applyColorFilter(Drawable drawable, @ColorInt int color) {
        LightingColorFilter mColorFilter = new LightingColorFilter(
                Color.argb(255, 0, 0, 0), color);
        if (drawable != null) {
            drawable.setColorFilter(mColorFilter);
        }
        return mColorFilter;
    }

    /**
     * 根据资源 id获取 bitmap
     * @param context 上下文环境
     * @param resId 资源 id
     * @return 根据资源id生成的 bitmap
     */
    public static Bitmap getBitmapFromResource(Context context, @DrawableRes int resId) {
        Drawable drawable = loadDrawable(context, resId);
        if (drawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal to the bitmap make the drawable fill it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * setColors(int[]) needs API 16, and this annotation only silences lint without adding any
     * runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(
            @ColorInt int centerColor,
            @ColorInt int peripheralColor,
            int radius,
            @FloatRange(from = 0.0, to = 1.0) float centerX,
            @FloatRange(from = 0.0, to = 1.0) float centerY) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The first color sits at the center and fades to the second at radius pixels. centerX and
        // centerY are fractions of the bounds, so 0.5, 0.5 is the middle.
        gradientDrawable.setColors(new int[]{centerColor, peripheralColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(radius);
        gradientDrawable.setGradientCenter(centerX, centerY);
        return gradientDrawable;
    }

    /**
     * 根据 View截图为 bitmap
     * @param view 需要被截图的 View
     * @param scale 缩放比例，原始大小 bitmap = 1.0f
     * @return 返回生成的 bitmap
     */
    public static Bitmap captureView(View view, float scale) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        int w = (int) (view.getWidth() * scale);
        int h = (int) (view.getHeight() * scale);
        // This allows one retry after a GC request and gives null if memory is still short.
        Bitmap bmp = createBitmapSafe(w, h, Bitmap.Config.ARGB_8888, 1);
        if (bmp != null) {
            // sharedCanvas is one static instance, so the lock keeps concurrent captures from
            // swapping its bitmap mid-draw. setBitmap(null) at the end detaches the bitmap so the
            // canvas does not keep it alive.
            synchronized (sharedCanvas) {
                sharedCanvas.setBitmap(bmp);
                sharedCanvas.save();
                // The white fill comes before scaling and covers the whole bitmap, so transparent
                // parts of the view come out white.
                sharedCanvas.drawColor(Color.WHITE);
                // Scaling after save() lets restore() undo it, leaving the shared canvas
                // untransformed for the next capture.
                sharedCanvas.scale(scale, scale);
                view.draw(sharedCanvas);
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }
        }
        return bmp;
    }


    /**
     * 根据圆角大小生成 drawable
     * @param res resources
     * @param width 生成 BitmapDrawable的宽度
     * @param height 生成 BitmapDrawable的高度
     * @param radius 圆角大小
     * @param color 圆角的背景色
     * @return BitmapDrawable
     */
    public static BitmapDrawable createRoundedDrawable(
            Resources res, int width, int height, int radius, @ColorInt int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (color == 0) {
            color = Color.TRANSPARENT;
        }
        if (radius > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            canvas.drawColor(color);
        }
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Only OutOfMemoryError is caught. Each failure requests a GC and recurses with one fewer
     * retry, so retryCount 1 means up to two attempts and 0 means one. The result is null when
     * every attempt fails.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    /**
     * This canvas is only touched inside captureView's synchronized block.
     */
    private static final Canvas sharedCanvas = new Canvas();

    /**
     * AppCompatResources also loads vector drawables on older platform versions. Any exception is
     * logged with the resource id and resource name and turned into null.
     */
    @Nullable
    public static Drawable loadDrawable(Context context, @DrawableRes int resId) {
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Exception e) {
            ErrorLogger.log(EMPTY_STRING, StringDecoder.decode(new byte[]{}, new byte[]{}) + resId + StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getResources().getResourceName(resId) + e.getMessage());
            return null;
        }
    }

    /**
     * Each crop is the number of pixels removed from that edge. For example, a 400x300 view with
     * crops 10, 20, 30, 40 (left, top, right, bottom) copies source rect (10,20,390,260) into a
     * 360x240 result. Sizes come from the view, not from the captured bitmap. The method returns
     * null if the capture or the allocation fails.
     */
    public static Bitmap captureViewCropped(View view, int leftCrop, int topCrop, int rightCrop, int bottomCrop) {
        Bitmap srcBitmap = captureViewFully(view);
        if (srcBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = createBitmapSafe(view.getWidth() - rightCrop - leftCrop,
                view.getHeight() - topCrop - bottomCrop, Bitmap.Config.ARGB_8888, 1);
        if (resultBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(leftCrop, topCrop, view.getWidth() - rightCrop, view.getHeight() - bottomCrop);
        Rect targetRect = new Rect(0, 0, view.getWidth() - rightCrop - leftCrop,
            view.getHeight() - topCrop - bottomCrop);
        // White shows wherever the source rect does not cover the target.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(srcBitmap, srcRect, targetRect, null);
        // This mirrors captureView's shortcut: an ImageView's own bitmap is still in use by the
        // view, so only a freshly drawn capture is recycled.
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            srcBitmap.recycle();
        }
        return resultBitmap;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Other drawables are drawn at their intrinsic
     * size, and a non-positive width or height, such as -1 for a drawable with no intrinsic size,
     * gives null. Opaque drawables use RGB_565 at 2 bytes per pixel, since they need no alpha. Out
     * of memory also gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width > 0 && height > 0) {
            try {
                Bitmap bitmap;
                if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static Bitmap captureViewFully(View view) {
        return captureView(view, 1.0f);
    }

    /**
     * color2 is the upper layer. When vertical, it is inset from the top by insetSize, leaving a
     * color1 strip above it. Otherwise it is inset from the bottom, leaving the strip below. A
     * ShapeDrawable without a shape fills its whole bounds.
     */
    public static LayerDrawable createInsetLayerDrawable(@ColorInt int color1, @ColorInt int color2, int insetSize, boolean isVertical) {
        ShapeDrawable bg1 = new ShapeDrawable();
        bg1.getPaint().setStyle(Paint.Style.FILL);
        bg1.getPaint().setColor(color1);

        ShapeDrawable bg2 = new ShapeDrawable();
        bg2.getPaint().setStyle(Paint.Style.FILL);
        bg2.getPaint().setColor(color2);
        Drawable[] layerDrawables = new Drawable[]{bg1, bg2};
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        layerDrawable.setLayerInset(1, 0, isVertical ? insetSize : 0, 0, isVertical ? 0 : insetSize);
        return layerDrawable;
    }
}
