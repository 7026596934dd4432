package unnamed;

import android.content.Context;

/**
 * 责任链中的一环：能处理就处理，否则交给下一环
 */
public interface ChainHandler {
    void setNext(ChainHandler next);

    ChainHandler getNext();

    boolean handle(Context context, String message);

    boolean canHandle(Context context, String message);
}
