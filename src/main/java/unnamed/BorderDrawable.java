/*
 * Wraps another drawable and paints a yellow rectangular outline over the whole canvas after the
 * wrapped content, so the outline sits on top of it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BorderDrawable extends DrawableWrapper {
    public final Paint paint;

    @Override
    public void draw(@NotNull Canvas canvas) {
        IntrinsicsKt.requireParameterNotNull(canvas, "canvas");
        // The constructor accepts null, and in that case only the outline is drawn.
        if(this.wrapped != null) {
            this.wrapped.draw(canvas);
        }
        // The stroke is centred on the canvas edges, so about half its 8-pixel width falls outside
        // the visible area on each side.
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), this.paint);
    }

    public BorderDrawable(@Nullable Drawable drawable) {
        super(drawable);
        this.paint = new Paint();
        this.paint.setColor(Color.YELLOW);
        this.paint.setStrokeWidth(8.0F);
        this.paint.setStyle(Paint.Style.STROKE);
    }
}
