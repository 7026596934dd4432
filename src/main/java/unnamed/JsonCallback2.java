/*
 * Single-method callback that receives a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback2 {
    void onJsonReceived(JSONObject json);
}
