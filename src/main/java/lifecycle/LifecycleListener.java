package lifecycle;

/** Told each new status of a lifecycle. */
public interface LifecycleListener {
    void onStatus(int status);
}
