// Stand-in for androidx.core's internal font callback failure step (not public API), under the
// minified name TaggedHolder uses: kind 4 hands the failure status to the waiting requests' pool.
package androidx.activity;

import pool.ObjectPool;

public class g_2 implements Runnable {
    public final Object owner;
    public final ObjectPool pool;
    public final int status;
    public final int kind;

    public g_2(Object owner, ObjectPool pool, int status, int kind) {
        this.owner = owner;
        this.pool = pool;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (pool.queue) {
            pool.queue.offer(status);
        }
    }
}
