package expiration;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the download expiry was already handled in this process (DlExpirationReceiver handles it once). */
public final class ExpirationGuard {
    public static final AtomicBoolean executed = new AtomicBoolean(false);
}
