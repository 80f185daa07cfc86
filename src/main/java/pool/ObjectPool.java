package pool;

import java.util.ArrayDeque;

/** Spare objects kept for reuse; callers lock on the queue while they take or give one. */
public final class ObjectPool {
    public final ArrayDeque<Object> queue;

    public ObjectPool(int capacity) {
        this.queue = new ArrayDeque<>(capacity);
    }
}
