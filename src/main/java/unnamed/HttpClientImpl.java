/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a string. execute
 * calls openConnection2, which routes GET requests to openGet and every other method to openPost.
 * The map returned by getHeaders is turned by buildQuery into the URL query string (GET) or the
 * body (POST). The map from getParams is applied as request properties. Non-2xx responses become
 * HttpException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.lzh.framework.updatepluginlib.impl.HttpException;

public class HttpClientImpl extends BaseHttpClient {

    /**
     * The method match ignores case, so "get" and "Get" also take the GET path.
     */
    private HttpURLConnection openConnection2(HttpRequest httpRequest) throws IOException {

        String method = httpRequest.getMethod();
        if (method.equalsIgnoreCase("GET")) return openGet(httpRequest);
        return openPost(httpRequest);
    }

    private void applyHeaders(Map<String, String> headers, HttpURLConnection urlConnection) {

        Set<String> keys = headers.keySet();
        for (String key : keys) {
            urlConnection.setRequestProperty(key, headers.get(key));
        }
    }

    /**
     * Joins the entries as key=value pairs separated by "&", in the map's key iteration order,
     * with no encoding. Example: {a=1, b=2} gives "a=1&b=2". A null or empty map gives "".
     */
    private String buildQuery(Map<String, String> params) {

        if (params == null || params.size() == 0) return "";
        StringBuilder query = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            query.append(key).append("=").append(params.get(key)).append("&");
        }
        // Removes the trailing "&" that the loop appends after the last pair.
        query.deleteCharAt(query.length() - 1);
        return query.toString();
    }

    private HttpURLConnection openGet(HttpRequest httpRequest) throws IOException {

        String url = httpRequest.getUrl();

        StringBuilder urlBuilder = new StringBuilder(url);

        Map<String, String> headers = httpRequest.getHeaders();
        // The "?" is added only when there are query pairs, so an empty map leaves the URL
        // unchanged.
        if (headers.size() > 0) {
            urlBuilder.append("?");
            url = buildQuery(headers);
            urlBuilder.append(url);
        }
        url = urlBuilder.toString();

        URL u = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();

        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(false);
        // The connect timeout is 10 seconds. No read timeout is set here.
        urlConnection.setConnectTimeout(10000);
        urlConnection.setRequestMethod("GET");

        Map<String, String> params = httpRequest.getParams();
        applyHeaders(params, urlConnection);

        urlConnection.connect();
        return urlConnection;
    }

    private HttpURLConnection openPost(HttpRequest httpRequest) throws IOException {

        URL url = new URL(httpRequest.getUrl());
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        urlConnection.setDoOutput(true);
        urlConnection.setConnectTimeout(10000);
        urlConnection.setRequestMethod("POST");

        applyHeaders(httpRequest.getParams(), urlConnection);

        String bodyData = buildQuery(httpRequest.getHeaders());
        // The body is written as UTF-8 bytes before the connection is returned. execute then reads
        // the response code.
        DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
        os.write(bodyData.getBytes("utf-8"));

        return urlConnection;
    }


    /**
     * For a 2xx response, reads the body as UTF-8. readLine strips line terminators, so a
     * multi-line body is returned as its lines joined with no separators.
     */
    @Override
    public String execute(HttpRequest httpRequest) throws Exception {
        HttpURLConnection urlConnection = openConnection2(httpRequest);
        int respCode = urlConnection.getResponseCode();
        // Any code outside 200–299, including redirects, disconnects and throws HttpException with
        // the code and the response message.
        if (respCode < 200 || respCode >= 300) {
            // 30x,40x,50x等错误
            urlConnection.disconnect();
            throw new HttpException(respCode, urlConnection.getResponseMessage());
        } else {
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            urlConnection.disconnect();
            return result.toString();
        }
    }

    /**
     * Reports to the caller that failed requests from this client are not to be retried.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

}
