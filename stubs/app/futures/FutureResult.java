// Stand-in for WorkManager's internal settable future (androidx.work.impl.utils.futures, not public API),
// as TaskRunner cases 10, 12 and 13 name it.
package app.futures;

import app.concurrent.TaskFuture;

import java.util.concurrent.Executor;

/**
 * A future completed from outside: value holds the result, a CancelledState or a Failure; once
 * set it does not change. complete(TaskFuture) follows another future until it completes.
 */
public class FutureResult implements TaskFuture {
    public volatile Object value;
    private final java.util.List<Object[]> listeners = new java.util.ArrayList<>();

    /** The value a future holds when it failed. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Unlike the library's setFuture, following another future here does not claim this one, so a
     * later set or cancel still wins first. A cancel here is not passed on to the inner future,
     * and this method returns true even when this future is already done.
     */
    public boolean complete(Object result) {
        if (result instanceof TaskFuture) {
            TaskFuture inner = (TaskFuture) result;
            inner.addListener(() -> {
                try {
                    complete(inner.get());
                } catch (java.util.concurrent.CancellationException e) {
                    cancel(false);
                } catch (Exception e) {
                    setException(e.getCause() != null ? e.getCause() : e);
                }
            }, Runnable::run);
            return true;
        }
        return set(result);
    }

    public boolean setException(Throwable throwable) {
        return set(new Failure(throwable));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return set(new CancelledState(mayInterruptIfRunning));
    }

    /**
     * A null value leaves this future pending, unlike the library, which completes with null.
     */
    private boolean set(Object newValue) {
        java.util.List<Object[]> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = newValue;
            notifyAll();
            toRun = new java.util.ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        while (value == null) {
            wait();
        }
        return unwrap();
    }

    @Override
    public synchronized Object get(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException, java.util.concurrent.ExecutionException, java.util.concurrent.TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new java.util.concurrent.TimeoutException();
            }
            java.util.concurrent.TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return unwrap();
    }

    private Object unwrap() throws java.util.concurrent.ExecutionException {
        if (value instanceof CancelledState) {
            throw new java.util.concurrent.CancellationException();
        }
        if (value instanceof Failure) {
            throw new java.util.concurrent.ExecutionException(((Failure) value).exception);
        }
        return value;
    }
}
