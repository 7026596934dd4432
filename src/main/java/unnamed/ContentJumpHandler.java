/*
 * Decides whether a JSON message string is a content-jump request and, if it is, opens
 * ContentActivity with the payload's type, url, id and title as extras. canHandle compares one
 * field of the message with an expected action value, then parses a second field with fastjson
 * into a ContentPayload. It returns false only when the action does not match or parsing throws.
 * Once the action matches, it returns true even if the payload is null or the launch fails, so the
 * message counts as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class ContentJumpHandler extends ChainedHandler {

    @Override
    public boolean canHandle(Context context, String message) {
        long mStartTime = System.currentTimeMillis();
        try {
            ContentPayload payload;
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optString yields an empty string for a missing key, so a message without the
                // action field fails the equality check below instead of throwing.
                String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                if (!StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(action)) {
                    return false;
                }
                
                String payloadStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                payload = JSON.parseObject(payloadStr, ContentPayload.class);
            } catch (Exception e) {
                LogUtil.logThrowableSilently(e);
                return false;
            }
            
            // A matching action with no parsed payload is still claimed as handled, but no screen
            // is opened.
            if (payload == null) {
                return true;
            }
            
            try {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.type);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.url);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.id);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.title);
                
                // Starting an activity from a non-Activity context, such as the Application, needs
                // FLAG_ACTIVITY_NEW_TASK, while an Activity context launches into its own task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                
                context.startActivity(intent);
            } catch (Exception e) {
                // Launch failures are only logged, and true is still returned below.
                LogUtil.logThrowableSilently(e);
            }
            return true;
        } finally {
            long mEndTime = System.currentTimeMillis() - mStartTime;
            if (mEndTime > 1706065732401L) {
                System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
