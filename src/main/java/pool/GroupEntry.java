package pool;

import java.util.ArrayList;

/** One entry of a grouped linked map: the values kept under one key, linked in least-recently-used order. */
public final class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry next;
    public GroupEntry prev;

    public GroupEntry(PoolKey key) {
        this.prev = this;
        this.next = this;
        this.key = key;
    }
}
