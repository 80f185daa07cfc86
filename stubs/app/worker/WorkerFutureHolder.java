// Stand-in for WorkManager's internal worker wrapper result future, as TaskRunner case 10 names it.
package app.worker;

import app.futures.FutureResult;

/** A worker's result future; TaskRunner case 10 passes its cancellation on to the inner task. */
public class WorkerFutureHolder {
    public final FutureResult result = new FutureResult();
}
