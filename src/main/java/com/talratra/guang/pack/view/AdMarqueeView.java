package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告卡片外圈的跑马灯边框：按样式和颜色画一圈边框，多色时依次轮换。
 */
public class AdMarqueeView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style;
    private int[] colors = new int[]{0xffff9cb1, 0xffff9cb1};
    private int[] secondColors;
    private int frame;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            this.secondColors = null;
            invalidate();
        }
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            this.secondColors = secondColors;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] set = (secondColors != null && secondColors.length > 0 && frame % 2 == 1) ? secondColors : colors;
        paint.setColor(set[frame % set.length]);
        float half = paint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        frame++;
        if (isAttachedToWindow()) {
            postInvalidateDelayed(500);
        }
    }
}
