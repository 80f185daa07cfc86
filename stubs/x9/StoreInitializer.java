package x9;

/**
 * Stand-in for transport-runtime's WorkInitializer (its event store), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class StoreInitializer {
    public Object store;
}
