package flows;

import kotlin.coroutines.Continuation;

/** Takes the values a flow emits. */
public interface FlowSink {
    Object emit(Object value, Continuation<Object> continuation);
}
