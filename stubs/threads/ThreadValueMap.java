package threads;

/**
 * Stand-in for a library's copy-on-write map from thread id to value, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class ThreadValueMap {
    public final long[] ids;
    public final Object[] values;

    public ThreadValueMap(long[] ids, Object[] values) {
        this.ids = ids;
        this.values = values;
    }

    public int indexOf(long id) {
        return java.util.Arrays.binarySearch(ids, id);
    }

    public ThreadValueMap with(long id, Object value) {
        int size = ids.length;
        if (size == 0) {
            return new ThreadValueMap(new long[]{id}, new Object[]{value});
        }
        long[] newIds = new long[size + 1];
        Object[] newValues = new Object[size + 1];
        int at = -(indexOf(id) + 1);
        System.arraycopy(ids, 0, newIds, 0, at);
        System.arraycopy(values, 0, newValues, 0, at);
        newIds[at] = id;
        newValues[at] = value;
        System.arraycopy(ids, at, newIds, at + 1, size - at);
        System.arraycopy(values, at, newValues, at + 1, size - at);
        return new ThreadValueMap(newIds, newValues);
    }
}
