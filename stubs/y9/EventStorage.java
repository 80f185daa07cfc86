package y9;

/**
 * Stand-in for transport-runtime's EventStore, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface EventStorage {
}
