package tasks;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
    /** Runs the listener on the thread that completes the task. */
    public static final Executor immediate = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
