/*
 * Callback that receives one debug model item of type T.
 */
package unnamed;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public interface DebugItemCallback<T extends DebugModelItem> {
    void onItem(T item);
}
