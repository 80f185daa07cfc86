package kotlinx.coroutines;

/**
 * Stand-in for kotlinx-coroutines' job whose f cancels it, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class c1_2 {
    public boolean cancelled;

    public void f(java.util.concurrent.CancellationException cause) {
        this.cancelled = true;
    }
}
