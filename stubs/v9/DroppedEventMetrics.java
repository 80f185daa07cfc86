package v9;

/**
 * What the dropped-event reader's stand-in (w9/CursorReader) hands back: the dropped event counts by
 * log source in a plain map. It is not transport-runtime's ClientMetrics (whose LogSourceMetrics the
 * lines never build); called members only.
 */
public class DroppedEventMetrics {
    public final java.util.Map counts = new java.util.HashMap();
}
