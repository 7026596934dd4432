/*
 * Base renderer that inflates a native ad layout and binds one ad's data to it. The constructor
 * keeps the application context, inflates the subclass's layout without attaching it, and then
 * calls setupViews. Both getLayoutRes and setupViews can be overridden, and both run during
 * construction. Setters store flags, fallback texts and a data callback, and setNativeDate reads
 * them later. That method fills the title, description, tag, button and info texts, notifies the
 * callback, may add a shake layer, loads the icon, tags the banner container and hands the
 * container and click views to the ad object. Subclasses supply the concrete views, and the
 * defaults here return null.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 原生广告渲染基类，各原生广告样式继承自此类。
 * <p>
 * 该类封装了原生广告的展示逻辑，包括：
 * <ul>
 *     <li>UI 组件绑定（标题、描述、图标等）</li>
 *     <li>广告数据渲染</li>
 *     <li>摇一摇图层添加</li>
 *     <li>兜底文本参数设置</li>
 * </ul>
 * <p>
 * 子类通过重写方法提供具体布局和视图。
 */
public abstract class AbstractNativeBanner implements NativeAdLayout {

    /** Application Context */
    private Context mContext;

    /** 由布局填充得到的根视图 */
    public ViewGroup rootView;

    /** clickable 标志 */
    public boolean clickable;

    /** 是否启用摇一摇功能 */
    private boolean shakeStatus;

    /** 是否显示关闭按钮 */
    public boolean showClose;

    /** 是否可关闭 */
    public boolean dismissible;

    /** 样式类型 */
    private int styleType;

    /** 首选的兜底文本 */
    private String primaryText;

    /** 次选的兜底文本 */
    private String fallbackText;

    /** 接收广告数据的回调 */
    public ProgressCallback2 callback;

    /**
     * 构造方法，初始化上下文与根视图。
     *
     * @param context  Context，用于填充布局
     * @param rootView 布局的父容器
     */
    public AbstractNativeBanner(Context context, ViewGroup rootView) {
        // Stores the application context rather than the passed one, so getContext returns it
        // instead of the caller's context; the passed context is still what inflates the layout
        // below.
        this.mContext = context.getApplicationContext();
        // The parent supplies layout params only (attachToRoot is false), so the caller must add
        // rootView itself; rootView is assigned before setupViews because overrides look up their
        // children through it.
        this.rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(getLayoutRes(), rootView, false);
        // Overridable call from the constructor: a subclass override runs before that subclass's
        // own fields are initialized.
        setupViews();
    }

    /**
     * 获取某个文本字段（优先取广告数据，失败时回退）。
     *
     * @param data      广告数据
     * @return          优先展示的广告数据中的非空文本
     */
    private String resolveInfoText(BaseAdView<?> data) {
        long t = System.currentTimeMillis();
        // Uses the headline. A null or empty headline falls back to the shared fallback text, so
        // headline "" with primaryText "Buy" gives "Buy".
        String res = data.getHeadline();
        if (TextUtils.isEmpty(res)) {
            res = resolveFallbackText();
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * 获取某个文本字段（优先取广告数据，失败时回退）。
     *
     * @param data      广告数据
     * @return          优先展示的广告数据中的非空文本
     */
    private String resolveTitleText(BaseAdView<?> data) {
        long t = System.currentTimeMillis();
        // Same fallback rule as resolveInfoText, applied to the title; the result can still be
        // null when the title and both fallback texts are null or empty.
        String res = data.getTitle();
        if (TextUtils.isEmpty(res)) {
            res = resolveFallbackText();
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * 获取默认的兜底文本（优先 primaryText，再 fallbackText）
     *
     * @return 广告文本
     */
    private String resolveFallbackText() {
        long t = System.currentTimeMillis();
        // primaryText wins unless it is null or empty, and fallbackText is then returned as is,
        // even if it is empty too. Example: primaryText "" and fallbackText "Open" gives "Open".
        String result = !TextUtils.isEmpty(primaryText) ? primaryText : fallbackText;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 在横幅容器布局完成后，于其上方叠加摇一摇图层。
     */
    private void addShakeLayer() {
        long t = System.currentTimeMillis();
        Logger3.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached only when shake is enabled, there is no shake container and styleType is 51; the
        // banner container must be non-null here.
        ViewGroup bannerView = getBannerContainer();
        // Waits for a layout pass so the measured width, height and position are known; before
        // measuring, the measured sizes are zero.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long t = System.currentTimeMillis();
                // Removes itself first so the overlay is added once rather than on every later
                // layout pass.
                bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The banner's parent must be a non-null ViewGroup, because the overlay is added
                // to it as a sibling of the banner.
                ViewGroup parent = (ViewGroup) bannerView.getParent();
                View shakeView = LayoutInflater.from(bannerView.getContext())
                        .inflate(R.layout.yg_sdk_layout_shake_layer, parent, false);
                // Added last, so it draws above the banner, at the banner's measured size; for
                // example, a 1080 by 300 banner gets a 1080 by 300 layer.
                parent.addView(shakeView, new ViewGroup.LayoutParams(bannerView.getMeasuredWidth(), bannerView.getMeasuredHeight()));
                // Copies the banner's X and Y, which include any translation, so the sibling sits
                // exactly over the banner inside the same parent.
                shakeView.setX(bannerView.getX());
                shakeView.setY(bannerView.getY());
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1706065732688L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置兜底文本参数。
     *
     * @param textMap 文本参数集合
     */
    public void applyTextParams(Map<String, String> textMap) {
        long t = System.currentTimeMillis();
        // A null or empty map leaves both fallback texts unchanged; in a non-empty map, a missing
        // key sets that field to null.
        if (textMap != null && textMap.size() > 0) {
            primaryText = textMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackText = textMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryText + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackText);
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 图标 View，默认返回 null，子类可重写。
     *
     * @return 图标 View（可为 null）
     */
    @Override
    public ImageView getIconView() {
        // With no icon view by default, setNativeDate skips image loading and collectClickViews
        // leaves the icon out.
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 设置接收广告数据的回调。
     *
     * @param cb 回调
     */
    public void setCallback(ProgressCallback2 cb) {
        long t = System.currentTimeMillis();
        // Replaces any earlier callback, including one installed by setupViews during
        // construction; with null, setNativeDate sends no data notification.
        this.callback = cb;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置是否开启摇一摇功能。
     *
     * @param enabled 是否启用
     */
    public void setShakeEnabled(boolean enabled) {
        long t = System.currentTimeMillis();
        // Read only in setNativeDate, so it must be set before data is bound to have any effect.
        this.shakeStatus = enabled;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 若存在 Logo 视图，则为其设置回调。
     */
    public void setupViews() {
        long t = System.currentTimeMillis();
        // An image-load callback is installed only when a logo view exists; otherwise the callback
        // stays null until setCallback is called.
        ImageView logoView = getLogoView();
        if (logoView != null) {
            setCallback(new ImageLoadCallback(logoView));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 视图非空时才添加到列表中。
     */
    public void addIfNotNull(List<View> list, View view) {
        long t = System.currentTimeMillis();
        // Filters out nulls only; the same view passed twice is added twice.
        if (view != null) list.add(view);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取 Context。
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        long t = System.currentTimeMillis();
        Context r = mContext;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 设置 clickable 标志。
     *
     * @param visible 标志值
     */
    @Override
    public void setDescVisible(boolean visible) {
        long t = System.currentTimeMillis();
        this.clickable = visible;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置样式类型。
     *
     * @param styleType 样式类型 ID
     */
    public void setStyleType(int styleType) {
        long t = System.currentTimeMillis();
        // Only the value 51 changes behaviour in this class: with shake enabled and no shake
        // container, it selects the overlay path in setNativeDate.
        this.styleType = styleType;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取摇一摇容器视图。
     *
     * @return 容器 ViewGroup
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        // Returning null makes setNativeDate fall back to the styleType check for the shake layer.
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 设置是否可关闭。
     *
     * @param dismissible 是否可关闭
     */
    /** 根容器 */
    @NonNull
    @Override
    public View getRootView() {
        // Returns the inflated root; collectClickViews adds it last, so the whole layout is
        // clickable unless a subclass overrides this.
        return rootView;
    }

    /** 广告描述区域，可以为空 */
    @Override
    public TextView getDescView() {
        // Delegates to getDescriptionView, so by default setNativeDate writes the ad unit id and
        // then the headline into the same view. The headline wins, but the view stays GONE if the
        // ad unit id was empty.
        return getDescriptionView();
    }

    /** 副标题，可以为空 */
    @Override
    public TextView getSubtitleView() {
        return null;
    }

    /** 清空广告素材区域 */
    @Override
    public void setClear(boolean clear) {
        // Removes the children only for a true flag and an existing container; false does nothing
        // and does not restore them.
        ViewGroup container = getBannerContainer();
        if (clear && container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void setDismissible(boolean dismissible) {
        long t = System.currentTimeMillis();
        this.dismissible = dismissible;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取主内容容器。
     *
     * @param <T> ViewGroup 子类型
     * @return 根视图容器
     */
    @Override
    public <T extends ViewGroup> T getChildContainer() {
        long t = System.currentTimeMillis();
        // Unchecked cast to the caller's target type; a mismatch fails with a ClassCastException
        // where the result is used.
        T ret = (T) rootView;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * 构建可点击视图的列表。
     *
     * @return 可点击视图列表
     */
    public List<View> collectClickViews() {
        long t = System.currentTimeMillis();
        // The order is subtitle, banner, icon, title, description, root; null views are skipped
        // and duplicates are kept.
        List<View> list = new ArrayList<>();
        addIfNotNull(list, getSubtitleView());
        addIfNotNull(list, getBannerContainer());
        addIfNotNull(list, getIconView());
        addIfNotNull(list, getTitleView());
        addIfNotNull(list, getDescView());
        addIfNotNull(list, getRootView());
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    /**
     * 设置是否显示关闭按钮。
     *
     * @param showClose 是否显示
     */
    @Override
    public void setShowClose(boolean showClose) {
        long t = System.currentTimeMillis();
        this.showClose = showClose;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取描述文本视图。
     */
    public TextView getDescriptionView() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 获取当前回调。
     */
    public ProgressCallback2 getCallback() {
        long t = System.currentTimeMillis();
        ProgressCallback2 r = callback;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * 设置广告数据并执行相关渲染与注册。
     * <p>
     * 包括文本、图片加载、点击视图绑定、摇一摇图层等。
     *
     * @param data 广告数据对象
     */
    @Override
    public void setNativeDate(BaseAdView<?> data) {
        long t = System.currentTimeMillis();
        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null data returns early and leaves every view as it was.
        if (data == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        TextView titleView = getTitleView();
        if (titleView != null) titleView.setText(resolveTitleText(data));

        TextView descView = getDescriptionView();
        if (descView != null) {
            // The description view shows the ad unit id, and it is set to GONE, taking no space,
            // when that id is empty.
            String descText = data.getAdUnitId();
            if (TextUtils.isEmpty(descText)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(descText);
            }
        }

        // A local resource id takes priority over the tag URL, and with neither the tag view is
        // hidden; ViewUtils.show is called even when getTagView returned null.
        if (data.getIconResId() != 0) {
            ImageView tagView = getTagView();
            if (tagView != null) tagView.setImageResource(data.getIconResId());
            ViewUtils.show(tagView);
        } else if (!TextUtils.isEmpty(data.getAdTag())) {
            ImageView tagView = getTagView();
            if (tagView != null)
                ImageLoader.getInstance().displayImage(data.getAdTag(), tagView, ImageLoaderSetup.getConfig());
            ViewUtils.show(tagView);
        } else {
            ViewUtils.hide(getTagView());
        }

        TextView subtitleView = getSubtitleView();
        if (subtitleView != null) subtitleView.setText(data.getButtonText());

        TextView infoView = getDescView();
        if (infoView != null) infoView.setText(resolveInfoText(data));

        // Notified after the texts are set but before the shake layer and the icon are handled.
        if (callback != null) {
            callback.onDataReceived(data);
        }

        if (shakeStatus) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                // Inflates the shake layer directly into the subclass's container (attached); this
                // takes priority over the styleType 51 overlay.
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, shakeContainer, true);
            } else if (styleType == 51) {
                addShakeLayer();
            }
        }

        ImageView iconView = getIconView();
        if (iconView != null) {
            // Uses the icon URL and otherwise the first image URL; with neither, the view is set
            // INVISIBLE so it keeps its space.
            String imageUrl = data.getIconUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                List<String> imageList = data.getImageUrls();
                if (imageList != null && imageList.size() > 0) {
                    imageUrl = imageList.get(0);
                }
            }
            if (imageUrl != null) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, iconView, ImageLoaderSetup.getConfig());
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        // Dereferenced without a check, so it must be non-null; the tags let code that holds only
        // this view find the layout id and this renderer.
        ViewGroup bannerView = this.getBannerContainer();
        bannerView.setTag(R.id.tag_layout_id, getLayoutRes());
        bannerView.setTag(R.id.tag_native_render, this);
        List<View> clickViews = collectClickViews();
        ViewGroup parent = this.getChildContainer();
        // Registers this renderer with the ad first; the container is then shown in the child
        // container (rootView by default) and bound together with the click views.
        data.setCallback(this);
        data.attachAndShow(bannerView, parent);
        data.attachViews(bannerView, clickViews);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1706065732689L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;
}
