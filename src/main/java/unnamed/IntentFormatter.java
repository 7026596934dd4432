/*
 * Turns an Intent into one "Intent { ... }" line, with the inner part appended by ThrowableUtils;
 * a null Intent gives "null".
 */
package unnamed;

import android.content.Intent;

public class IntentFormatter implements Converter2<String, Object> {
    public String describe(Intent intent) {
        if (intent == null) {
            return "null";
        }
        final StringBuilder sb = new StringBuilder(128);
        sb.append("Intent { ");
        ThrowableUtils.appendIntentInfo(intent, sb);
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public String convert(Object obj) {
        // An argument that is not an Intent throws ClassCastException.
        return describe((Intent) obj);
    }
}
