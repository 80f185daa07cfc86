package y9;

/**
 * Stand-in for transport-runtime's clean-up of events older than a cutoff (gives the number removed), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class CleanUpTask implements StoreFunction {
    public final LocalEventStore store;
    public final long cutoff;

    public CleanUpTask(LocalEventStore store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(android.database.sqlite.SQLiteDatabase database) {
        return database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }
}
