/*
 * Groups DownloadInfo items under an integer type; type 1 counts as single, and hasMatchingItem
 * reports whether any item has completed.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * 组内的item信息
 */

public class ItemGroup {
    private List<DownloadInfo> items;
    private int type;

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    /**
     * Stops at the first completed item, returns false for an empty list, and throws if setItems
     * was never called.
     */
    public boolean hasMatchingItem() {
        Iterator<DownloadInfo> it = this.items.iterator();
        while (it.hasNext()) {
            if (it.next().isCompleted()) {
                return true;
            }
        }
        return false;
    }

    public void setItems(List<DownloadInfo> list) {
        this.items = list;
    }

    public boolean isSingleType() {
        return this.type == 1;
    }

    public List<DownloadInfo> getItems() {
        return this.items;
    }
}
