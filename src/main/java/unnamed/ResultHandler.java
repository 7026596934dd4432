/*
 * Success listener for a JSON config response. It parses the response into an AdInfo3, marks it
 * with code 200, and logs its status. It then asks CacheLoader2 for a check result and continues
 * in handleCheck. There the decision either goes to the app's configured request handler through a
 * SwitchListener, or is applied straight away with ConfigManager.applyConfigResultFor.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResultHandler implements Callbacks.SuccessListener<JSONObject> {
    public final ConfigManager configManager;

    public ResultHandler(final ConfigManager configManager) {
        this.configManager = configManager;
    }

    private void handleCheck(final AdInfo3 detail, final String checkResult) {
        long enterTime = System.currentTimeMillis();
        // A non-empty result only ever sets valid to true. An empty or null result leaves the
        // parsed value in place.
        if (!TextUtils.isEmpty(checkResult)) {
            detail.valid = true;
        }

        // With a request handler, the outcome arrives later through SwitchListener. Without one,
        // the config is applied at once with null in place of an enabled decision.
        if (AppSdk.getAppSettings().getRequestHandler() != null) {
            AppSdk.getAppSettings().getRequestHandler().handle(detail, new SwitchListener(this, detail));
        } else {
            ConfigManager.applyConfigResultFor(this.configManager, detail, null);
        }
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onSuccess(final JSONObject jsonObject) {
        long enterTime = System.currentTimeMillis();
        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);

        final AdInfo3 detail = ResponseParser.parseExtendedConfig(jsonObject);
        detail.resultCode = 200;

        final String type = detail.token;
        // The status log uses valid as parsed, before handleCheck may set it to true.
        final boolean hasCheckResult = detail.valid;
        ConfigManager.logStatusFor(this.configManager,
                StringDecoder.decode(new byte[]{}, new byte[]{}), type, hasCheckResult,
                detail.sourceId, detail.active);

        CacheLoader2.getInstance().load(
                AppSdk.getApplication().getApplicationContext(),
                checkResult -> handleCheck(detail, checkResult));
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(Object result) {
        long enterTime = System.currentTimeMillis();
        // Any result that is not a JSONObject fails here with a ClassCastException.
        onSuccess((JSONObject) result);
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
