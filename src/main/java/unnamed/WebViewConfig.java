package unnamed;

/** Settings of the web page request interceptor: the callback the interceptor proxies hand their calls to. */
public final class WebViewConfig {

    private WebViewConfig() {
    }

    public static final class Options {
        private final WebViewCallback callback;

        public Options(WebViewCallback callback) {
            this.callback = callback;
        }

        public WebViewCallback getCallback() {
            return callback;
        }
    }
}
