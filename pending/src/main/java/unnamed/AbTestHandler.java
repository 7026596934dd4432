/*
 * Handles messages for the "abtest" module by parsing the payload as JSON, letting the base
 * class's common handling claim it first, and otherwise recording a field and value through
 * configStore before replying from configStore's current config. configStore must be assigned
 * before messages arrive; while it is null every message is declined.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestHandler extends BaseHandler {

    public EventLogger configStore;

    @Override
    public String getModuleName() {
        return "abtest";
    }


    @Override
    public boolean onMessage(PatchRequest request) throws JSONException {

        // The payload is parsed before the configStore check, so a malformed payload throws
        // JSONException even when no store is set.
        JSONObject param = new JSONObject(request.payload);
        if (configStore == null) {
            return false;
        }
        // 优先处理公共配置
        if (handleCommon(param, request)) {
            return true;
        }

        // 处理业务
        String field = param.optString("field");
        if (TextUtils.isEmpty(field)) {
            return false;
        }
        // get throws JSONException when "value" is missing, unlike the optString reads around it.
        Object value = param.get("value");
        configStore.logEvent(field, value);

        if(configStore.isEnabled()) {
            String spKey = param.optString("spKey");
            configStore.logParam(spKey, value);
        }

        ResponseData data = configStore.getConfig();
        if (data.enabled) {
            replyEnabled(request);
        } else {
            replyWith(data.value, data.headers, request);
        }
        return true;
    }
}
