// Stand-in for the private state of WorkManager's ConstraintTrackingWorker that TaskRunner case 13
// reads (the served class keeps it private): A is the lock, B whether the constraints stopped being
// met, C the worker's result future. Case 13 is WorkManager's own completion step, which the app
// never posts.
package app.worker;

import app.futures.FutureResult;

public class ConstraintTrackingWorker {
    public final Object A = new Object();
    public volatile boolean B;
    public final FutureResult C = new FutureResult();
}
