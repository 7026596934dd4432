/*
 * A link in a handler chain: each handler stores a next handler and reports whether it handled a
 * key.
 */
package unnamed;

import android.content.Context;

public interface AdHandler {

    void setNext(AdHandler next);

    AdHandler getNext();

    /**
     * 处理
     */
    boolean handle(Context context, String adKey);

}
