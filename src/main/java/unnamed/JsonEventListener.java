/*
 * Callback interface for a named event carrying a JSON parameter object.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface JsonEventListener {
    void onEvent(Context context, String eventName, JSONObject param);
}
