package db;

/**
 * Stand-in for a library factory whose createRequest makes a request, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    Object createRequest();
}
