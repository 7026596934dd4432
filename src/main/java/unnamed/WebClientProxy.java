/*
 * Lazily created singleton that forwards WebView loading, interception, cookie and cache calls to
 * a WebViewCallback taken from WebViewConfig.Options. Until attachDelegate supplies a callback,
 * every forwarded call does nothing, and those that return a value return null. clearCache is the
 * one exception: it ignores the delegate and calls preload on AssetLoader2's instance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebClientProxy extends WebInterceptorProxy {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile WebClientProxy INSTANCE;
    private WebViewCallback delegate;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static WebClientProxy getInstance() {
        if (INSTANCE == null) {
            synchronized (WebClientProxy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebClientProxy();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Null options keep the current delegate, but options whose getCallback returns null detach
     * it.
     */
    public void attachDelegate(WebViewConfig.Options builder) {
        if (builder != null) {
            delegate = builder.getCallback();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers, String referer) {
        // Reading the field once into a local means the null check and the call use the same
        // delegate even if attachDelegate swaps it in between.
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.loadUrl(url, headers, referer);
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
    public void onPageFinished(WebView webView, String url) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onPageFinished(webView, url);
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
    public void setEnabled(boolean enable) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.setEnabled(enable);
    }

    @Override
    public File getCacheDir() {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        return delegate.getCacheDir();
    }

    /**
     * Unlike the other overrides, this works without a delegate.
     */
    @Override
    public void clearCache() {
        AssetLoader2.getInstance().preload();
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
     * TargetApi only silences lint for WebResourceRequest, an API 21 type; it adds no runtime
     * version check.
     */
    @Override
    @TargetApi(21)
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
    public void onPageStart(WebView webView, String url, Map<String, String> headers) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onPageStart(webView, url, headers);
    }
}
