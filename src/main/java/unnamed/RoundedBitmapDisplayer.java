/*
 * Displays a bitmap clipped to a circle, with an optional ring border, for an image loader.
 * display accepts only an ImageViewTarget and sets a RoundedDrawable on it. The drawable paints
 * through a BitmapShader. onBoundsChange stretches the bitmap to the bounds and takes the radius
 * from the shorter side. draw then fills a circle centred at (radius, radius) and strokes the
 * border inside it.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class RoundedBitmapDisplayer
        implements BitmapDisplayer
{
    public final float borderWidth;
    public final Integer borderColor;

    /**
     * With no border color, borderPaint stays null and the width defaults to 0.
     */
    public RoundedBitmapDisplayer() {
        this(null);
    }

    public RoundedBitmapDisplayer(Integer borderColor) {
        this(borderColor, 0.0f);
    }

    public RoundedBitmapDisplayer(Integer borderColor, float borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware is rejected with IllegalArgumentException before a drawable is
        // built.
        if (!(imageAware instanceof ImageViewTarget)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        } else {
            imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, borderColor, borderWidth));
        }
    }

    public static class RoundedDrawable extends Drawable {
        public final RectF bitmapRect;
        public final BitmapShader bitmapShader;
        public final Paint bitmapPaint;
        public final Paint borderPaint;
        public final float borderStrokeWidth;
        public float radius;
        public float borderRadius;
        public final RectF drawableRect = new RectF();

        public RoundedDrawable(Bitmap bitmap, Integer borderColor, float borderStrokeWidth) {
            // The integer division happens before the float cast, so an 81x100 bitmap gives a
            // radius of 40, not 40.5; this value holds until the first onBoundsChange.
            this.radius = (float) (Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2);
            // CLAMP repeats the edge pixels wherever the circle reaches past the mapped bitmap.
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            this.bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
            this.bitmapRect = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            this.bitmapPaint = new Paint();
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setShader(this.bitmapShader);
            this.bitmapPaint.setFilterBitmap(true);
            this.bitmapPaint.setDither(true);
            if (borderColor == null) {
                this.borderPaint = null;
            } else {
                this.borderPaint = new Paint();
                this.borderPaint.setStyle(Paint.Style.STROKE);
                this.borderPaint.setColor(borderColor);
                this.borderPaint.setStrokeWidth(borderStrokeWidth);
                this.borderPaint.setAntiAlias(true);
            }

            this.borderStrokeWidth = borderStrokeWidth;
            // The radius is inset by half the stroke so the whole border stays inside the circle:
            // radius 40 with width 4 gives 38, and the stroke covers 36 to 40.
            this.borderRadius = this.radius - borderStrokeWidth / 2.0F;
        }

        @Override
        public void draw(Canvas canvas) {
            // The centre is (radius, radius), so on non-square bounds the circle touches the left
            // and top edges instead of being centred, e.g. 200x120 bounds give a centre of
            // (60,60).
            canvas.drawCircle(this.radius, this.radius, this.radius, this.bitmapPaint);
            if (this.borderPaint != null) {
                canvas.drawCircle(this.radius, this.radius, this.borderRadius, this.borderPaint);
            }

        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            this.drawableRect.set(0.0F, 0.0F, (float)bounds.width(), (float)bounds.height());
            this.radius = (float)(Math.min(bounds.width(), bounds.height()) / 2);
            this.borderRadius = this.radius - this.borderStrokeWidth / 2.0F;
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so 100x100 mapped into 200x120 scales x by 2 and y
            // by 1.2 and the image is stretched.
            shaderMatrix.setRectToRect(this.bitmapRect, this.drawableRect, Matrix.ScaleToFit.FILL);
            this.bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter apply only to the image; the border paint keeps its own
            // settings.
            this.bitmapPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            this.bitmapPaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT, since the pixels outside the circle stay transparent.
            return -3;
        }
    }
}
