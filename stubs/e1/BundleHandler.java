package e1;

/**
 * Stand-in for play-services' handler of a Bundle result (handle maps it to the task's value), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface BundleHandler {
    Object handle(android.os.Bundle bundle);
}
