/*
 * Delivers a request's outcome to a ResultCallback2 by posting the call to the main thread through
 * ThreadUtils2.postToMain, so the callback runs later and not inside the caller's frame.
 * postSuccess hands the data to onSuccess and postError hands the message to onFailure. A null
 * callback is skipped and nothing is posted.
 */
package unnamed;

/**
 * 在主线程回调请求结果
 */
public class CallbackUtils {

    /**
     * 请求成功
     * @param callback
     * @param data
     * @param <T>
     */
    public static <T> void postSuccess(final ResultCallback2<T> callback, final T data) {
        long startTime = System.currentTimeMillis();
        // Checking here means no Runnable is queued for a missing callback. The anonymous Runnable
        // captures callback and data, which is why both parameters are final.
        if (callback != null) {
            ThreadUtils2.postToMain(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    callback.onSuccess(data);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1706065732853L) {
                        System.out.println(runElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732853L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求失败
     * @param callback
     * @param error
     */
    public static void postError(final ResultCallback2 callback, final String error) {
        // Takes the raw ResultCallback2 type, so a callback with any type argument can be passed
        // to report a failure.
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            ThreadUtils2.postToMain(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    callback.onFailure(error);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1706065732853L) {
                        System.out.println(runElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732853L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
