package app.timeout;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;

/** A dispatcher and the unit in which its timeouts are given. */
public final class TimeoutContext {
    public final CoroutineDispatcher dispatcher;
    public final TimeUnit unit;

    public TimeoutContext(CoroutineDispatcher dispatcher, TimeUnit unit) {
        this.dispatcher = dispatcher;
        this.unit = unit;
    }
}
