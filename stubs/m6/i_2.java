package m6;

/**
 * Stand-in for work-multiprocess' ListenableWorkerImplClient (a its context, c its lock, d its connection), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class i_2 {
    public android.content.Context a;
    public final Object c = new Object();
    public h_2 d;
}
