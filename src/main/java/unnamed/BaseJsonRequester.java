/*
 * Base for requesters that post a JSON body through a cache-aware request builder and hand cached
 * responses to a DelayedEventSender. The constructor creates one DelayedEventSender bound to this
 * instance, and flush and report pass straight through to it. onJsonReceived starts from
 * createRequest, so the cache listener is in place before the tag, body, retry count and listeners
 * are added and the request is sent. Cached JSON reaches the sender through the static
 * getRequestManager accessor, while live responses and errors are only logged. Subclasses supply
 * the tag through getUrl2.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseJsonRequester extends BaseApi implements JsonCallback2, EventSink {
    /**
     * The one sender this requester owns, created in the constructor. flush and report delegate to
     * it, and cached responses are queued into it through addEvent.
     */
    private final DelayedEventSender requestManager;

    public BaseJsonRequester(final Context context) {
        super(context);
        // The sender is given this requester during construction, before any subclass constructor
        // body has run.
        this.requestManager = new DelayedEventSender(this);
    }

    /**
     * Static accessor that the anonymous cache listener in createRequest uses to reach the private
     * field. It returns the same instance on every call for a given requester.
     */
    public static DelayedEventSender getRequestManager(final BaseJsonRequester baseJsonRequester) {
        final long currentTimeMillis = System.currentTimeMillis();
        final DelayedEventSender requestManager = baseJsonRequester.requestManager;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestManager;
    }

    /**
     * Supplies the value that onJsonReceived sets as the request tag.
     */
    public abstract String getUrl2();

    @Override
    public void flush() {
        final long currentTimeMillis = System.currentTimeMillis();
        this.requestManager.flush();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final String getFunName() {
        final long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public void onJsonReceived(final JSONObject requestBody) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.createRequest().setTag(this.getUrl2()).setRequestBody(requestBody).setRetryCount(1).setSuccessListener(new Callbacks.ResponseListener() {
            public void handleResponse(final JSONObject object) {
                final long currentTimeMillis = System.currentTimeMillis();
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Object o) {
                final long currentTimeMillis = System.currentTimeMillis();
                // The cast assumes the request delivers a JSONObject to this listener.
                handleResponse((JSONObject) o);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(final VolleyError volleyError) {
                final long currentTimeMillis = System.currentTimeMillis();
                // String concatenation turns a null error message into the text "null", so the log
                // call still runs.
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().request();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call creates a new builder and a new cache listener on mContext. The caller must finish
     * configuring it and call build().request(), as onJsonReceived does.
     */
    public final JsonCacheRequest.Builder createRequest() {
        final long currentTimeMillis = System.currentTimeMillis();
        final JsonCacheRequest.Builder setCacheListener = new JsonCacheRequest.Builder(this.mContext).setCacheListener(new Callbacks.ResponseListener() {
            public void handleResponse(final JSONObject object) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Cached JSON is queued into the shared sender rather than handled here.
                BaseJsonRequester.getRequestManager(BaseJsonRequester.this).addEvent(object);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Object o) {
                final long currentTimeMillis = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return setCacheListener;
    }

    @Override
    public final void report(final String s, final JSONObject jsonObject) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.requestManager.report(s, jsonObject);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
