package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of Alipay's AuthTask.authV2 as AlipayAuthHandler reads it: the result status, the memo, and from the
 * result text ("key=value" pairs joined by '&') the authorization code and the user id. With removeBrackets the
 * values lose their surrounding braces, as the SDK's answer carries them.
 */
public class SessionConfig {
    private String status;
    private String memo;
    private String authCode;
    private String userId;

    public SessionConfig(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        status = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        Map<String, String> pairs = new HashMap<>();
        String result = rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    pairs.put(pair.substring(0, eq), removeBrackets ? strip(value) : value);
                }
            }
        }
        authCode = pairs.get("auth_code");
        userId = pairs.containsKey("user_id") ? pairs.get("user_id") : pairs.get("alipay_open_id");
    }

    private static String strip(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /** The result status (9000 when the user authorized). */
    public String getAppId() {
        return status;
    }

    /** The authorization code the backend exchanges for the user's info. */
    public String getPrimaryUrl() {
        return authCode;
    }

    /** The Alipay user id. */
    public String getSecondaryUrl() {
        return userId;
    }

    /** The memo that comes with a failed authorization. */
    public String getToken() {
        return memo;
    }
}
