package flows;

import kotlin.coroutines.Continuation;

/** A flow: collect sends its values to the sink. */
public interface FlowSource {
    Object collect(FlowSink sink, Continuation<Object> continuation);
}
