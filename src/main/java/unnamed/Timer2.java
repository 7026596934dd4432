package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The timing record of one HTTP call (TimerRegistry, fed by CallTimingListener's OkHttp events): each event marks the
 * milliseconds since the call's start time under the event's name.
 */
public class Timer2 {

    private long timeMillis;
    private final Map<String, Long> marks = new LinkedHashMap<>();

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public synchronized Map<String, Long> getMarks() {
        return new LinkedHashMap<>(marks);
    }

    private synchronized void record(String event) {
        marks.put(event, System.currentTimeMillis() - timeMillis);
    }

    public void begin() { record("callStart"); }
    public void dispose() { record("callEnd"); }
    public void mark() { record("callFailed"); }
    public void flush() { record("connectEnd"); }
    public void retry() { record("connectStart"); }
    public void lock() { record("dnsEnd"); }
    public void snapshot() { record("dnsStart"); }
    public void resume() { record("requestBodyEnd"); }
    public void clear() { record("requestBodyStart"); }
    public void rewind() { record("requestHeadersEnd"); }
    public void lap() { record("requestHeadersStart"); }
    public void pause() { record("responseBodyEnd"); }
    public void activate() { record("responseBodyStart"); }
    public void commit() { record("responseHeadersEnd"); }
    public void reset() { record("responseHeadersStart"); }
    public void close() { record("secureConnectEnd"); }
    public void release() { record("secureConnectStart"); }
}
