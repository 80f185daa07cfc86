package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The lock that guards writes of one disk-cache key, and how many threads want it. */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
