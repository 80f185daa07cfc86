// Stand-in for the coroutines library's internal suspend function type, as ServiceHolder names it.
package async;

public interface SuspendFunction {
    Object subscribe(CoroutineScope coroutineScope);
}
