// Stand-in for WorkManager's internal constraint tracker (its state future), as TaskRunner case 12 names it.
package app.workrunner;

import app.futures.FutureResult;

/** Reads the state of one work constraint for the future asking it (TaskRunner case 12). */
public class ConstraintTracker {
    public final FutureResult future = new FutureResult();
    public StateProvider stateProvider;

    /** Reads the constraint's current state. */
    public interface StateProvider {
        Object getState();
    }
}
