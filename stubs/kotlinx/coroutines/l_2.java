package kotlinx.coroutines;

/**
 * Stand-in for kotlinx-coroutines' CancellableContinuationImpl under its minified name: the served
 * class does the work, this name adds the members the app calls (l resumes with a failure, p with
 * a value).
 */
public class l_2 extends CancellableContinuationImpl implements k_2 {
    public l_2(int resumeMode, kotlin.coroutines.Continuation delegate) {
        super(delegate, resumeMode);
    }

    public void l(Throwable cause) {
        resumeWith(kotlin.ResultKt.createFailure(cause));
    }

    public void p(Object value) {
        resumeWith(value);
    }
}
