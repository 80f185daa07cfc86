package callbacks;

import tasks.Task;

/** Callbacks a holder answers for its owner: close a fragment, read a task's bundle, refresh a state. */
public interface StateCallback {
    void dismissFragment();

    Object loadBundle(Task task);

    void refreshState(Object obj);
}
