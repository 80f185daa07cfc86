package y5;

/**
 * Stand-in for work-runtime's coroutine worker adapter (v is its settable result), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class m_2 {
    public final Settable v = new Settable();

    public static final class Settable extends java.util.concurrent.CompletableFuture {
        public boolean j(Throwable failure) {
            return completeExceptionally(failure);
        }
    }
}
