/*
 * Holds a Context and weak references to a WebView and its PageHost callback, so the holder alone
 * does not keep those two alive. The getters return null once a referent has been collected, or
 * after release. release sets destroyed, clears and drops both references, and nulls the context.
 * Callers must therefore null-check the results of getWebView and getCallback on every use.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

// WebView 持有者
public class WebViewHolder {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only by release and never reset here, so a released holder stays destroyed.
     */
    public boolean destroyed = false;
    /**
     * Held strongly until release, unlike the WebView and the callback.
     */
    public Context context;
    public WeakReference<WebView> webViewRef;
    public WeakReference<PageHost> callbackRef;

    public WebViewHolder(Context context, WebView webView, PageHost callback) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<PageHost>(callback);
    }

    public PageHost getCallback() {
        long startTime = System.currentTimeMillis();
        // Read into a local so that release nulling the field cannot cause a NullPointerException
        // between the null check and get().
        WeakReference<PageHost> callbackRef = this.callbackRef;
        PageHost callback = callbackRef != null ? callbackRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public WebView getWebView() {
        long startTime = System.currentTimeMillis();
        // Same local-copy pattern as getCallback.
        WeakReference<WebView> webViewRef = this.webViewRef;
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    // 释放相关资源
    public void release() {
        long startTime = System.currentTimeMillis();
        // Flagged first, then both references are cleared and set to null so later getters return
        // null. Calling release again does no harm, because each field is null-checked.
        destroyed = true;
        WeakReference<WebView> webViewRef = this.webViewRef;
        if (webViewRef != null) {
            webViewRef.clear();
            this.webViewRef = null;
        }
        WeakReference<PageHost> callbackRef = this.callbackRef;
        if (callbackRef != null) {
            callbackRef.clear();
            this.callbackRef = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
