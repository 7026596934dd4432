/*
 * Handles requests of type "route" by reading a schema field from the JSON body, then dispatching
 * an empty route, a native route or a URL route with headers, depending on the schema and the
 * router's response.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemaRouteHandler extends BaseHandler {

    public SchemaRouter router = null;

    @Override
    public String getTypeName() {
        return "route";
    }

    @Override
    public boolean handle(PatchRequest request) throws JSONException {
        // A malformed body throws JSONException out of handle rather than making it return false.
        JSONObject object = new JSONObject(request.body);
        String schema = object.optString("schema");
        // A missing or empty schema still counts as handled: it dispatches an empty route without
        // consulting router.
        if (TextUtils.isEmpty(schema)) {

            dispatchRoute("", request);
            return true;
        } else if (router != null) {
            router.setSchema(schema);
            ResponseData response = router.getResponse();
            if (response.enabled) {
                dispatchNative(request);
            } else {
                dispatchUrl(response.value, response.headers, request);
            }
            return true;
        } else {
            // Only a request that has a schema while no router is set is reported as unhandled.
            return false;
        }
    }

}
