/*
 * Subclass of BaseServiceLocator whose onEvent ignores its context, event code and data, so events
 * routed here have no effect.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventReporter4 extends BaseServiceLocator {

    public EventReporter4() {
    }

    @Override
    public void onEvent(Context context, String eventCode, JSONObject eventData) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732800L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
