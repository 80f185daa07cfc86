package androidx.appcompat.widget;

import java.util.concurrent.Callable;

import tasks.TaskImpl;

/**
 * The app's merged runnable: kind picks what run does. Kind 27 (FotaUtil.submitTask) runs the
 * callable on the executor's thread and completes the task with its value or its exception.
 */
public final class k_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;
    /** The popup a spinner owner shows (TaggedHolder kind 18). */
    public Object x;

    public k_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                TaskImpl task = (TaskImpl) first;
                try {
                    task.setResult(((Callable<?>) second).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                break;
            default:
                break;
        }
    }
}
