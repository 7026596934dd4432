/*
 * Abstract native banner base that hooks up two helpers: an ImageRenderer over the banner
 * container, with an optional style from getImageStyle, and an IntCallback built from the text
 * view. The title hookup happens in the constructor, while setupViews installs the image callback.
 * setVisibility2 then forwards its int to whatever listener is set. Subclasses change the look by
 * overriding getImageStyle and getTextView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * 抽象广告视图
 */
public abstract class BaseBannerView extends AbstractNativeBanner implements TextHolder {

    /**
     * Receives the setVisibility2 values; it stays null when getTextView returned null, and
     * visibility changes are then dropped.
     */
    private IntCallback listener;

    public BaseBannerView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        // This runs from the base constructor, so an overridden getTextView executes before
        // subclass fields are initialised and must not depend on them.
        initTitle();
    }

    @Override
    public void setupViews( ) {
        long s=System.currentTimeMillis();
        // 默认
        ImageRenderer callback = new ImageRenderer(getBannerContainer());
        // 自定义样式
        int style = getImageStyle();
        // Zero means keep the renderer's default style, so setImageStyle is only called for a
        // custom value.
        if (style != 0) {
            callback.setImageStyle(style);
        }
        setCallback(callback);
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 图片样式，0 表示默认
     */
    @ImageStyle
    public int getImageStyle( ) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default of 0 makes setupViews leave the renderer style untouched.
        return 0;
    }

    public void initTitle( ) {
        long s=System.currentTimeMillis();
        TextView title = getTextView();
        if (title != null) {
            // The title view is wrapped in a PercentTextUpdater, which becomes the listener.
            setListener(new PercentTextUpdater(title));
        }
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setListener(IntCallback listener) {
        long s=System.currentTimeMillis();
        this.listener = listener;
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setVisibility2(int visible) {
        long s=System.currentTimeMillis();
        if (listener != null) {
            listener.onResult(visible);
        }
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setShowClose(boolean isShowClose) {
        long s=System.currentTimeMillis();
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setNativeDate(BaseAdView<?> nativeAd) {
        long s=System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        s=System.currentTimeMillis()-s;
        if(s>1706065732688L) System.out.println(s+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
