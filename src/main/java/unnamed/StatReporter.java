/*
 * Turns a list of Stat records into one JSON payload and hands it to a JsonCallback2. The payload
 * is built by StatUtils.buildUploadPayload from the list and the elapsed-realtime value captured
 * when this reporter was constructed, and the callback runs synchronously on the caller's thread.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {

    private final JsonCallback2 callback;
    private final long createdAtElapsed;

    public StatReporter(JsonCallback2 callback) {
        this.callback = callback;
        // SystemClock.elapsedRealtime counts milliseconds since boot and ignores wall-clock
        // changes; it is taken once here, so every report from this instance passes the same
        // value.
        this.createdAtElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * Invokes the callback at most once per call; a null or empty list, or a null payload from the
     * builder, ends the call without notifying it.
     */
    public void reportStats(List<Stat> allStats) {
        long methodStart = System.currentTimeMillis();

        if (allStats == null || allStats.isEmpty()) {
            long cost = System.currentTimeMillis() - methodStart;
            if (cost > 1706065732791L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject json = StatUtils.buildUploadPayload(allStats, createdAtElapsed);
        if (json == null) {
            long cost = System.currentTimeMillis() - methodStart;
            if (cost > 1706065732791L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        callback.onJsonReceived(json);
        long cost = System.currentTimeMillis() - methodStart;
        if (cost > 1706065732791L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
