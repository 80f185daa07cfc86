package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CompletableFuture;

/**
 * A task's completion, passed on by kind: 4 completes the future that a caller waits on, with the
 * task's result or its failure.
 */
public final class CompletionListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public CompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onComplete(Task task) {
        CompletableFuture future = (CompletableFuture) target;
        if (task.isSuccessful()) {
            future.complete(task.getResult());
        } else {
            future.completeExceptionally(task.getException());
        }
    }
}
