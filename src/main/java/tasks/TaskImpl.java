/*
 * Holds the outcome of one asynchronous operation, completed once by setResult or setException
 * under lock; listeners wait in a queue that flushIfComplete drains after completion, running each
 * outside the lock.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * A task that a worker completes once with a result or an exception; listeners queued with their
 * executors run when it completes (flushIfComplete runs those already due).
 */
public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public final Queue<ListenerEntry> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The stored exception is wrapped, so callers get an unchecked RuntimeException
                // whose cause is the failure.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            // A second completion throws, so the first result or exception is never overwritten.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        // Flushing after the lock is released lets listeners added before completion run now
        // through their executors.
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        flushIfComplete();
    }

    public TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener) {
        synchronized (lock) {
            listenerQueue.add(new ListenerEntry(executor, listener));
        }
        // A listener added after completion runs at once; before completion it stays queued until
        // setResult or setException.
        flushIfComplete();
        return this;
    }

    /** Runs every queued listener once the task is complete; later listeners wait for the next call. */
    public void flushIfComplete() {
        while (true) {
            ListenerEntry entry;
            synchronized (lock) {
                if (!complete || listenerQueue.isEmpty()) {
                    return;
                }
                // Each entry is removed under lock and run outside it, so two threads flushing at
                // once never run the same listener twice.
                entry = listenerQueue.poll();
            }
            entry.onComplete(this);
        }
    }
}
