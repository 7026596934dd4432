/*
 * Sets up Android WebViews and drives them from the app: it applies settings, sends JavaScript
 * into pages, sorts and rewrites URLs, hands some URLs to other activities, and tears views down.
 * There are two setup paths. configureWebView installs a WebViewClient that defers to a
 * WebViewCallback. initWebView enables file access, a private database directory and geolocation,
 * and registers the view. Registered views are kept as weak references in one static list, guarded
 * by the class lock. setBlockNetworkImage reaches only views registered before it runs. Every
 * DWebView script helper goes through evaluateJs, which picks an API-level-dependent way to run
 * the script.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Passed to configureWebView. If shouldOverrideUrl returns true, the load stops before the
     * default handling. onPageFinished2 runs before the superclass onPageFinished.
     */
    public interface WebViewCallback {
        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished2(WebView view, String url);
    }

    /**
     * Null until the first registerWebView call. It is only read or changed while holding the
     * WebViewUtils.class lock. Weak references let registered views be garbage-collected; their
     * cleared entries are pruned on later registration or image-blocking passes.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;
    /**
     * The value encodeUrl returns when URL encoding throws.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Wraps data in a JSON envelope: two decoded keys set to 0 and a third key holding data. If a
     * put throws, the trace is printed and whatever was built is still posted as UTF-8 JSON bytes.
     */
    public static void postJsonToUrl(WebView view, final String url, JSONObject data) {

        JSONObject post_data = new JSONObject();
        try {
            post_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            post_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            post_data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = post_data.toString().getBytes(StandardCharsets.UTF_8);
        view.postUrl(url, postData);
        // The same url and body bytes are also handed to the tracking helper after the post is
        // issued.
        SensorsDataAutoTrackHelper.postUrl2(view, url, postData);
    }

    /**
     * A null url counts as special. Otherwise the result is true when the url starts with any of
     * four decoded prefixes. openExternalUrl consumes such URLs without launching anything.
     */
    private static boolean isSpecialScheme(String url) {
        if (url == null) return true;
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns early if view is null, or if the settings are null; in that case the chrome client
     * is already set but no WebViewClient is installed. Unlike initWebView, file access, database
     * and geolocation are off here, and the view is not registered, so setBlockNetworkImage never
     * reaches it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(final DWebView view, boolean isDebug, final WebViewCallback callback) {
        if (view == null) return;
        view.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content debugging is a process-wide static switch, so this affects every WebView in
            // the app, not just this one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        view.setWebChromeClient(new WebChromeClient());
        final WebSettings settings = view.getSettings();
        if (settings == null) return;
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        removeJsInterfaces(view);
        //// 为UA设置本地变量
        DeviceInfo.setStoredValue(settings.getUserAgentString());
        // 允许无需用户手势自动播放媒体
        settings.setMediaPlaybackRequiresUserGesture(false);
        // With a null callback, both overrides fall straight through to the default WebViewClient
        // behaviour.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) callback.onPageFinished2(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback is asked first; only a false answer lets the superclass decide.
                if (callback != null && callback.shouldOverrideUrl(view, url)) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * url must be non-null, since startsWith is called on it directly. A url that starts with
     * neither of the two decoded prefixes returns true, so the caller will not load it. It is
     * either swallowed as a special scheme or passed to startActivity, with launch failures
     * ignored. A url with one of the prefixes is launched only if it ends with the decoded suffix.
     * It returns true only when startActivity did not throw, so other URLs yield false and the
     * caller can load them itself.
     */
    public static boolean openExternalUrl(final Context context, final String url) {
        boolean opened = false;
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isSpecialScheme(url)) return true;
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception ignored) {
            }
            return true;
        }
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                opened = true;
            } catch (Exception ignored) {
            }
        }
        return opened;
    }

    /**
     * Skips a null view and a null or whitespace-only script, for example "   ". Exceptions from
     * evaluation are printed, not thrown.
     */
    public static void evaluateScript(final BaseWebView view, final String js) {
        try {
            if (view != null && js != null && !TextUtils.isEmpty(js.trim()))  view.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在 API 17 以下移除指定的 JavaScript 接口
     * @param view
     */
    public static void removeJsInterfaces(final WebView view) {
        // On API 17 and above nothing is removed. Below it, three decoded interface names are
        // removed.
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            view.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs one fixed decoded script through evaluateJs.
     */
    public static void notifyReady(final DWebView view) {
        evaluateJs(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /* Android lower than 4.4 don't support: WebView.evaluateJavaScript */
    private static void evaluateJs(final DWebView view, final String js) {
        // view is not null-checked, so a null view throws. On KitKat and above, the decoded prefix
        // plus js is evaluated with no result callback. Below KitKat, the same kind of
        // concatenation is loaded as a URL, which is also reported to the tracking helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            final String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
        }
    }

    /**
     * Uses contains, not startsWith, so a match anywhere in the url counts. A null url returns
     * false.
     */
    public static boolean containsAppScheme(final String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * runInPause chooses which of two decoded scripts is sent.
     */
    public static void evaluateStateFlag(final DWebView view, final boolean runInPause) {
        evaluateJs(view, runInPause ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The pattern is recompiled from the trimmed decoded string on every call. The trimmed url
     * must match it completely, via matches(). A null url throws.
     */
    public static boolean isUrl(final String url) {
        final String matcher = StringDecoder.decode(new byte[]{}, new byte[]{});
        final Pattern pattern = Pattern.compile(matcher.trim());
        return pattern.matcher(url.trim()).matches();
    }

    /**
     * The return value tells the caller, for example a back-press handler, whether the navigation
     * was consumed here.
     */
    public static boolean goBackIfPossible(final WebView view) {
        if (view.canGoBack()) {
            view.goBack();
            return true;
        }
        return false;
    }

    /**
     * Sends one fixed decoded script.
     */
    public static void callJsCallback(final DWebView webView) {
        WebViewUtils.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends another fixed decoded script.
     */
    public static void callJsEvent(final DWebView webView) {
        WebViewUtils.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On API 15 and above the view is detached from its parent before its children are removed and
     * it is destroyed. It is not taken out of webViews; its weak entry is pruned only after the
     * view is collected.
     */
    public static void destroyWebView(final WebView view) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                final ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) parent.removeView(view);
            }
            view.removeAllViews();
            view.destroy();
        }
    }

    /**
     * Result is a decoded prefix followed by raw URL-encoded with a decoded charset name. An
     * unknown charset name raises UnsupportedEncodingException, and fallbackUrl is returned
     * instead.
     */
    public static String encodeUrl(@NonNull String raw) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                    raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallbackUrl;
    }

    /**
     * Registration is de-duplicated by identity. The early return skips pruning. Example: with
     * entries [cleared, A], registering A returns at A and keeps the cleared entry. Registering B
     * removes the cleared entry and appends B, giving [A, B].
     */
    public static void registerWebView(final DWebView view) {
        if (view == null) return;
        synchronized (WebViewUtils.class) {
            if (webViews == null) webViews = new ArrayList<>();
            // 清理已被回收的引用，已注册则直接返回
            final ArrayList<WeakReference> deadViews = new ArrayList<>();
            for (final WeakReference<DWebView> v: webViews) {
                if (v == null) {
                    deadViews.add(v);
                } else if (v.get() == null) {
                    deadViews.add(v);
                } else if (v.get() == view) {
                    return;
                }
            }
            webViews.removeAll(deadViews);
            webViews.add(new WeakReference<>(view));
        }
    }

    /**
     * context must be non-null for getDir. If view or its settings are null, it returns before
     * registerWebView, so the view stays unregistered. No WebViewClient is installed here.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(final Context context, final DWebView view, boolean isDebug) {
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        view.setWebChromeClient(new WebChromeClient());
        final WebSettings settings = view.getSettings();
        if (settings == null) return;
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(context.getDir(
                StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        // Registration comes after the settings above; it makes the view a target for later
        // setBlockNetworkImage calls.
        registerWebView(view);
        // 不允许 https 页面加载 http 混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        removeJsInterfaces(view);
        SensorsHelper.showWebView(view);
        //// 为UA设置本地变量
        DeviceInfo.setStoredValue(settings.getUserAgentString());
        // 允许无需用户手势自动播放媒体
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * If url starts with a decoded prefix, another decoded string is put in front of it first. The
     * result is returned as is when isUrl accepts it; otherwise it is passed through encodeUrl,
     * which adds that method's own prefix.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        if (WebViewUtils.isUrl(url)) return url;
        return WebViewUtils.encodeUrl(url);
    }

    /**
     * Before any registration this does nothing. Otherwise it applies the flag to every live
     * registered view, skips views with null settings, and drops null or cleared references in the
     * same locked pass.
     */
    public static void setBlockNetworkImage(boolean state) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) return;
            final ArrayList<WeakReference> deadViews = new ArrayList<>();
            for (final WeakReference<DWebView> v: webViews) {
                if (v == null) {
                    deadViews.add(v);
                } else {
                    final WebView view = v.get();
                    if (view == null) {
                        deadViews.add(v);
                    } else {
                        final WebSettings settings = view.getSettings();
                        if (settings != null) settings.setBlockNetworkImage(state);
                    }
                }
            }
            webViews.removeAll(deadViews);
        }
    }
}
