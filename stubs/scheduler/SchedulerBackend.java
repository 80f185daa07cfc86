package scheduler;

/**
 * Stand-in for work-runtime's scheduler, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface SchedulerBackend {
}
