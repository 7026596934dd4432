/*
 * A BaseJsonRequester whose target URL comes from getHostXmsensors, looked up with one decoded
 * key. JSON replies and flush pass straight to the base class.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class HostSensorsReporter extends BaseJsonRequester {

    private static final String xmsensorsHostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HostSensorsReporter(Context context) {
        super(context);
    }

    /**
     * The host is looked up again on every call, so the URL always reflects what getHostXmsensors
     * returns at that time.
     */
    @Override
    public String getUrl2() {
        long startTime = System.currentTimeMillis();
        String result = getHostXmsensors(xmsensorsHostKey);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732792L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds nothing to the base handling of the received JSON.
     */
    @Override
    public void onJsonReceived(JSONObject json) {
        long startTime = System.currentTimeMillis();
        super.onJsonReceived(json);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732792L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to the base flush, so flushing behaves exactly as in BaseJsonRequester.
     */
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        super.flush();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732792L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
