/*
 * Collects request settings by forwarding each setter to a wrapped ApiRequest4.Builder, while
 * plain string key/value parameters are kept in a map on this object. Every setter returns this
 * same instance, so calls chain. create(Context) starts a chain. typed() ends it by handing the
 * whole object, including the builder and the map, to a new ApiRequest3.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdRequest3 {
    /**
     * Stays null until the first putParam call, so code reading it must cope with a null map when
     * no parameter was ever added.
     */
    public Map<String, String> params;
    /**
     * Built once per instance from the Context. Every setter except putParam writes into this
     * builder rather than into a field of this class.
     */
    public final ApiRequest4.Builder requestBuilder;

    /**
     * Private, so instances are obtained through create(Context).
     */
    private AdRequest3(Context context) {
        this.requestBuilder = ApiRequest4.newBuilder(context);
    }

    public static AdRequest3 create(Context context) {
        long start = System.currentTimeMillis();
        AdRequest3 request = new AdRequest3(context);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Only stores the given retry policy on the builder; nothing else is changed.
     */
    public AdRequest3 addExtras(RetryPolicy retryPolicy) {
        long start = System.currentTimeMillis();
        this.requestBuilder.setRetryPolicy(retryPolicy);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The int goes unchanged to the builder's setMethod, with no range check here.
     */
    public AdRequest3 setLimit(int value) {
        long start = System.currentTimeMillis();
        this.requestBuilder.setMethod(value);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 putParam(String key, String value) {
        long start = System.currentTimeMillis();
        // The map is created on first use. A repeated key replaces its earlier value, as
        // HashMap.put does, so the last call for a key wins.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 setJsonCallback(Callbacks.ResponseListener<JSONObject> response) {
        long start = System.currentTimeMillis();
        // The method reference adapts the caller's ResponseListener to whatever listener type
        // setSuccessListener expects, so success results reach the caller's onResponse.
        this.requestBuilder.setSuccessListener(response::onResponse);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 addJsonArray(JSONArray array) {
        long start = System.currentTimeMillis();
        // Hands the array to the builder's setArrayParams.
        this.requestBuilder.setArrayParams(array);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * T is fixed by the caller's target type. The new ApiRequest3 receives this object itself,
     * with its builder and params map.
     */
    public <T> ApiRequest3<T> typed() {
        long start = System.currentTimeMillis();
        ApiRequest3<T> request = new ApiRequest3<>(this);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public AdRequest3 setJsonObject(JSONObject object) {
        long start = System.currentTimeMillis();
        // Hands the object to the builder's setParams.
        this.requestBuilder.setParams(object);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 setTag(String url) {
        long start = System.currentTimeMillis();
        // The string is passed to setUrl on the builder.
        this.requestBuilder.setUrl(url);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 setListener(Callbacks.ErrorListener listener) {
        long start = System.currentTimeMillis();
        // Registers the listener as the builder's error listener.
        this.requestBuilder.setErrorListener(listener);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public AdRequest3 setPriority(int priority) {
        long start = System.currentTimeMillis();
        // The value is passed to setRetryCount.
        this.requestBuilder.setRetryCount(priority);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1706065737756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
