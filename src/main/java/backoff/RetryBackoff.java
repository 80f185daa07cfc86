/*
 * Counts consecutive failing response codes and derives nextRetryTime, the epoch-millisecond time
 * at which a retry may next be made. Each handleResponseCode call runs under the object's lock and
 * either resets the count or raises it and sets a new delay.
 */
package backoff;

import java.util.concurrent.TimeUnit;

import util.Env;

public final class RetryBackoff {
    public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public int failureCount;

    public long nextRetryTime;

    public final Env settings;

    public RetryBackoff() {
        this.settings = Env.getInstance();
    }

    public final synchronized void handleResponseCode(final int n) {
        // Codes 200 to 299, 401 and 404 count as settled: the failure count goes back to zero and
        // nextRetryTime is left as it was.
        if ((n >= 200 && n < 300) || n == 401 || n == 404) {
            synchronized (this) {
                this.failureCount = 0;
            }
            return;
        }
        ++this.failureCount;
        long nextRetryTime2;
        synchronized (this) {
            // Rate limiting and server errors back off exponentially; any other failure waits a day
            if (n == 429 || (n >= 500 && n < 600)) {
                final double pow = Math.pow(2.0, this.failureCount);
                this.settings.getClass();
                // The exponential part is in milliseconds, so at failureCount 3 the delay is 8 ms
                // plus 0 to 999 ms of jitter; 2 to the 20 plus jitter is still under the 1,800,000
                // ms cap, which first applies at failureCount 21.
                nextRetryTime2 = (long)Math.min(pow + (long)(Math.random() * 1000.0), RetryBackoff.HALF_HOUR_MILLIS);
            }
            else {
                nextRetryTime2 = RetryBackoff.DAY_MILLIS;
            }
        }
        this.settings.clock.getClass();
        this.nextRetryTime = System.currentTimeMillis() + nextRetryTime2;
    }
}
