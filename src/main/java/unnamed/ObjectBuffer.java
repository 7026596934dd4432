/*
 * Gathers objects into a growable list from single items, arrays, collections, iterables or
 * iterators, and copies them out with toArray.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectBuffer {

    private final ArrayList<Object> items;

    /**
     * Only the initial capacity; the list grows past it.
     */
    public ObjectBuffer(int size) {
        this.items = new ArrayList<>(size);
    }

    public void addAll(Object data) {
        if (data == null) {
            return;
        }
        // Collection is tested before Iterable so collections take the bulk path; an Iterator is
        // drained.
        if (data instanceof Object[]) {
            Object[] objects = (Object[]) data;
            if (objects.length > 0) {
                items.ensureCapacity(items.size() + objects.length);
                Collections.addAll(items, objects);
            }
        } else if (data instanceof Collection) {
            items.addAll((Collection) data);
        } else if (data instanceof Iterable) {
            for (Object object : (Iterable<?>) data) {
                items.add(object);
            }
        } else if (data instanceof Iterator) {
            Iterator<?> iterator = (Iterator<?>) data;
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("" + data.getClass());
        }
    }

    /**
     * With 2 items and an array of length 3, slots 0 and 1 are filled and slot 2 set to null; a
     * shorter array yields a new one.
     */
    public Object[] toArray(Object[] array) {
        return items.toArray(array);
    }

    public int size() {
        return items.size();
    }

    public void add(Object data) {
        items.add(data);
    }
}
