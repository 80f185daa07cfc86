package app.fota;

/**
 * The update provider's request state for the earbuds' firmware: whether an update is being
 * transferred (inProgress) and whether it runs in the background (isBackground). Both are static,
 * so the service, the screens and the receivers see one state; writers hold lock.
 */
public final class FotaRequestController {
    public static final Object lock = new Object();
    public static boolean isBackground;
    public static boolean inProgress;
    /** Set while a stop of the transfer is waiting for the earbuds' answer. */
    public static boolean pendingStop;
    /** The update provider's client of the running request; null while none runs. */
    public static Client requestResultCallback;

    /** Told when the running request ends in an error. */
    public interface Client {
        void cancel(app.errors.FotaErrorCode error);
    }

    public static boolean isBackgroundFota() {
        return isBackground;
    }

    public static void setBackgroundFota(boolean background) {
        synchronized (lock) {
            isBackground = background;
        }
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    public static void setInProgress(boolean value) {
        synchronized (lock) {
            inProgress = value;
        }
    }
}
