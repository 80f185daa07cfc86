package y9;

/**
 * Stand-in for transport-runtime's EventStoreConfig (maxAge in milliseconds), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class StoreConfig {
    public long maxAge = 7L * 24 * 60 * 60 * 1000;
}
