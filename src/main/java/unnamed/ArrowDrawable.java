/*
 * Fills its bounds with a downward-pointing arrow drawn with the inherited paint. The path is
 * cached and rebuilt only when the bounds size differs from the last draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BasePaintDrawable {

    private int lastWidth = 0;
    private int lastHeight = 0;

    // 箭头的路径
    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height= bounds.height();

        // The cached size starts at 0x0, so the first draw with non-empty bounds always builds the
        // path.
        if (lastWidth != width || lastHeight != height) {
            // The shaft is 30/225 of the width, using integer division; for example, a width of
            // 225 gives 30 and a width of 100 gives 13.
            int arrowWidth = width * 30 / 225;

            arrowPath.reset();
            // x and y set the bevel of the head's inner corners at 45 degrees; for example,
            // arrowWidth 30 gives x about 21.2 and y about 42.4.
            float x = (float) (Math.sin(Math.PI / 4) * arrowWidth);
            float y = (float) (arrowWidth / Math.sin(Math.PI / 4));
            arrowPath.moveTo(width / 2, height);
            arrowPath.lineTo(0, height / 2);
            arrowPath.lineTo(x, height / 2 - x);
            arrowPath.lineTo(width / 2 - arrowWidth / 2, height - y - arrowWidth / 2);
            arrowPath.lineTo(width / 2 - arrowWidth / 2, 0);
            arrowPath.lineTo(width / 2 + arrowWidth / 2, 0);
            arrowPath.lineTo(width / 2 + arrowWidth / 2, height - y - arrowWidth / 2);
            arrowPath.lineTo(width - x, height / 2 - x);
            arrowPath.lineTo(width, height / 2);
            arrowPath.close();

            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(arrowPath, paint);
    }
}
