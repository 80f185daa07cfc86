// Stand-in for WorkManager's internal constraint tracker state, as TaskRunner case 11 names it.
package app.tracker;

/** Holds the value the listeners of a constraint tracker get next (TaskRunner case 11). */
public class ListenerDispatcher {
    public Object pendingValue;
}
