package v4;

/** Names the single thread that runs DeviceStrings' queued callbacks. */
public final class ThreadFactory implements java.util.concurrent.ThreadFactory {
    public final Object owner;

    public ThreadFactory(Object owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Pearl_DeviceStrings");
    }
}
