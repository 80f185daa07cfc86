package support;

import java.util.concurrent.CountDownLatch;

import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;

/** Opens its latch on any outcome of a task, so a thread can wait for the task. */
public final class LatchListener implements SuccessListener, FailureListener, CancelListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }
}
