package v9;

/**
 * Stand-in for transport-runtime's ClientMetrics (dropped event counts by source), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class DroppedEventMetrics {
    public final java.util.Map counts = new java.util.HashMap();
}
