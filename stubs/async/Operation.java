package async;

/**
 * Stand-in for play-services-tasks' task completion source (the operation a listener was added to), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class Operation {
}
