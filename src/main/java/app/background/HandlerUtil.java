/*
 * Builds an asynchronous Handler whose messages are not held by sync barriers.
 */
package app.background;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerUtil {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
