// Stand-in for the coroutines library's internal state of a suspended call in a scope.
package async;

public class SuspendState {
    public final CoroutineScope scope;
    public volatile Object result;

    public SuspendState(CoroutineScope scope) {
        this.scope = scope;
    }
}
