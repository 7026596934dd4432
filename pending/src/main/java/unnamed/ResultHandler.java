package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResultHandler implements Callbacks.SuccessListener {
    public final ConfigManager configManager;

    public ResultHandler(final ConfigManager configManager) {
        this.configManager = configManager;
    }

    private void handleCheck(final AdInfo3 detail, final String checkResult) {
        long enterTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(checkResult)) {
            detail.hasCheckResult = true;
        }

        if (AppSdk.getAppSettings().getConfigLoader() != null) {
            AppSdk.getAppSettings().getConfigLoader().loadAdConfig(detail, new SwitchListener(this, detail));
        } else {
            ConfigManager.applyConfigResultFor(this.configManager, detail, null);
        }
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleJson(final JSONObject jsonObject) {
        long enterTime = System.currentTimeMillis();
        DebugLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);

        final AdInfo3 detail = ResponseParser.parseExtendedConfig(jsonObject);
        detail.httpStatus = 200;

        final String type = detail.adName;
        final boolean hasCheckResult = detail.hasCheckResult;
        ConfigManager.logStatusFor(this.configManager,
                StringDecoder.decode(new byte[]{}, new byte[]{}), type, hasCheckResult,
                detail.retryCount, detail.autoRetry);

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
        handleJson((JSONObject) result);
        long exitTime = System.currentTimeMillis();
        if (exitTime - enterTime > 1706065732645L) {
            System.out.println((exitTime - enterTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
