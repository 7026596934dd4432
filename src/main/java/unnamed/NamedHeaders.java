/*
 * Immutable pairing of a name with a map of header key-value pairs; the map is stored and returned
 * exactly as passed in.
 */
package unnamed;

import java.util.Map;

public class NamedHeaders {

    private final String name;
    private final Map<String, String> headers;

    public NamedHeaders(String name, Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
    }

    /**
     * Map of key -> value pairs.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getName() {
        return name;
    }

}
