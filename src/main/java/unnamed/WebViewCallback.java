/*
 * Operations a WebView host provides: page start and finish hooks, URL loading with header maps,
 * cookies, clearing the cache and reading its directory, reload, enabling, opening asset files,
 * and intercepting requests by URL string or by WebResourceRequest.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface WebViewCallback {
     void onPageStart(WebView webView, String str, Map<String, String> map);

     void loadUrl(String str, Map<String, String> map, String str2);

     void setCookie(String str, String str2);

     void clearCache();

     void reload();

     WebResourceResponse interceptRequest(String str);

     InputStream openAssetFile(String str);

     void onPageFinished(WebView webView, String str);

     File getCacheDir();

     void setEnabled(boolean z);

     WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest);
}
