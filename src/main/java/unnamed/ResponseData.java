/*
 * Holds an enabled flag, a string value and a header name-to-value map, all public and mutable,
 * set by the constructor.
 */
package unnamed;

import java.util.HashMap;

public class ResponseData {

    public boolean enabled;
    public String value;
    public HashMap<String, String> headers;

    public ResponseData(boolean enabled, String value, HashMap<String, String> headers) {
        this.enabled = enabled;
        this.value = value;
        this.headers = headers;
    }

}
