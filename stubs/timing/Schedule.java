package timing;

/**
 * Stand-in for work-runtime's schedule of a work item, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class Schedule {
}
