/*
 * Lets a caller veto storing a given key and JSON data.
 */
package unnamed;

import org.json.JSONObject;

public interface DataFilter {
    boolean shouldStore(String key, JSONObject data);
}
