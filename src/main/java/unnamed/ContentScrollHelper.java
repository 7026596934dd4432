/*
 * Wraps a refresh layout's content view so the layout can find the view that actually scrolls, ask
 * whether it is at an edge, and move or scroll it during drags and bounces. layoutChildren runs
 * first: it resolves scrollableView and, when header or footer templates are given, replaces
 * wrapperView with a FrameLayout that holds the content and those views. After that,
 * handleTouchEvent retargets scrollableView and the decider's touch point on each touch, and
 * onMoved applies translations while dragging. createSpinnerUpdateListener and onAnimationUpdate
 * together turn a bounce animation into scroll steps, sharing scrollOffset between them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.LinkedList;

/**
 * 内容View包装：查找可滚动的子View、判断滚动边界并处理回弹滚动
 */
public class ContentScrollHelper implements RefreshContent, OnBarStateListener, ValueAnimator.AnimatorUpdateListener {
    public View headerView; // 随内容下移的顶部View
    public View bottomView; // 随内容上移的底部View
    public View scrollableView; // 可滚动的内容View
    public View hostView; // 原始内容View
    public View wrapperView;  // 当前（可能已被包装的）内容View
    /**
     * Holds the last animated value applied during a bounce, because each frame scrolls by its
     * difference from this value; createSpinnerUpdateListener must seed it before the animation
     * starts.
     */
    public int scrollOffset = 0; // 上一次回弹的偏移量
    /**
     * Written by onBarStateChanged; this flag gates isEnableRefresh and refreshEnabled gates
     * isLoadingMore. Both start true, so until a bar state arrives only the decider decides.
     */
    public boolean loadMoreEnabled = true;
    public boolean refreshEnabled = true;
    /**
     * Can be replaced wholesale or given a custom decider through setScrollBoundaryDecider;
     * handleTouchEvent writes its touch point.
     */
    public DefaultBoundaryDecider boundaryDecider = new DefaultBoundaryDecider();

    /**
     * All three view references start as the same view and only diverge after layoutChildren or
     * touch handling.
     */
    public ContentScrollHelper(@NonNull View scrollableView) {
        wrapperView = scrollableView;
        this.scrollableView = scrollableView;
        this.hostView = scrollableView;
    }

    /**
     * 从最上层的子View开始，查找包含触摸点的子View
     * 对 ViewPager 和不可滚动的子View继续向内查找
     * @return 找到的子View，没有则返回 defaultView
     */
    public View findTouchedChild(View view, PointF touch, View defaultView) {
        if (view instanceof ViewGroup && touch != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF point = new PointF();
            // Children are walked from the last index down, so when several children contain the
            // point, the one drawn on top wins.
            for (; childCount > 0; childCount--) {
                View child = viewGroup.getChildAt(childCount - 1);
                // isPointInChild reports the hit and fills point with the offset that shifts the
                // touch into the child's coordinates.
                if (ScrollUtils.isPointInChild(viewGroup, child, touch.x, touch.y, point)) {
                    // Descends only into a ViewPager or a child for which isScrollLocked is false.
                    // The touch is shifted before the recursive call and shifted back after it, so
                    // the caller's PointF is unchanged. If nothing deeper is hit, the recursion
                    // returns defaultView, and that value replaces the child as the result.
                    if (child instanceof ViewPager || !ViewUtils2.isScrollLocked(child)) {
                        touch.offset(point.x, point.y);
                        child = findTouchedChild(child, touch, defaultView);
                        touch.offset(-point.x, -point.y);
                    }
                    return child;
                }
            }
        }
        // Also reached when view is not a ViewGroup or touch is null.
        return defaultView;
    }

    @NonNull
    @Override
    public View getView() {
        return wrapperView;
    }

    /**
     * 广度优先查找第一个可滚动的View
     * @param loopRoot 是否允许返回 content 本身
     * @return 找到的可滚动View，没有则返回 content
     */
    public View findNestedScrollTarget(View content, boolean loopRoot) {
        LinkedList<View> viewPendings = new LinkedList<>(Collections.singletonList(content));
        View nestedScrollTarget = null;
        // Breadth-first: children are appended at the tail and polled from the head, so a match at
        // a shallower depth is found before any deeper one.
        while (!viewPendings.isEmpty() && nestedScrollTarget == null) {
            View view = viewPendings.poll();  // 先进先出
            if (view != null) {
                // With loopRoot false the root itself is never matched, only its descendants; a
                // matched view is not searched further.
                if ((loopRoot || view != content) && ViewUtils2.isScrollLocked(view)) {
                    nestedScrollTarget = view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)view;
                    for (int i = 0, size=viewGroup.getChildCount(); i < size; i++) {
                        viewPendings.add(viewGroup.getChildAt(i));
                    }
                }
            }
        }
        // Returning the root when nothing matches lets resolveScrollable detect that a pass made
        // no progress.
        return nestedScrollTarget == null ? content : nestedScrollTarget;
    }

    @Override
    public boolean isEnableRefresh() {
        // True only when loadMoreEnabled, which is set from topV, is on and the decider's
        // canLoadMore accepts the current wrapperView.
        return loadMoreEnabled && (boundaryDecider.canLoadMore(wrapperView));
    }

    /**
     * 准备回弹时滚动内容
     * @param spinner 滚动偏离值
     * @return 回弹动画监听，内容无法朝该方向滚动时返回 null
     */
    @Override
    public ValueAnimator.AnimatorUpdateListener createSpinnerUpdateListener(int spinner) {
        // A zero spinner or a missing scrollable view gives null. A negative spinner needs
        // canScrollDown and a positive one needs canScrollUp. On a match, scrollOffset is seeded
        // with spinner, so the first frame scrolls only by the change from that value.
        if (scrollableView != null && spinner != 0) {
            if (spinner < 0 && ScrollUtils.canScrollDown(scrollableView)
                    || spinner > 0 && ScrollUtils.canScrollUp(scrollableView)) {
                scrollOffset = spinner;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onMoved(int yOffset, int headerTranslationViewId, int footerTranslationViewId) {
        boolean isSpinner = false; // 是否已由子View承担偏移
        if (headerTranslationViewId != -1) {
            final View header = hostView.findViewById(headerTranslationViewId);
            if (header != null) {
                // Example: yOffset 50 with the header found shifts that header by 50 and keeps
                // hostView at 0; yOffset -30 instead resets a header still shifted down.
                if (yOffset > 0) {
                    isSpinner = true;
                    header.setTranslationY(yOffset);
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        if (footerTranslationViewId != -1) {
            final View footer = hostView.findViewById(footerTranslationViewId);
            if (footer != null) {
                if (yOffset < 0) {
                    isSpinner = true;
                    footer.setTranslationY(yOffset);
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }
        // The whole host view moves only when neither id-referenced view took the offset.
        if (!isSpinner) { // 移动整个内容View
            hostView.setTranslationY(yOffset);
        } else {
            hostView.setTranslationY(0);
        }
        // headerView follows only downward offsets and bottomView only upward ones, clamped at 0,
        // so each snaps back once the offset crosses to the other side.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, yOffset));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, yOffset));
        }
    }

    /**
     * 布局内容
     * 1、查找内部可滚动的View
     * 2、有顶部或底部View时，用 FrameLayout 包装内容View，
     *    并把顶部/底部View移入包装层，原位置用同高的 Space 占位
     */
    @Override
    public void layoutChildren(final NestedScrollHost kernel, View templateHeader, View templateFreeHeader) {
        // Runs before any wrapping, so the search starts from the original content view.
        resolveScrollable(wrapperView, kernel);
        if (templateHeader != null || templateFreeHeader != null) {
            this.headerView = templateHeader;
            this.bottomView = templateFreeHeader;
            ViewGroup layout = new FrameLayout(this.wrapperView.getContext());
            ViewParent parent;
            // The content must leave the refresh layout before it can join the FrameLayout, since
            // a view has only one parent. The FrameLayout then takes over the content's original
            // layout params.
            kernel.getRefreshLayout().getLayout().removeView(wrapperView);
            ViewGroup.LayoutParams lpContent = wrapperView.getLayoutParams();
            layout.addView(wrapperView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            kernel.getRefreshLayout().getLayout().addView(layout, lpContent);
            // From here on, getView, the boundary checks and the touch coordinates all use the
            // FrameLayout.
            wrapperView = layout;
            if (templateHeader != null) {
                templateHeader.setClickable(true);
                ViewGroup.LayoutParams lpTemplate = templateHeader.getLayoutParams();
                // Each template view must already sit in a ViewGroup parent. It is moved out, and
                // a Space with its measured height takes its index so the original layout keeps
                // its spacing.
                parent = templateHeader.getParent();
                ViewGroup viewGroup = (ViewGroup) parent;
                int indexTemplate = viewGroup.indexOfChild(templateHeader);
                viewGroup.removeView(templateHeader);
                lpTemplate.height = ViewUtils2.measureHeight(templateHeader);
                viewGroup.addView(new Space(wrapperView.getContext()), indexTemplate, lpTemplate); // 原位置插入占位View
                // Added after the content, so the header is drawn above it.
                layout.addView(templateHeader);
            }
            if (templateFreeHeader != null) {
                templateFreeHeader.setClickable(true);
                ViewGroup.LayoutParams lpFreeTemplate = templateFreeHeader.getLayoutParams();
                parent = templateFreeHeader.getParent();
                ViewGroup viewFreeGroup = (ViewGroup) parent;
                int indexFreeTemplate = viewFreeGroup.indexOfChild(templateFreeHeader);
                viewFreeGroup.removeView(templateFreeHeader);
                // The params are copied before the height is rewritten, so the footer keeps its
                // original size inside the wrapper while the Space gets the measured height.
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(lpFreeTemplate);
                lpFreeTemplate.height = ViewUtils2.measureHeight(templateFreeHeader);
                viewFreeGroup.addView(new Space(wrapperView.getContext()), indexFreeTemplate, lpFreeTemplate);
                flp.gravity = Gravity.BOTTOM; // 靠底显示
                layout.addView(templateFreeHeader, flp);
            }
        }
    }

    /**
     * 找到内层的可滚动View，跳过只是 NestedScrollingParent 而非 NestedScrollingChild 的View
     */
    public void resolveScrollable(View content, NestedScrollHost kernel) {
        // Edit mode is read once from wrapperView; in a layout editor the coordinator setup is
        // skipped.
        boolean isEdit = wrapperView.isInEditMode();
        View instanceScrollable = null;
        // Keeps descending while the last match is a NestedScrollingParent that is not also a
        // NestedScrollingChild. Only the first pass may match the start view itself. Later passes
        // search strictly below the current match, and a pass that returns the same view ends the
        // loop.
        while (instanceScrollable == null || (instanceScrollable instanceof NestedScrollingParent && !(instanceScrollable instanceof NestedScrollingChild))) {
            content = findNestedScrollTarget(content, instanceScrollable == null);
            if (content == instanceScrollable) {
                break;
            }
            instanceScrollable = content;
            if (!isEdit) { // 不在编辑模式下
                // Every view matched along the way, not only the final one, is passed to
                // setupCoordinatorLayout.
                CoordinatorLayoutHelper.setupCoordinatorLayout(instanceScrollable, kernel, this);
            }
        }
        if (instanceScrollable != null) {
            this.scrollableView = instanceScrollable;
        }
    }

    @NonNull
    @Override
    public View getScrollableView() {
        return scrollableView;
    }

    @Override
    public void onBarStateChanged(boolean topV, boolean bottomV) {
        // topV drives loadMoreEnabled and bottomV drives refreshEnabled.
        this.loadMoreEnabled = topV;
        this.refreshEnabled = bottomV;
    }

    /**
     * 处理当前触摸事件，更新触摸到的可滚动View和边界判断用的触摸点
     */
    @Override
    public void handleTouchEvent(MotionEvent e) {
        PointF p = new PointF(e.getX(), e.getY());
        p.offset(-wrapperView.getLeft(), -wrapperView.getTop());  // 转换为 wrapperView 内的坐标
        // Retargets only once a separate scrollable view has been resolved; the current
        // scrollableView is the fallback when no child under the touch qualifies.
        if (scrollableView != wrapperView) {
            scrollableView = findTouchedChild(wrapperView, p, scrollableView);
        }
        // The decider gets the wrapper-relative point only when scrolling goes to an inner view;
        // otherwise the point is cleared to null.
        if (scrollableView == wrapperView) {
            boundaryDecider.touchPoint = null;
        } else {
            boundaryDecider.touchPoint = p;
        }
    }

    @Override
    public boolean isLoadingMore() {
        // True only when refreshEnabled, which is set from bottomV, is on and the decider's
        // canRefresh accepts wrapperView.
        return refreshEnabled && boundaryDecider.canRefresh(wrapperView);
    }

    /**
     * 回弹动画：按动画值的变化量滚动内容
     * @param animation {@link ValueAnimator}
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: after seeding with 100, frames of 80 then 50 scroll by -20 then -30, and
        // scrollOffset follows as 80 then 50.
        final int value = (int) animation.getAnimatedValue();
        try {
            if (scrollableView instanceof AbsListView) {
                ViewUtils2.scrollListBy((AbsListView) scrollableView, value - scrollOffset);
            } else {
                scrollableView.scrollBy(0, value - scrollOffset);
            }
        } catch (Throwable ignored) { }
        // Advanced even when scrolling threw, so the next frame's delta is still measured from
        // this frame.
        scrollOffset = value;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        boundaryDecider.enableLoadMoreWhenNotFull = enable; // 内容不满一屏时是否可以加载更多
    }

    @Override
    public void setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        // A DefaultBoundaryDecider replaces the current one, so the old touch point and not-full
        // setting are dropped. Any other decider goes inside the current default, which keeps
        // those settings.
        if (boundary instanceof DefaultBoundaryDecider) {
            boundaryDecider = (DefaultBoundaryDecider)boundary;
        } else {
            boundaryDecider.customDecider = boundary; // 交给默认判断器包装的自定义判断
        }
    }
}
