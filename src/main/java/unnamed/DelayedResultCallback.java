/*
 * Wraps a ResultCallback3 so that a fallback result reaches the delegate after a delay unless a
 * result arrives first. The constructor posts deliverTask to the main thread. An earlier onResult
 * call removes that post and forwards its own value instead. The timed path goes through deliver,
 * which also runs the optional completion.
 */
package unnamed;

public class DelayedResultCallback<T> implements ResultCallback3<T> {
    private final ResultCallback3<T> delegate;
    private final Runnable deliverTask;
    private Runnable completion;

    public DelayedResultCallback(
            ResultCallback3<T> delegate,
            int delayMillis,
            T result) {
        this.delegate = delegate;
        // The fallback result is captured now and is sent only if the post is not removed first.
        deliverTask = () -> deliver(result);
        ThreadUtils2.postMainDelayed(deliverTask, delayMillis);
    }

    private void deliver(T result) {
        long startTime = System.currentTimeMillis();
        onResult(result);
        // Completion runs only on the timed path, and only if setCompletion was called before the
        // delay ran out; a direct onResult call skips it.
        if (completion != null) {
            completion.run();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1706065732622L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setCompletion(Runnable completion) {
        long startTime = System.currentTimeMillis();
        this.completion = completion;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1706065732622L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // Removing the post first keeps the fallback from also reaching the delegate; a null
        // delegate silently drops the result.
        ThreadUtils2.removeMainCallbacks(deliverTask);
        if (delegate != null) {
            delegate.onResult(result);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1706065732622L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
