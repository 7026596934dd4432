/*
 * Adapts java.net.URLConnection to the HttpConnection interface used for downloads. The
 * constructor opens the connection, through a proxy if one is configured. It turns off automatic
 * redirects for HTTP connections and applies any timeouts set in ConnectionOptions. Callers then
 * add headers, set the method through isMethodAllowed, call execute and read the stream and
 * headers. HttpConnectionFactory holds one ConnectionOptions and creates a new adapter for each
 * path or URL it opens.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnection implements HttpConnection {

    public URLConnection connection;

    public HttpUrlConnection(URL url, ConnectionOptions options) throws IOException {
        // options is checked for null before the static getters, which dereference it directly.
        if (options != null && ConnectionOptions.getProxy(options) != null) {
            connection = url.openConnection(ConnectionOptions.getProxy(options));
        } else {
            connection = url.openConnection();
        }
        // Redirects are not followed automatically, so callers see 3xx codes and Location headers
        // and must handle them themselves.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
        }
        if (options != null) {
            // A null timeout means it was never set, leaving the URLConnection default in place.
            if (ConnectionOptions.getReadTimeout(options) != null) {
                connection.setReadTimeout(ConnectionOptions.getReadTimeout(options));
            }
            if (ConnectionOptions.getConnectTimeout(options) != null) {
                connection.setConnectTimeout(ConnectionOptions.getConnectTimeout(options));
            }
        }
    }

    public HttpUrlConnection(String url, ConnectionOptions options) throws IOException {
        this(new URL(url), options);
    }

    public HttpUrlConnection(String url) throws IOException {
        this(url, null);
    }

    @Override
    public void addHeader(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        // A connection that is not an HttpURLConnection reports 0 as its response code.
        return 0;
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return connection.getRequestProperties();
    }

    @Override
    public void disconnect() {
        // Closes only the response input stream, without calling HttpURLConnection.disconnect, and
        // ignores IOException. If nothing was connected yet, getInputStream first tries to
        // connect.
        try {
            connection.getInputStream().close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public boolean isMethodAllowed(String method) throws ProtocolException {
        // Setting the request method is a side effect of this check. setRequestMethod throws
        // ProtocolException for an unknown method or once the connection is made, so it must be
        // called before execute.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
            return true;
        }
        return false;
    }

    @Override
    public boolean setFixedLengthMode(String method, long contentLength) {
        // Always returns false: fixed-length streaming is never configured here.
        return false;
    }

    /**
     * Timeouts and proxy are boxed or nullable so that null marks an option as unset, and each
     * setter returns this for chaining.
     */
    public static class ConnectionOptions {

        private Proxy proxy;
        private Integer readTimeout;
        private Integer connectTimeout;

        public static Integer getReadTimeout(ConnectionOptions options) {
            return options.readTimeout;
        }

        public static Integer getConnectTimeout(ConnectionOptions options) {
            return options.connectTimeout;
        }

        public static Proxy getProxy(ConnectionOptions options) {
            return options.proxy;
        }

        public ConnectionOptions setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public ConnectionOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public ConnectionOptions setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }

    public static class HttpConnectionFactory implements DownloadFileUtils.PathOpener {

        private final ConnectionOptions options;

        public HttpConnectionFactory() {
            this(null);
        }

        public HttpConnectionFactory(ConnectionOptions options) {
            this.options = options;
        }

        @Override
        public HttpConnection openPath(String path) throws IOException {
            return new HttpUrlConnection(path, options);

        }

        public HttpConnection openConnection(URL url) throws IOException {
            return new HttpUrlConnection(url, options);
        }

    }
}
