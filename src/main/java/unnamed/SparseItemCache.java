/*
 * Tracks notification items by integer id in a SparseArray so callers can add, find, update and
 * drop them. destroyItem and destroyAll both remove and cancel, while removeItem only drops the
 * entry.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;

public class SparseItemCache<T extends BaseNotificationItem> {

    private final SparseArray<T> items = new SparseArray<>();

    public T get(int i) {
        return items.get(i);
    }

    public void destroyItem(int i) {
        T removeItem = removeItem(i);
        if (removeItem == null) {
            return;
        }
        removeItem.cancel();
    }

    /**
     * Returns null and leaves the array untouched when no item has that id.
     */
    public T removeItem(int i) {
        T t = get(i);
        if (t != null) {
            items.remove(i);
            return t;
        }
        return null;
    }

    public boolean contains(int i) {
        return get(i) != null;
    }

    public void destroyAll() {
        // The loop runs over a clone taken before clearing, so the cache is already empty while
        // each item's cancel runs.
        SparseArray<T> clone = items.clone();
        items.clear();
        for (int i = 0; i < clone.size(); i++) {
            clone.get(clone.keyAt(i)).cancel();
        }
    }

    public void updateItem(int i, int i2, int i3) {
        T cacheItem = get(i);
        if (cacheItem == null) {
            return;
        }
        cacheItem.updateStatus(3);
        cacheItem.update(i2, i3);
    }

    public void putItem(T t) {
        items.remove(t.getId());
        items.put(t.getId(), t);
    }

    public void setItemState(int i, int i2) {
        T cacheItem = get(i);
        if (cacheItem == null) {
            return;
        }
        cacheItem.updateStatus(i2);
        cacheItem.show(false);
    }

}
