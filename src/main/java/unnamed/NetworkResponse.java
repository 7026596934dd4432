/*
 * Holds a status code, a header map and a body. The two-argument constructor leaves headers null.
 */
package unnamed;

import java.util.Map;

public class NetworkResponse {
    public int statusCode;

    public Map<String, String> headers;

    public byte[] body;


    public NetworkResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public NetworkResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
