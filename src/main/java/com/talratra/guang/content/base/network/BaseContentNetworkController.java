/*
 * Base class for content network APIs that ties its own lifetime to the activity behind the given
 * context. The constructor registers it as a lifecycle observer, and an ON_DESTROY event calls
 * destroy. destroy unregisters the observer before the BaseApi cleanup runs. Subclasses create
 * requests with newContentRequest and attach a JSON-to-model converter with parse; neither step
 * sends anything.
 */
package com.talratra.guang.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import unnamed.StringDecoder;
import unnamed.ActivityFinder;
import unnamed.BaseApi;
import unnamed.ApiRequest3;
import unnamed.AdRequest3;
import unnamed.Converter2;

public abstract class BaseContentNetworkController extends BaseApi implements LifecycleEventObserver {

    /**
     * Non-null only while registered; destroy clears it so a second destroy skips the removal.
     */
    private Lifecycle mLifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        // Registration happens only when the context resolves to a ComponentActivity. For any
        // other context mLifecycle stays null, and the owner must call destroy manually.
        Activity activity = ActivityFinder.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    /**
     * CallSuper makes overriding classes run this removal. Removing the observer before
     * super.destroy means no further lifecycle events reach a controller that is already torn
     * down.
     */
    @Override
    @CallSuper
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdRequest3 newContentRequest() {
        long startTime = System.currentTimeMillis();
        // Uses the context field inherited from BaseApi, so every request is made from the same
        // context as the controller.
        AdRequest3 request = AdRequest3.create(mContext);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only ON_DESTROY matters; all other events pass through. The destroy call removes this
        // observer while the event is still being dispatched.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only installs the transformer on the request. The conversion runs later, when the request's
     * response is handled.
     */
    public <T> void parse(ApiRequest3<T> apiRequest, Converter2<T, JSONObject> transformer) {
        long startTime = System.currentTimeMillis();
        apiRequest.setTransformer(transformer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
