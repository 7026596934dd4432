/*
 * Wraps a result callback so that only the first onResult reaches the delegate; every later call
 * is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements ResultCallback3<T> {

    private final ResultCallback3<T> delegate;
    private final AtomicBoolean delivered;

    public OnceCallback(ResultCallback3<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long chakra = System.currentTimeMillis();
        // compareAndSet lets exactly one call win even across threads; the flag is set even when
        // delegate is null, so that call still uses up the single delivery.
        if (delivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732621L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
