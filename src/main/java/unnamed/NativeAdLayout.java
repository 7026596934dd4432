/*
 * Declares the slots a native ad layout exposes on top of INativeAdView: root view, layout
 * resource, material container, text and image views, a child container and visibility switches.
 * Implementations may return null for the slots marked optional, and callers must check for that.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.INativeAdView;

public interface NativeAdLayout extends INativeAdView {
    /**
     * 根容器
     */
    @NonNull
    View getRootView();

    /**
     * 获取布局id
     */
    @LayoutRes
    int getLayoutRes();

    /**
     * 广告素材的容器
     */
    ViewGroup getBannerContainer();

    /**
     * 返回广告标题栏
     */
    TextView getTitleView();

    /**
     * 返回广告描述区域 可以为空
     */
    TextView getDescView();

    /**
     * 副标题 可以为空
     */
    TextView getSubtitleView();

    /**
     * 返回关闭按钮，可以为空
     */
    View getCloseView();

    /**
     * 返回广告标识
     */
    ImageView getTagView();

    /**
     * StyleNativeAdView returns null here, so callers must handle a null logo.
     */
    ImageView getLogoView();

    /**
     * 返回icon图标，可以为空
     */
    ImageView getIconView();

    <T extends ViewGroup> T getChildContainer();

    /**
     * Implementations use this context to read resources such as the dimensions in setupViews.
     */
    Context getContext();

    @Deprecated
    void setShowClose(boolean visibility);

    /**
     * Shows or hides the description. Implementations whose getDescView returns null have no
     * description to switch.
     */
    void setDescVisible(boolean visible);

    void setClear(boolean clear);
}
