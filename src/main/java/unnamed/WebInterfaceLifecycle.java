package unnamed;

import wendu.dsbridge.DWebView;

/** A JS interface object that follows the web view it is added to: created with it, destroyed with it. */
public interface WebInterfaceLifecycle {

    void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer);

    void onDestroy(DWebView dWebView);
}
