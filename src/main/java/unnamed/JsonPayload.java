package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON body under construction: a JSONObject with typed puts. */
public class JsonPayload extends JSONObject {

    public JsonPayload putInt(String key, int value) throws JSONException {
        put(key, value);
        return this;
    }

    public JsonPayload putObject(String key, Object value) throws JSONException {
        put(key, value);
        return this;
    }
}
