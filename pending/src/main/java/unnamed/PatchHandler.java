/*
 * Handles a request named "patch": it parses the request body as JSON, writes a name/value pair
 * from it into the shared HeaderSink, then reports success or failure based on the ResponseData
 * the sink returns.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchHandler extends BaseHandler {
	public HeaderSink patcher;

	@Override
	public boolean handle(PatchRequest core) throws JSONException {
		final JSONObject obj = new JSONObject(core.body);
		HeaderSink sink = this.patcher;
		// The body is parsed before this check, so malformed JSON throws even when no patcher is
		// set.
		if (sink == null) {
			return false;
		}
		if (isIgnored(obj, core)) {
			return true;
		}
		String name = obj.optString("url");
		String value = obj.optString("");
		sink.put(name, value);
		ResponseData response = this.patcher.get();
		if (response.enabled) {
			handleSuccess(core);
			return true;
		}
		handleFailure(response.value, response.headers, core);
		return true;
	}

	@Override
	public String getName() {
		return "patch";
	}
}
