package jobs;

/**
 * Stand-in for a library job whose getSize gives its size, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface Job {
    int getSize();
}
