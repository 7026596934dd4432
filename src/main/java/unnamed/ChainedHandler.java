/*
 * Base for a chain of responsibility. Each handler holds a link to the next one. handle first asks
 * the subclass's canHandle, then forwards the same context and tag down the chain until some
 * handler claims it. The chain ends at a handler whose next is null, and handle returns false when
 * no handler claims the tag. Links are wired with setNext before handle is called.
 */
package unnamed;

import android.content.Context;

/**
 * Base class for chain-of-responsibility handlers.
 */
public abstract class ChainedHandler implements ChainHandler {
    /**
     * Public and mutable, so the link can also be replaced directly without going through setNext.
     */
    public ChainHandler next;

    @Override
    public void setNext(ChainHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        ChainHandler result = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean handle(Context context, String tag) {
        long startTime = System.currentTimeMillis();
        // A match stops the walk here and later handlers are not asked, so the linking order
        // decides which handler wins when several would accept the same tag.
        if (canHandle(context, tag)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (next != null) {
            // Forwarding is recursive, one stack frame per handler, so the links must not form a
            // cycle or handle would recurse until the stack overflows.
            boolean handled = next.handle(context, tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return handled;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Determines whether this handler can process the given tag.
     *
     * @param context Application context.
     * @param tag     Tag to inspect.
     * @return True if this handler processed the tag.
     */
    public abstract boolean canHandle(Context context, String tag);
}
