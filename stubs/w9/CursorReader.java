package w9;

/**
 * Stand-in for transport-runtime's reader of the dropped-event rows into a metrics object, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class CursorReader implements y9.LocalEventStore.CursorFunction {
    public final y9.LocalEventStore store;
    public final java.util.Map map;
    public final Object builder;
    public final int kind;

    public CursorReader(y9.LocalEventStore store, java.util.Map map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(android.database.Cursor cursor) {
        v9.DroppedEventMetrics metrics = new v9.DroppedEventMetrics();
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            long count = cursor.getLong(2);
            Long previous = (Long) map.get(source);
            map.put(source, previous == null ? count : previous + count);
        }
        metrics.counts.putAll(map);
        return metrics;
    }
}
