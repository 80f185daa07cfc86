package activityresult;

/** A result an activity contract can give at once, without starting the activity. */
public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
