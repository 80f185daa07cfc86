package kotlinx.coroutines;

/**
 * Stand-in for kotlinx-coroutines' CancellableContinuationImpl (l resumes with a failure, p with a value), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class l_2 implements k_2 {
    public Object result;

    public void l(Throwable cause) {
        this.result = cause;
    }

    public void p(Object value) {
        this.result = value;
    }
}
