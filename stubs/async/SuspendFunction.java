// Stand-in for the coroutines library's internal suspend function type. The merged classes name its
// one call twice (ServiceHolder subscribe, NeckEventHandler start); each name reaches the other.
package async;

public interface SuspendFunction {
    default Object subscribe(CoroutineScope coroutineScope) {
        return start(coroutineScope);
    }

    default Object start(CoroutineScope coroutineScope) {
        return null;
    }
}
