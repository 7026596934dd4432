package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorization as the SDK returns it: resultStatus, and a result text of
 * {@code key=value&...} pairs holding result_code, auth_code and alipay_open_id (values may be quoted).
 */
public class KeyValueConfig {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String openId;

    public KeyValueConfig(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                openId = value;
            }
        }
    }

    /** resultStatus (9000 success, 6001 cancelled, 4000 failed). */
    public String getSessionId() {
        return resultStatus;
    }

    /** result_code (200 when the authorization succeeded). */
    public String getSchemeValue() {
        return resultCode;
    }

    /** auth_code. */
    public String getPathValue() {
        return authCode;
    }

    /** alipay_open_id. */
    public String getHostValue() {
        return openId;
    }
}
