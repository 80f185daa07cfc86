// (Package fontrequest, not the fonts the code imported: a fonts/ folder on the test class path is
// what Robolectric's native runtime takes for the system fonts.)
// Stand-in for androidx.core's internal font callback step (not public API), as TaggedHolder names
// it: on the handler's thread it hands the loaded typeface to the waiting requests' pool.
package fontrequest;

import pool.ObjectPool;

public class PostRunnable implements Runnable {
    public final Object owner;
    public final ObjectPool pool;
    public final Object result;
    public final int kind;

    public PostRunnable(Object owner, ObjectPool pool, Object result, int kind) {
        this.owner = owner;
        this.pool = pool;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (pool.queue) {
            pool.queue.offer(result);
        }
    }
}
