/*
 * Contract for reporting an event code with JSON extras, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface EventSink {

    void report(String eventCode, JSONObject extras);

    void flush();

}
