package executors;

/**
 * Stand-in for a library's wrapper of a delegated task, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class TaskWrapper {
    public Object delegate;
}
