package errors;

import android.util.Log;

/** Error helpers: log an error; rethrow the errors no code should catch. */
public final class ErrorUtils {
    public static void logError(String message) {
        Log.e("ErrorUtils", message);
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
