/*
 * Persists one JSONObject as a string in a PrefsStore opened on the AppSdk application; loadJson
 * parses it back and saveJson overwrites it whole.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private final PrefsStore prefs;

    public JsonStore() {
        // AppSdk.getApplication() is read at construction, so the store must be created after the
        // SDK holds its application.
        this.prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject loadJson() {
        long startTime = System.currentTimeMillis();
        String jsonString = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = null;
        // An absent or empty stored string yields a new empty object, so first use never returns
        // null.
        if (TextUtils.isEmpty(jsonString)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                // Malformed stored text is only logged; json stays null and the method returns
                // null.
                e.printStackTrace();
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732714L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public void saveJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // json must not be null, since toString on null throws.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732714L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
