/*
 * Static helpers for Android WebViews: they apply a fixed set of settings, fill values into
 * JavaScript templates, run scripts, post JSON bodies, open URLs through intents, tear views down
 * and post error events on EventBus. initWebView calls registerWebView, which adds the view to a
 * shared static list of weak references. setBlockNetworkImageForAll later walks that list, so only
 * views that were registered are reached. Both methods that touch the list hold the class lock and
 * drop entries whose WebView has been collected. Each method records its start time and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Weak references let registered WebViews be garbage collected. The list is created lazily by
     * registerWebView and is read or changed only while holding the WebViewHelper.class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Sets image blocking on every registered WebView still alive. It does nothing if
     * registerWebView has never created the list.
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        long now =  System.currentTimeMillis();
        synchronized (WebViewHelper.class) {
            if (webViews != null) {
                // Dead entries are gathered here and removed after the loop, because removing from
                // an ArrayList during a for-each would throw ConcurrentModificationException.
                ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
                for (WeakReference<WebView> web : webViews) {
                    if (web == null) {
                        removes.add(web);
                        continue;
                    }
                    WebView webView = web.get();
                    if (webView == null) {
                        removes.add(web);
                        continue;
                    }
                    WebSettings settings = webView.getSettings();
                    if (settings != null)
                        settings.setBlockNetworkImage(blockNetworkImage);
                }
                webViews.removeAll(removes);
            }
        }
        // Elapsed milliseconds since entry are compared with a fixed threshold, and the time is
        // printed with a decoded suffix only above it. The same pattern ends every method below.
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a JSON wrapper with two decoded keys set to 0 and a third key holding jsonObject,
     * then sends it as a POST body. If a put throws, the trace is printed and the wrapper is sent
     * with whatever was added before the failure.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject){
        long now =  System.currentTimeMillis();
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() with no argument encodes with the platform default charset.
        byte[] postData = o.toString().getBytes();
        webView.postUrl(url, postData);
        // The analytics helper receives the same url and bytes after the WebView has been asked to
        // post them.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Acts only below API 17, removing three interfaces by their decoded names. It does nothing on
     * newer devices or for a null view.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long now =  System.currentTimeMillis();
        if (webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Tears a WebView down: it detaches it from its parent on API 15 and above, clears its
     * children, then destroys it. A null view is ignored.
     */
    public static void destroyWebView(WebView mWebView) {
        long now =  System.currentTimeMillis();
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // The view is removed from the hierarchy before destroy() so the parent no longer
                // holds a destroyed child; the cast assumes the parent is a ViewGroup.
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Inserts all non-null values, separated by a decoded separator, into the first occurrence of
     * a decoded marker. A null, blank or marker-free js, or a null array, is returned unchanged.
     */
    public static String fillPlaceholders(String js, Object ... values) {
        long now =  System.currentTimeMillis();
        if (js == null || TextUtils.isEmpty(js.trim()) || values == null)
            return js;
        int pos = js.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pos != -1) {
            StringBuffer sb = new StringBuffer();
            // Text is kept through the marker's first character (pos + 1), and the values go right
            // after it. For a marker at index 5, characters 0 to 5 come first, then the values,
            // then text from index 6 on.
            sb.append(js.substring(0, pos + 1));
            int i = 0;
            for (Object value : values) {
                // Null values are skipped without advancing i, so the separator falls only between
                // values actually written. For ("a", null, 3) the output is wrapped a, separator,
                // 3.
                if (value == null)
                    continue;
                if (value instanceof String) {
                    // String values are wrapped in a decoded prefix and suffix, while other types
                    // are appended through their toString().
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (i == 0)
                    sb.append(value);
                else
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value);
                i++;
            }
            sb.append(js.substring(pos + 1, js.length()));
            js = sb.toString();
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return js;
    }

    /**
     * Applies a fixed settings profile and registers the view for setBlockNetworkImageForAll. It
     * returns early, doing nothing, if the view or context is null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean isDebug) {
        long now =  System.currentTimeMillis();
        if (webView == null || context == null)
            return;
        // Only the application context is used, for getDir below, so no Activity is referenced
        // here.
        context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This static call switches debugging for every WebView in the process, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webView.getSettings();
        // Returning here skips registerWebView, so a view without settings is never tracked.
        if (webSetting == null)
            return;
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDatabaseEnabled(true);
        // getDir creates the named private directory if it is missing, and the database files go
        // there.
        webSetting.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationEnabled(true);
        webSetting.setTextZoom(100);
        // File loading stays allowed by setAllowFileAccess(true), but pages loaded from file URLs
        // may not reach file or other origins.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        // Registration happens before the mixed-content and interface steps; its position among
        // them does not change the result.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJavascriptInterfaces(webView);
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports through the callback whether a script built from sourceStr yields a decoded expected
     * value. Below API 19, or if building or running the script throws, it reports true.
     */
    public static void checkJavascriptResult(WebView webView, String sourceStr , ValueCallback<Boolean> resultCallback){
        long now =  System.currentTimeMillis();
        if (TextUtils.isEmpty(sourceStr) && resultCallback != null){
            resultCallback.onReceiveValue(false);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // replaceAll treats each decoded pattern as a regular expression, and every match
                // is removed before formatting.
                sourceStr = sourceStr.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                sourceStr = sourceStr.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The decoded format string receives sourceStr twice. The lambda runs later, after
                // evaluation completes, so this method returns before the callback fires on this
                // path.
                webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceStr, sourceStr), s -> {
                    long now2 =  System.currentTimeMillis();
                    if (resultCallback != null) {
                        // Only an exact string match with the decoded value gives true. Any other
                        // result, including a null s, gives false.
                        resultCallback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), s));
                    }
                    long time =  System.currentTimeMillis() - now2;
                    if (time > 1706065732637L)
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            } catch (Exception e){
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(true);
                }
            }
        }
        else {
            if (resultCallback != null) {
                resultCallback.onReceiveValue(true);
            }
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the event code and message in an AdErrorCode and posts it on the default EventBus. A
     * null error posts nothing.
     */
    public static void postEvent(int event, String error) {
        long now =  System.currentTimeMillis();
        if (error == null)
            return;
        AdErrorCode errorCode = new AdErrorCode(event, error);
        EventBus.getDefault().post(errorCode);
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs script on a DWebView when both are non-null and the script is not blank. Exceptions are
     * printed and not rethrown.
     */
    public static void evaluateScript(DWebView webView, String script) {
        long now =  System.currentTimeMillis();
        if(webView != null && script != null){
            try {
                if (!TextUtils.isEmpty(script.trim())) {
                    webView.evaluateJavascript(script);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Keeps a weak reference to the WebView so settings can later be applied to all live instances
    public static void registerWebView(final WebView webView) {
        long now =  System.currentTimeMillis();
        if (webView == null){
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The check and the add share one lock with setBlockNetworkImageForAll, so the list is
        // never changed while another thread walks it.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
            for (WeakReference<WebView> web : webViews) {
                if (web == null) {
                    removes.add(web);
                    continue;
                }
                if (web.get() == null) {
                    removes.add(web);
                    continue;
                }
                // The same WebView is found by identity, so each view is listed once. Returning
                // here exits the lock without removing the dead entries gathered so far.
                if (web.get() == webView) {
                    return;
                }
            }
            webViews.removeAll(removes);
            webViews.add(new WeakReference<>(webView));
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false for URLs starting with either of two decoded prefixes. It returns true,
     * without starting anything, for URLs isSpecialScheme matches. Otherwise it tries to start an
     * activity with a decoded action on the parsed URI and returns true even if that fails.
     */
    public static boolean openUrl(Context context, String url) {
        long now =  System.currentTimeMillis();
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (isSpecialScheme(url)) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        try {
            // Any exception from startActivity, such as no matching activity, is swallowed, so the
            // method still returns true.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception e) {

        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Receives the whole URL from openUrl and checks four decoded prefixes in order. Null counts
     * as a match, and the first three checks return as soon as one matches.
     */
    private static boolean isSpecialScheme(String scheme) {
        long now =  System.currentTimeMillis();
        if (scheme == null) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long time =  System.currentTimeMillis() - now;
            if (time > 1706065732637L)
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean result = scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Single-value form of fillPlaceholders with the same insertion point. For a marker at index 3
     * in "abcdefg", the result is "abcd", then the value, then "efg". A null value returns js
     * unchanged.
     */
    public static String fillPlaceholder(String js, Object value) {
        long now =  System.currentTimeMillis();
        if (js == null || TextUtils.isEmpty(js.trim()) || value == null)
            return js;
        int pos = js.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pos != -1) {
            if (value instanceof String) {
                value = StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            js = js.substring(0, pos + 1) + value + js.substring(pos + 1, js.length());
        }
        long time =  System.currentTimeMillis() - now;
        if (time > 1706065732637L)
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return js;
    }

}
