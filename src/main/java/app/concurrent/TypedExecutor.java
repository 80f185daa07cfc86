package app.concurrent;

import java.util.concurrent.Executor;

/**
 * Executor tagged with the kind its caller gives (5: the profile writer's executor in
 * app.background.WidgetUpdateTask); it runs each task at once on the calling thread.
 */
public final class TypedExecutor implements Executor {
    public final int kind;

    public TypedExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
