/*
 * Pairs a listener with an executor: when TaskImpl drains its queue, onComplete hands the dispatch
 * to that executor, which picks one outcome and calls the listener only if it implements the
 * matching interface.
 */
package tasks;

import java.util.concurrent.Executor;

/** A listener of a task and the executor it runs on; it hears only the outcome its type names. */
public final class ListenerEntry {
    public final Executor executor;
    public final Object listener;

    public ListenerEntry(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final TaskImpl task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked first, so a canceled task never reaches onSuccess or
                // onFailure.
                if (task.canceled) {
                    if (listener instanceof CancelListener) {
                        ((CancelListener) listener).onCanceled();
                    }
                } else if (task.isSuccessful()) {
                    if (listener instanceof SuccessListener) {
                        ((SuccessListener) listener).onSuccess(task.getResult());
                    }
                } else if (listener instanceof FailureListener) {
                    ((FailureListener) listener).onFailure(task.getException());
                }
            }
        });
    }
}
