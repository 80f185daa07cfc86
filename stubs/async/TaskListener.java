package async;

/**
 * Stand-in for play-services-tasks' listener that can be taken off the operation it listens to, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface TaskListener {
    void removeListener(com.google.android.gms.tasks.TaskCompletionSource operation);
}
