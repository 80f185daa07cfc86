package x9;

/**
 * Stand-in for transport-runtime's WorkScheduler, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface WorkScheduler {
    void schedule(r9.UploadContext context, int attempt, boolean force);
}
