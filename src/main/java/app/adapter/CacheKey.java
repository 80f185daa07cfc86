package app.adapter;

/**
 * A cached set of values that ServiceHolder refreshes when one of its keys changes: reload() reads
 * the values again, notifyChanged() then tells the cache's listeners.
 */
public abstract class CacheKey {
    public abstract void reload();

    public abstract void notifyChanged();
}
