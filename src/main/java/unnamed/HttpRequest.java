package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The update check request: method, address, request parameters and headers (sent by HttpClientImpl). */
public class HttpRequest {
    private String method = "GET";
    private String url;
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    public String getMethod() {
        return method;
    }

    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public HttpRequest setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequest setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : headers;
        return this;
    }
}
