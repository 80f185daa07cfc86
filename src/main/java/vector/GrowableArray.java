/*
 * Keeps items in the order they were added. contains compares with equals and matches null slots,
 * and add doubles the capacity, to at least 16.
 */
package vector;

import java.util.Arrays;

/** An array that grows as items are added; items[0..size) hold them. */
public final class GrowableArray {
    public Object[] items;
    public int size;

    public GrowableArray(Object[] items) {
        this.items = items;
    }

    public boolean contains(Object item) {
        for (int i = 0; i < size; i++) {
            if (item == null ? items[i] == null : item.equals(items[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean add(Object item) {
        if (size == items.length) {
            // A full array of length 0 grows to 16; one of length 16 grows to 32.
            items = Arrays.copyOf(items, Math.max(size * 2, 16));
        }
        items[size++] = item;
        return true;
    }
}
