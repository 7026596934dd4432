/*
 * Abstract drawable base that keeps a single fill-style, anti-aliased Paint for subclasses to draw
 * with, and sends color, alpha and color-filter changes into that Paint.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class PaintDrawable extends Drawable {
   public Paint paint;

   public PaintDrawable() {
      this.paint = new Paint();
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setAntiAlias(true);
      this.paint.setColor(-5592406);
   }

   public void setPaintColor(int color) {
      this.paint.setColor(color);
   }

   @Override
   public void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT, so the drawable is reported as possibly having transparent
      // pixels.
      return -3;
   }
}
