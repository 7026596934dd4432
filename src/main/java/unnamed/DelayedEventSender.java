package unnamed;

import org.json.JSONObject;

/**
 * Holds the stats of one requester in the Room cache (StatCacheHandler) and sends them in batches: an event is stored
 * and sent once the cache holds BATCH_SIZE of them; flush sends whatever is stored; addEvent takes the answer of an
 * upload and marks its records as sent.
 */
public final class DelayedEventSender implements StateListener {

    private static final int BATCH_SIZE = 20;

    private final StatCacheHandler cacheHandler;
    private volatile int state = STATE_IDLE;

    public DelayedEventSender(JsonCallback2 callback) {
        this.cacheHandler = new StatCacheHandler(callback, this);
    }

    public void report(String event, JSONObject data) {
        cacheHandler.enqueueStat(event, data);
        cacheHandler.sendTrim(BATCH_SIZE);
    }

    public void addEvent(JSONObject response) {
        cacheHandler.enqueueJson(response);
    }

    public void flush() {
        cacheHandler.requestTrim();
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }
}
