/*
 * Shrinks a view from wherever it sits on screen into a small box at the lower left or lower right
 * of a container, then parks it there inside a new FrameLayout. transitionView moves the view into
 * the container and animates scale and position; when the animation ends, it rehomes the view into
 * the wrapper at the target spot before notifying the callback. The animation settings, the
 * fallback screen size and the current splash ad and its view live on one shared, lazily created
 * instance. targetWidth and targetHeight must be set before transitionView runs, because at their
 * default of zero the view scales to nothing. reset drops the ad and view references.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdController {
    public static volatile SplashAdController instance;
    
    /**
     * A soft reference lets the collector free the ad under memory pressure, so get() may return
     * null even before reset is called.
     */
    public SoftReference<CSJSplashAd> splashAd;
    public View splashView;
    
    // 动画参数
    public int targetWidth;
    /**
     * Target size in pixels of the shrunk view and of the wrapper; callers set it, since the
     * constructor does not.
     */
    public int targetHeight;
    public int margin;
    public int bottomMargin;
    public int alignment; // 0=左, 1=右
    /**
     * Milliseconds, passed to setDuration and reported to AnimationCallback.onStart.
     */
    public int animationDuration;
    
    // 屏幕信息
    public int screenWidth;
    /**
     * Fallback size that transitionView uses when the container reports a width or height of zero,
     * for example before its first layout.
     */
    public int screenHeight;
    public int[] screenLocation = new int[2];
    
    public boolean animating = false;
    
    public SplashAdController() {
        // Needs the application from AppSdk at construction, so the first getInstance call must
        // come after it is available; the margins are 16 and 100 dp converted to pixels.
        Application app = AppSdk.getApplication();
        margin = ViewUtils3.dpToPx(app, 16.0F);
        bottomMargin = ViewUtils3.dpToPx(app, 100.0F);
        alignment = 1; // 默认右下角
        animationDuration = 300;
    }
    
    public static SplashAdController getInstance() {
        long methodStart = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (SplashAdController.class) {
                    if (instance == null) {
                        instance = new SplashAdController();
                    }
                }
            } catch (Throwable e) {
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart > 1706065732070L) {
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        SplashAdController r = instance;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732070L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
    
    public void reset() {
        long methodStart = System.currentTimeMillis();
        splashAd = null;
        splashView = null;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732070L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 播放动画
    public ViewGroup transitionView(
            final View view,
            final ViewGroup container,
            final AnimationCallback callback
    ) {
        long methodStart = System.currentTimeMillis();
        // With either argument null, nothing moves, the callback is never called and null is
        // returned instead of a wrapper.
        if (view == null || container == null) {
            long methodEnd = System.currentTimeMillis();
            if(methodEnd - methodStart > 1706065732070L) {
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 记录原始位置
        final int[] startLocation = new int[2];
        // Read before the view is detached, since afterwards its screen position is that of its
        // new place in the container.
        view.getLocationOnScreen(startLocation);

        Context context = container.getContext();
        // Despite the names, these two hold the view's own size, which the scale below divides
        // into.
        int containerWidth = view.getWidth();
        int containerHeight = view.getHeight();
        int screenWidth = container.getWidth();
        int screenHeight = container.getHeight();
        screenWidth = (screenWidth == 0) ? this.screenWidth : screenWidth;
        screenHeight = (screenHeight == 0) ? this.screenHeight : screenHeight;
        
        // 计算缩放比例
        final float scaleX = (float) targetWidth / containerWidth;
        final float scaleY = (float) targetHeight / containerHeight;
        
        // 计算目标位置 - 确保x,y是左上角坐标
        final float x;
        // x and y are the top-left of the shrunk view in container coordinates. With a 1080 by
        // 1920 container, margin 48, bottomMargin 300 and a 270 by 480 target, right alignment
        // gives x = 1080 - 48 - 270 = 762 and y = 1920 - 300 - 480 = 1140. Any alignment other
        // than 0 is treated as right.
        if (alignment == 0) {
            // 左对齐：目标View左上角的x坐标
            x = margin;
        } else {
            // 右对齐：目标View右上角距离屏幕右边是margin
            // 目标View左上角x = 屏幕宽度 - margin - 目标View宽度
            x = screenWidth - margin - targetWidth;
        }
        // 底部对齐：目标View底部距离屏幕底部是bottomMargin
        final float y = screenHeight - bottomMargin - targetHeight;
        
        // 移动原始view到container
        ViewUtils3.detachFromParent(view);
        // The view is re-added at its measured size, so it keeps its look until the animation
        // starts shrinking it.
        container.addView(view, new FrameLayout.LayoutParams(
                containerWidth,
                containerHeight
        ));

        // 创建包装容器
        final FrameLayout wrapper = new FrameLayout(context);
        
        // 开始动画 - 从原始位置开始
        view.setPivotX(0);
        // A pivot at the top-left corner keeps that corner fixed while scaling, so after scaling
        // by 0.25 the view spans exactly x to x + targetWidth.
        view.setPivotY(0);

        final int animationDuration = this.animationDuration;
        // With tension zero, the OvershootInterpolator decelerates into the target without passing
        // it. The wrapper is returned at once while still empty and detached; it only gets the
        // view and a parent when the animation ends.
        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(x)
                .y(y)
                .setInterpolator(new OvershootInterpolator(0.0f))
                .setDuration(animationDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long methodStart2 = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onStart(SplashAdController.this.animationDuration);
                        }
                        long methodEnd2 = System.currentTimeMillis();
                        if(methodEnd2 - methodStart2 > 1706065732003L) {
                            System.out.println(methodEnd2 - methodStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        long methodStart2 = System.currentTimeMillis();
                        // 动画结束，从当前container移除view
                        ViewUtils3.detachFromParent(view);

                        // Undoing scale and position lets the view fill the wrapper, which is
                        // itself sized to the target, so the view ends at target size by layout
                        // instead of by scaling.
                        view.setScaleX(1);
                        view.setScaleY(1);
                        view.setX(0);
                        view.setY(0);
                        
                        // 需要减去容器在屏幕上的偏移
                        final int[] containerLocation = new int[2];
                        container.getLocationOnScreen(containerLocation);
                        
                        // 计算相对于container的坐标
                        float relativeX = x - containerLocation[0] + startLocation[0];
                        float relativeY = y - containerLocation[1] + startLocation[1];
                        
                        // 将view添加到包装容器中
                        wrapper.addView(view, -1, -1);
                        
                        // 将包装容器添加到根容器
                        container.addView(wrapper, new FrameLayout.LayoutParams(
                                targetWidth,
                                targetHeight
                        ));
                        
                        // 设置包装容器的位置
                        wrapper.setTranslationX(relativeX);
                        wrapper.setTranslationY(relativeY);

                        if (callback != null) {
                            // onEnd fires only after the wrapper is attached to the container and
                            // translated, so callers can act on its final place.
                            callback.onEnd();
                        }
                        long methodEnd2 = System.currentTimeMillis();
                        if(methodEnd2 - methodStart2 > 1706065732003L) {
                            System.out.println(methodEnd2 - methodStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long methodStart2 = System.currentTimeMillis();
                        long methodEnd2 = System.currentTimeMillis();
                        if(methodEnd2 - methodStart2 > 1706065732003L) {
                            System.out.println(methodEnd2 - methodStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long methodStart2 = System.currentTimeMillis();
                        long methodEnd2 = System.currentTimeMillis();
                        if(methodEnd2 - methodStart2 > 1706065732003L) {
                            System.out.println(methodEnd2 - methodStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart > 1706065732070L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper; // 返回包装容器，而不是原始view
    }
    
    /**
     * onStart receives the duration in milliseconds; onEnd comes once the view sits in the wrapper
     * at the target spot.
     */
    public interface AnimationCallback {
        void onStart(int duration);
        void onEnd();
    }
}
