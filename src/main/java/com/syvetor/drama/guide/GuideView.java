package com.syvetor.drama.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.NewUserMaskEvent;

/**
 * 新手引导蒙层：整屏半透明遮罩，目标 View 所在区域挖空（圆角），点击蒙层时告知是否点在目标区域内。
 */
public class GuideView extends FrameLayout {

    public interface MaskClickListener {
        void onMaskClick(boolean isInsideButton);
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private float radius;
    private NewUserMaskEvent holder;
    private MaskClickListener maskClickListener;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#B3000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setVisibility(GONE);
    }

    public void bindHolder(NewUserMaskEvent holder) {
        this.holder = holder;
        this.radius = holder == null ? 0 : holder.radius;
        updateTargetRect();
    }

    public void setMaskClickListener(MaskClickListener listener) {
        this.maskClickListener = listener;
    }

    public void show() {
        updateTargetRect();
        setVisibility(VISIBLE);
        invalidate();
    }

    private void updateTargetRect() {
        targetRect.setEmpty();
        if (holder == null || holder.targetView == null) {
            return;
        }
        View target = holder.targetView;
        int[] targetLocation = new int[2];
        int[] selfLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        getLocationOnScreen(selfLocation);
        float left = targetLocation[0] - selfLocation[0];
        float top = targetLocation[1] - selfLocation[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!targetRect.isEmpty()) {
            canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
        }
        super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean inside = targetRect.contains(event.getX(), event.getY());
            if (maskClickListener != null) {
                maskClickListener.onMaskClick(inside);
            }
        }
        return true;
    }
}
