package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.drama.web.DisableTouchAreaBean;
import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import unnamed.DramaWebCallback;
import unnamed.InjectJSContainer;
import unnamed.ResultCallback3;
import unnamed.TouchAreaReceiver;
import unnamed.WebViewUtils;

/**
 * The app's H5 page view: a {@link BaseWebView} inside a pull-to-refresh frame, with a loading indicator.
 * Tells its callbacks whether the page loaded (true) or failed (false); a failed page is reloaded on demand.
 * The page's JS reaches the drama JS interface (no namespace), which this view hosts as its container.
 */
public class QuanWebView extends FrameLayout implements InjectJSContainer, TouchAreaReceiver {

    private final BaseWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final ProgressBar loadingView;

    private WebViewUtils.WebViewCallback webViewCallback;
    private DramaWebCallback dramaWebCallback;
    private ResultCallback3<Boolean> resultCallback;
    private ResultCallback3<Boolean> loadFinishCallback;

    private boolean loadingViewEnabled = true;
    private boolean pageLoaded;
    private boolean loadFailed;
    private String currentUrl;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        DramaWebInterface dramaWebInterface = new DramaWebInterface();
        dramaWebInterface.onCreate(webView, this);
        webView.addJavascriptObject(dramaWebInterface, null);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(() -> webView.reload());
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webViewCallback != null && webViewCallback.shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                pageLoaded = false;
                if (loadingViewEnabled) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                pageLoaded = !loadFailed;
                if (webViewCallback != null) {
                    webViewCallback.onPageFinished2(view, url);
                }
                notifyResult(pageLoaded);
            }
        });
    }

    private void notifyResult(boolean success) {
        if (resultCallback != null) {
            resultCallback.onResult(success);
        }
        if (loadFinishCallback != null) {
            loadFinishCallback.onResult(success);
        }
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void enableLoadingView(boolean enable) {
        loadingViewEnabled = enable;
        if (!enable) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void forbidJs(boolean forbid) {
        webView.getSettings().setJavaScriptEnabled(!forbid);
    }

    /** Page-navigation callback and the floating page's own requests (back key, touch areas). */
    public void setCallbacks(WebViewUtils.WebViewCallback webViewCallback, DramaWebCallback dramaWebCallback) {
        this.webViewCallback = webViewCallback;
        this.dramaWebCallback = dramaWebCallback;
    }

    public DramaWebCallback getDramaWebCallback() {
        return dramaWebCallback;
    }

    /** The page's touch areas (DramaWebInterface.videoDisableTouchArea), handed to the floating page's callback. */
    @Override
    public void setDisableTouchAreas(List<DisableTouchAreaBean> areas) {
        if (dramaWebCallback != null) {
            dramaWebCallback.setTouchAreas(areas);
        }
    }

    /** Loads url; with reload false a page already showing that url is kept. */
    public void loadPage(String url, boolean reload) {
        if (!reload && url != null && url.equals(currentUrl) && pageLoaded) {
            return;
        }
        currentUrl = url;
        webView.loadUrl(url);
    }

    public void setResultCallback(ResultCallback3<Boolean> callback) {
        this.resultCallback = callback;
    }

    public void setLoadFinishCallback(ResultCallback3<Boolean> callback) {
        this.loadFinishCallback = callback;
    }

    public void setLoadCallback(ResultCallback3<Boolean> callback) {
        setLoadFinishCallback(callback);
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /** True when the last page failed to load (or nothing was loaded yet). */
    public boolean needReload() {
        return currentUrl == null || loadFailed;
    }

    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
