/*
 * Wraps another Handler: handleMessage forwards each message to the delegate, times the call, and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class  DelegatingHandler extends Handler {

    private Handler delegate;

    public DelegatingHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override public void handleMessage(Message msg) {
        long myStartTime = System.currentTimeMillis();

        // An Exception thrown by the delegate is printed and swallowed, so it does not propagate
        // to the looper.
        try {
            this.delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long myEndTime = System.currentTimeMillis();
        if((myEndTime - myStartTime)> 1706065732879L){
            System.out.println((myEndTime - myStartTime) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
