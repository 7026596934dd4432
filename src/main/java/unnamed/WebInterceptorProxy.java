/*
 * Holds one process-wide instance that forwards WebViewCallback calls to a delegate taken from
 * WebViewConfig.Options. Until setDelegate supplies a delegate, each forwarded void method does
 * nothing and each method with a result returns null. clearCache is the exception: it ignores the
 * delegate and preloads AssetFileCache instead. Callers obtain the instance through getInstance,
 * set the delegate once options are known, and then route WebView events and resource requests
 * through it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebInterceptorProxy implements WebViewCallback {
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile WebInterceptorProxy instance;
    /**
     * Replaced by setDelegate; each forwarding method copies it into a local before using it.
     */
    private WebViewCallback delegate;

    public static WebInterceptorProxy getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (WebInterceptorProxy.class) {
                if (instance == null) {
                    instance = new WebInterceptorProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers, String extra) {
        // Reading the field once means a concurrent setDelegate cannot swap the reference between
        // the null check and the call.
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.loadUrl(url, headers, extra);
    }

    @Override
    public InputStream openAssetFile(String path) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        return delegate.openAssetFile(path);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        return delegate.interceptRequest(url);
    }

    @Override
    public void setEnabled(boolean enabled) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.setEnabled(enabled);
    }

    @Override
    public File getCacheDir() {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        return delegate.getCacheDir();
    }

    public void setDelegate(final WebViewConfig.Options options) {
        // A null options leaves the current delegate in place; non-null options replace it, even
        // when getCallback returns null, which turns forwarding back off.
        if (options != null) {
            this.delegate = options.getCallback();
        }
    }

    @Override
    public void clearCache() {
        // Does not consult the delegate, so it works even before setDelegate has been called.
        AssetFileCache.getInstance().preload();
    }

    @Override
    public void setCookie(String url, String cookie) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.setCookie(url, cookie);
    }

    /**
     * WebResourceRequest exists only from API level 21, so this override applies on those devices.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptRequest(request);
    }

    @Override
    public void reload() {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.reload();
    }

    @Override
    public void onPageStart(WebView view, String url, Map<String, String> headers) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onPageStart(view, url, headers);
    }
}
