/*
 * Abstract base for a native ad built around an owner object of type T. Subclasses supply the view
 * and the creative fields; this class holds the listener, the layout callback and a main-thread
 * Handler. Display starts with attachAndShow, which calls the onViewAttached hook and posts a
 * delayed bind. attachViews then fires onViewsReady at most once, guarded by the dispatched flag.
 * Ad events are posted through ThreadUtils2.runOnMain to private notify methods, which read the
 * current listener and do nothing when it is null. Most methods time their own body and print a
 * line only when the elapsed time exceeds a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base ad view class
 * 基础广告视图类，各方法在耗时超过阈值时打印日志
 */
public abstract class BaseAdView<T> {
    /**
     * Static, so StringDecoder runs once when the class is initialised and every instance shares
     * the result.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public List<String> trackedKeys;
    /**
     * Each notify and dispatch method reads this field only when it runs. A setListener call made
     * after an event is posted but before it runs therefore decides which listener receives that
     * event.
     */
    public AdListener6 listener;
    public NativeAdLayout callback;
    public T owner;
    /**
     * Bound to the main looper, so the delayed bind posted by attachAndShow runs on the UI thread
     * even if this object was built on another thread.
     */
    public Handler mainHandler;

    // 确保 onViewsReady 只触发一次
    private boolean dispatched;

    /**
     * Sets the listener through setListener rather than by direct assignment, so a subclass
     * override of setListener also runs during construction.
     */
    public BaseAdView(T owner, @Nullable AdListener6 listener) {
        this.owner = owner;
        setListener(listener);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dispatched = false;
    }

    /**
     * toJson reads title, description, icon URL, image URLs and button text from these accessors.
     */
    public abstract View getAdView();
    public abstract String getIconUrl();
    public abstract List<String> getImageUrls();
    public abstract String getButtonText();
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract String getSource();
    public abstract String getHeadline();

    @DrawableRes
    public abstract int getIconResId();

    public abstract void release();
    public abstract boolean isValid();

    /**
     * Puts five creative fields under decoded keys. A JSONException from any put is swallowed, so
     * the returned object may hold only the fields put before the failure. With org.json, putting
     * a null value removes that key, so a null getter result leaves its key absent.
     */
    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), getTitle());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), getDescription());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), getIconUrl());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), getImageUrls());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), getButtonText());
        } catch (JSONException e) {}
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed milliseconds and a decoded suffix are printed only when elapsed exceeds this
        // constant; the other methods repeat the same guard with a constant of ...518 or ...519.
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * The base version always returns null, as do getPlacementId, getAdSlotId, getAdTag and
     * findContainer, so callers must handle null unless a subclass overrides the method.
     */
    public String getAdUnitId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPlacementId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdSlotId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdTag() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Nullable
    public AdListener6 getListener() {
        long start = System.currentTimeMillis();
        AdListener6 l = this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setListener(AdListener6 listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same tag_native_render id resource for every instance; it does not depend on any
     * instance state.
     */
    public int getRenderTagId() {
        long start = System.currentTimeMillis();
        int tagNativeRender = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagNativeRender;
    }

    public void setCallback(NativeAdLayout callback) {
        long start = System.currentTimeMillis();
        this.callback = callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls onViewAttached, then binds the ad view as clickable after 200 ms.
     */
    public void attachAndShow(@NonNull ViewGroup container, @NonNull View adView) {
        long start = System.currentTimeMillis();
        onViewAttached(container, adView);
        // The bind is posted with a 200 ms delay on mainHandler. If attachViews is called directly
        // before then, its removeCallbacksAndMessages(null) drops this pending post, and the
        // delayed bind never runs.
        mainHandler.postDelayed(() -> showAfterDelay(adView, container), 200);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 延时后绑定可点击视图
     */
    private void showAfterDelay(View adView, ViewGroup container) {
        // Passes only the ad view itself as the clickable list and goes through attachViews, so
        // the once-only guard still applies. The warning below is logged after every delayed bind,
        // whether or not it was the first.
        long start = System.currentTimeMillis();
        List<View> clickable = new ArrayList<>();
        clickable.add(adView);
        attachViews(container, clickable);
        Logger3.warn(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ViewGroup findContainer(ViewGroup root) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 当视图已关联到父容器后的钩子方法
     */
    public void onViewAttached(@NonNull ViewGroup container, @NonNull View adView) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 首次绑定可点击视图时触发
     */
    public void onViewsReady(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds the clickable views once; later calls only log.
     */
    public void attachViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long start = System.currentTimeMillis();
        // Clears everything queued on mainHandler, including the delayed bind from attachAndShow,
        // so a direct call is not followed by a second bind 200 ms later.
        mainHandler.removeCallbacksAndMessages(null);
        // dispatched is set here and never reset in this class, so onViewsReady fires once per
        // instance. For example, with two direct attachViews calls, the first calls onViewsReady
        // and the second only logs a warning.
        if (!dispatched) {
            dispatched = true;
            onViewsReady(container, clickableViews);
        } else {
            Logger3.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postAdClosed() {
        long start = System.currentTimeMillis();
        // Every post method here passes false as the second argument to runOnMain. The method
        // reference is evaluated only when it runs, so it sees the listener that is current at
        // that moment.
        ThreadUtils2.runOnMain(this::notifyAdClosed, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postAdClicked() {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMain(this::notifyAdClicked, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postAdLoaded() {
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMain(this::notifyAdLoaded, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches an event to the listener through ThreadUtils2.
     * @param event The event
     */
    public void postEvent(Item event) {
        long start = System.currentTimeMillis();
        // The event is captured by the lambda, so the same Item reaches dispatchEvent whatever
        // happens to the caller's reference afterwards.
        ThreadUtils2.runOnMain(() -> dispatchEvent(event), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732518L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchEvent(Item event) {
        long start = System.currentTimeMillis();
        AdListener6 l = this.listener;
        if (l != null) {
            // A listener that implements AdEventListener5 receives the event through onClosed. Any
            // other AdListener6 gets onAdFinished, which carries no event.
            if (l instanceof AdEventListener5) {
                ((AdEventListener5) l).onClosed(event);
            } else {
                l.onAdFinished();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded() {
        long start = System.currentTimeMillis();
        AdListener6 l = this.listener;
        if (l != null) {
            l.onAdTimeout();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdClosed() {
        long start = System.currentTimeMillis();
        AdListener6 l = this.listener;
        if (l != null) {
            l.onAdClosed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdClicked() {
        long start = System.currentTimeMillis();
        AdListener6 l = this.listener;
        if (l != null) {
            l.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732519L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
