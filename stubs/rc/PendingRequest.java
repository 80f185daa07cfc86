package rc;

/**
 * Stand-in for firebase-messaging's pending request (completion is completed when it ends), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class PendingRequest {
    public final java.util.concurrent.CompletableFuture completion = new java.util.concurrent.CompletableFuture();
}
