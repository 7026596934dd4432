/*
 * Defines a logger contract: an enabled check plus keyed parameter and event recording, on top of
 * RequestProvider.
 */
package unnamed;

public interface EventLogger extends RequestProvider {

    boolean enabled();

    void logParam(String key, Object value);

    void logEvent(String eventName, Object value);
}
