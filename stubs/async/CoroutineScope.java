// Stand-in for the coroutines library's internal suspension scope: it runs what is registered.
package async;

public class CoroutineScope {
    public void register(Runnable runnable) {
        runnable.run();
    }
}
