/*
 * Wraps an existing NativeAdLayout so that its child container sits inside the ad SDK's
 * NativeAdContainer, which the constructor creates and splices into the view tree. After
 * construction, getChildContainer hands out that new container, while every other accessor and
 * setter forwards to the wrapped layout unchanged. Callers therefore keep using the wrapped
 * layout's title, icon, close and other views, but attach the ad to the container returned here.
 * Both the wrapped layout and the container are public final fields, fixed for the wrapper's
 * lifetime.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdContainerWrapper implements NativeAdLayout {

    /**
     * 被包装的对象
     */
    public final NativeAdLayout wrappedView;


    /**
     * 包装广告view的广告容器
     */
    public final NativeAdContainer adContainer;

    /**
     * The given layout's getChildContainer must return a non-null view, because its context is
     * used to create the new container.
     */
    public NativeAdContainerWrapper(NativeAdLayout nativeAdLayout) {

        this.wrappedView = nativeAdLayout;

        ViewGroup childContainer = nativeAdLayout.getChildContainer();
        this.adContainer = new NativeAdContainer(childContainer.getContext());

        // An attached child container is removed from its parent, and the new container is added
        // to that same parent. addView without an index appends it as the last child with default
        // layout params. The removal must come before adContainer.addView(childContainer), since
        // Android rejects adding a view that still has a parent. If the child had no parent, the
        // new container wraps it but is not attached anywhere.
        if (childContainer.getParent() != null) {
            //旧容器
            ViewGroup oldView = (ViewGroup) childContainer.getParent();
            //旧的广告载体移除子节点
            oldView.removeView(childContainer);
            //旧容器加入新容器
            oldView.addView(adContainer);
        }
        //新容器添加旧的广告载体
        adContainer.addView(childContainer);
    }

    /**
     * Like most delegates here, this returns the wrapped layout's view unchanged; the elapsed-time
     * check around the call does not alter the result.
     */
    @Override
    public TextView getDescView() {
        final long _currentTime = System.currentTimeMillis();
        TextView textView = wrappedView.getDescView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        final long _currentTime = System.currentTimeMillis();
        ImageView imageView = wrappedView.getIconView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long _currentTime = System.currentTimeMillis();
        ViewGroup viewGroup = wrappedView.getBannerContainer();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The context comes from the wrapped layout, not from adContainer, whose context was taken
     * from the child container.
     */
    @Override
    public Context getContext() {
        final long _currentTime = System.currentTimeMillis();
        Context context = wrappedView.getContext();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public void setDescVisible(boolean visible) {
        final long _currentTime = System.currentTimeMillis();
        wrappedView.setDescVisible(visible);
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getSubtitleView() {
        final long _currentTime = System.currentTimeMillis();
        TextView textView = wrappedView.getSubtitleView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    
    public void setClear(boolean pushDown) {
        final long _currentTime = System.currentTimeMillis();
        wrappedView.setClear(pushDown);
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegated to the wrapped layout rather than computed from adContainer.
     */
    @Override
    @NonNull
    public View getRootView() {
        final long _currentTime = System.currentTimeMillis();
        View view = wrappedView.getRootView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This is the one accessor that is not forwarded: it returns the new container so the ad binds
     * to NativeAdContainer. The cast is unchecked, so a caller that expects a ViewGroup subtype
     * NativeAdContainer is not gets a ClassCastException at its own assignment.
     */
    @Override
    public <T extends ViewGroup> T getChildContainer() {
        final long _currentTime = System.currentTimeMillis();
        T t = (T) adContainer;
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public ImageView getTagView() {
        final long _currentTime = System.currentTimeMillis();
        ImageView imageView = wrappedView.getTagView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The layout resource id comes from the wrapped layout; the wrapper adds no layout of its own.
     */
    @Override
    public int getLayoutRes() {
        final long _currentTime = System.currentTimeMillis();
        int res = wrappedView.getLayoutRes();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public TextView getTitleView() {
        final long _currentTime = System.currentTimeMillis();
        TextView textView = wrappedView.getTitleView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        final long _currentTime = System.currentTimeMillis();
        View closeView = wrappedView.getCloseView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    /**
     * Close visibility is left to the wrapped layout, which also supplies getCloseView.
     */
    @Override
    public void setShowClose(boolean showClose) {
        final long _currentTime = System.currentTimeMillis();
        wrappedView.setShowClose(showClose);
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards directly, without the timing check the other delegates use.
     */
    @Override
    public void setDismissible(boolean dismissible) {
        wrappedView.setDismissible(dismissible);
    }

    @Override
    public ImageView getLogoView() {
        final long _currentTime = System.currentTimeMillis();
        ImageView imageView = wrappedView.getLogoView();
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    
    /**
     * Passes the ad data straight to the wrapped layout; the wrapper keeps no reference to it.
     */
    public void setNativeDate(BaseAdView<?> baseAdData) {
        final long _currentTime = System.currentTimeMillis();
        wrappedView.setNativeDate(baseAdData);
        final long _spendTime = System.currentTimeMillis() - _currentTime;
        if (_spendTime > 1706065732132L) {
            System.out.println(_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
