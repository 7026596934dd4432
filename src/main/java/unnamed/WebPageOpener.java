/*
 * Turns a JSON command string into a launch of the imported web activity. canHandle overrides
 * ChainedHandler's method: it parses the text and checks that the action field is non-empty and
 * equals one expected value, and that a params object exists. It then copies many params fields
 * into Intent extras and starts the activity. It returns true only when startActivity completes; a
 * non-matching action, missing params or any exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/* Opens the SDK web activity when the JSON action matches. */
public class WebPageOpener extends ChainedHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        // Start time for the elapsed-time checks on each return path.
        long startTime = System.currentTimeMillis();
        try {
            // A malformed string throws JSONException here, and the catch block turns that into
            // false.
            JSONObject jsObject = new JSONObject(jsonStr);
            // optString returns an empty string rather than null for an absent key, which is why
            // the test below uses TextUtils.isEmpty.
            String action = jsObject.optString(StringDecoder.decode(new byte[]{}, new byte[0]));
            // optJSONObject returns null when the key is missing or its value is not an object,
            // and the null test below then sends control to the false path.
            JSONObject optParams = jsObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[0], new byte[0])) && optParams != null) {
                // optInt yields 0 when the key is missing or its value cannot be read as a number.
                int intParam = optParams.optInt(StringDecoder.decode(new byte[0], new byte[0]));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), intParam);
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                // Read once into a local because the same value goes out three times: here, again
                // after the two source strings, and through IntentHelper.addExtras.
                String stringParam = optParams.optString(StringDecoder.decode(new byte[0], new byte[0]));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), stringParam);
                // The second argument of optBoolean is the fallback for an absent key, so each of
                // these extras defaults to true or false as written on its own line.
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                String ttadWebAdSourceJson = optParams.optString(StringDecoder.decode(new byte[0], new byte[0]));
                String tmAnyInfoDotJson = optParams.optString(StringDecoder.decode(new byte[0], new byte[0]));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), ttadWebAdSourceJson);
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), tmAnyInfoDotJson);
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), stringParam);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context, which otherwise throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The one-argument optBoolean falls back to false.
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optParams.optBoolean(StringDecoder.decode(new byte[0], new byte[0])));
                // Extras put later under a key that is already in the intent replace the earlier
                // value, so this call's order against the fixed puts above matters for any shared
                // key.
                IntentHelper.putOptionalExtra(intent, optParams);
                IntentHelper.addExtras(intent, StringDecoder.decode(new byte[0], new byte[0]), stringParam);
                // setClass makes the intent explicit, naming the imported web activity within the
                // given context's package.
                intent.setClass(context, YGSdkWebActivity.class);
                // If the activity cannot be resolved or started, the exception is caught below and
                // false is returned, even though the extras were already built.
                context.startActivity(intent);
                // Elapsed milliseconds are printed only when they exceed the fixed threshold. Both
                // branches return true, so the check changes only the output.
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1706065732620L) {
                    System.out.println(cost + StringDecoder.decode(new byte[0], new byte[0]));
                    return true;
                }
                return true;
            }
            // Reached when the action is empty or different, or params is missing; no activity is
            // started.
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1706065732620L) {
                System.out.println(cost2 + StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }
            return false;
        } catch (Exception exception) {
            // Any Exception from parsing, building the intent or starting the activity is printed
            // and reported as false, so such exceptions never escape canHandle.
            exception.printStackTrace();
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1706065732620L) {
                System.out.println(cost3 + StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }
            return false;
        }
    }
}
