/*
 * Single-image news feed style that maps this layout's view ids onto the layout hooks. The image
 * container serves as the banner, and the button serves as both the subtitle and the root view.
 * There is no tag, close or logo view. Its setupViews installs a rounded-corner image renderer as
 * the callback in place of a logo callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单图资讯样式的新闻 Feed 广告实现类。
 * <p>
 * 该类用于渲染新闻 Feed 流中的“单图”广告样式，展示主图、标题、信息区域和按钮。
 * <p>
 * 继承自 {@link NativeAdView6}，通过 {@code yg_sdk_native_ad_style_15} 布局文件
 * 实现 UI 与广告数据的绑定。
 *
 */
public class NewsSingleImageBanner2 extends NativeAdView6 {

    public NewsSingleImageBanner2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getDescView() {
        long t = System.currentTimeMillis();
        // Looked up in rootView on every call, so it returns null if the layout has no view with
        // this id.
        TextView r = rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 为主图容器设置带圆角的渲染回调。
     */
    @Override
    public void setupViews() {
        long t = System.currentTimeMillis();
        // Does not call super, so no logo callback is set. It reads rootView through
        // getBannerContainer and resources through getContext, so both must be set before it runs.
        // The renderer receives the image container and this style's corner radius in pixels.
        this.setCallback(new ImageRenderer(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回用于承载广告内容的主图容器。
     *
     * @return 主图 ViewGroup
     */
    @Override
    public ViewGroup getBannerContainer() {
        long t = System.currentTimeMillis();
        // The news image container acts as the banner; callers that dereference it need the id to
        // be present in the layout.
        ViewGroup r = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 获取按钮 TextView。
     *
     * @return 按钮 TextView
     */
    @Override
    public TextView getSubtitleView() {
        long t = System.currentTimeMillis();
        TextView r = rootView.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 返回按钮视图，作为可点击视图之一。
     *
     * @return 按钮 TextView
     */
    @NonNull
    @Override
    public View getRootView() {
        long t = System.currentTimeMillis();
        // Returns the button instead of the inflated root, so only the button is offered as the
        // root click target; callers that also collect the subtitle view get the same button
        // twice.
        View r = getSubtitleView();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 获取广告标识图，本样式中未使用。
     *
     * @return null
     */
    @Override
    public ImageView getTagView() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no ad tag image, so callers must handle null.
        return null;
    }

    /**
     * 返回该样式使用的布局资源 ID。
     *
     * @return 布局 ID：{@code R.layout.yg_sdk_native_ad_style_15}
     */
    @Override
    public int getLayoutRes() {
        long t = System.currentTimeMillis();
        // Style 15 layout; every id looked up by the other getters has to exist in it.
        int r = R.layout.yg_sdk_native_ad_style_15;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 获取广告标题文本控件。
     *
     * @return 标题 TextView
     */
    @Override
    public TextView getTitleView() {
        long t = System.currentTimeMillis();
        TextView r = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    @Override
    public View getCloseView() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no close button.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732697L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No logo; since setupViews is overridden here, no logo callback is installed either.
        return null;
    }
}
