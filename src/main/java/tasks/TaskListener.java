package tasks;

/** Hears that a task finished, whatever its result. */
public interface TaskListener {
    void onTaskComplete(Task task);
}
