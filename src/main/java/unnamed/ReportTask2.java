/*
 * A Runnable that sends one analytics event holding a timestamp and an event code. run reports
 * only when the timestamp is zero or more. reportToServer builds a JSONObject from the two values,
 * logs them through Logger3 and passes the object to AnalyticsTracker. Each step prints its
 * elapsed time when that passes a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask2 implements Runnable {

    private final long timestamp;
    private final int eventCode;

    public ReportTask2(long timestamp, int eventCode) {
        this.timestamp = timestamp;
        this.eventCode = eventCode;
    }

    private void reportToServer() {
       long start = System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            Logger3.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode);
            AnalyticsTracker.getInstance().reportEventData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       long end = System.currentTimeMillis();
        if (end - start > 1706065732639L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
       long start = System.currentTimeMillis();
        // Negative timestamps skip reporting, while 0 is still sent.
        if (timestamp >= 0) {
            reportToServer();
        }
       long end = System.currentTimeMillis();
        if (end - start > 1706065732639L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
