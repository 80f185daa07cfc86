// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): runs code and logs, instead of throwing, what it throws.
package com.samsung.scsp.error;

import com.samsung.scsp.common.Holder;

public class FaultBarrier {
    private static final Logger logger = Logger.get("FaultBarrier");

    public interface ThrowableRunnable {
        void run() throws Throwable;
    }

    public interface ThrowableSupplier<T> {
        T get() throws Throwable;
    }

    public static void run(ThrowableRunnable runnable) {
        run(runnable, false);
    }

    public static void run(ThrowableRunnable runnable, boolean silent) {
        try {
            runnable.run();
        } catch (Throwable e) {
            if (!silent) {
                logger.i("fault: " + e);
            }
        }
    }

    public static <T> Holder<T> get(ThrowableSupplier<T> supplier, T fallback) {
        try {
            return new Holder<>(supplier.get());
        } catch (Throwable e) {
            logger.i("fault: " + e);
            return new Holder<>(fallback);
        }
    }
}
