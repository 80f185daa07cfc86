package rc;

/**
 * Stand-in for firebase-messaging's TopicsSubscriber (its queue of topic operations and whether a sync runs), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class TopicsSync {
    public final java.util.Queue operationQueue = new java.util.ArrayDeque();
    public boolean syncing;

    public synchronized void startSync(long delaySeconds) {
        this.syncing = true;
    }
}
