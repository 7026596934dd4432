/*
 * Handles links that arrive as JSON text. A decoded key selects a type string, and only one
 * decoded value matches. On a match it opens the target activity from AppSdk settings in a new
 * task, if one is configured, and claims the link. Empty types, other values and any exception all
 * yield false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class ThirdFilterHandler extends ChainedHandler {
    @Override
    public boolean canHandle(Context context, String link) {

        long threadPoolCreationStartTime = System.currentTimeMillis();

        try {
            // A link that is not valid JSON throws here and ends in the catch block with false.
            JSONObject jsonObject = new JSONObject(link);
            String types = jsonObject.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));

            // optString returns an empty string for a missing key, so links without that key are
            // rejected here.
            if(TextUtils.isEmpty(types)) {
                return false;
            }

            // Returns true on a match even when no activity is configured, so the link counts as
            // handled without anything being launched.
            if (types.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))){

                // 启动配置中的目标 Activity
                if(AppSdk.getAppSettings() != null && AppSdk.getAppSettings().getTargetActivity() != null ) {
                    Intent intent = new Intent(context, AppSdk.getAppSettings().getTargetActivity());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // Failures from parsing and from startActivity alike are reported as false.
            return false;
        }finally {
            long usedTime = System.currentTimeMillis()-threadPoolCreationStartTime;
            if(usedTime>1706065732621L){
                System.out.println(usedTime+ StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            }
        }

    }


}
