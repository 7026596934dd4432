/*
 * Declares the callbacks for checking a status, reporting an event with a percentage, and
 * reporting a failure with a tag.
 */
package unnamed;

public interface EventReporter6 {
    static final String tag = StringDecoder.decode(new byte[]{} , new byte[]{});
    int checkStatus(String type, String name, String token, boolean authorized, boolean forceUpdate);
    void reportEvent(String view, String category, String type, int percent, String name);

    void reportFailure(String cmd, String msg, String tag);


}
