// Stand-in for WorkManager's internal constraint listener entry, as TaskRunner case 11 names it.
package app.constraint;

/** One listener of a constraint tracker with the last value it was given (TaskRunner case 11). */
public class ListenerEntry {
    public final Object target;
    public Object lastValue;
    private final Listener listener;

    /** Hears each new value of the tracked constraint. */
    public interface Listener {
        void onConstraintChanged(Object target, Object value);
    }

    public ListenerEntry(Object target, Listener listener) {
        this.target = target;
        this.listener = listener;
    }

    public void dispatch(Object target, Object value) {
        listener.onConstraintChanged(target, value);
    }
}
