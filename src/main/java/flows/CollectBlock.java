package flows;

/** One collection of source into sink; context is the scope it runs in (null: the caller's). */
public final class CollectBlock {
    public final FlowSource source;
    public final Object context;
    public final FlowSink sink;

    public CollectBlock(FlowSource source, Object context, FlowSink sink) {
        this.source = source;
        this.context = context;
        this.sink = sink;
    }
}
