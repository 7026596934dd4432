/*
 * Decides whether a response string is a JSON object whose field, named by a decoded key, holds a
 * particular decoded value, returning true only on that exact match.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonResponseChecker extends ChainedHandler {
    @Override
    public boolean canHandle(Context context, String response) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Input that is not a JSON object throws here; the exception is printed and control
            // falls through to return false.
            JSONObject json = new JSONObject(response);
            // optString gives an empty string when the key is absent, which the isEmpty test
            // rejects before the comparison.
            String value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732621L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
