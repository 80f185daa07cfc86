package pool;

/** A key of a size-grouped pool; offer() hands it back to its own pool once the map is done with it. */
public interface PoolKey {
    void offer();
}
