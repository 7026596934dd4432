// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): how a native method answers an
// asynchronous JS call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Answers the call and ends it. */
    void complete(T retValue);

    /** Ends the call with no value. */
    void complete();

    /** Answers the call with a partial value and keeps it open. */
    void setProgressData(T value);
}
