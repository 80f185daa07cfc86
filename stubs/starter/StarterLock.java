// Stand-in for the firmware-update (device management) engine's one-time preparation lock.
package starter;

public final class StarterLock {
    public static final StarterLock instance = new StarterLock();

    private boolean ready;

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void prepare() {
        ready = true;
    }
}
