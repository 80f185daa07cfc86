package app.tracker;

/** Holds the value the listeners of a constraint tracker get next (TaskRunner case 11). */
public class ListenerDispatcher {
    public Object pendingValue;
}
