package tasks;

/** Told that a task was canceled. */
public interface CancelListener {
    void onCanceled();
}
