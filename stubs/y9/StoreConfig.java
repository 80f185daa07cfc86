package y9;

/**
 * Stand-in for transport-runtime's EventStoreConfig (maxAge in milliseconds, the library's package-private
 * getEventCleanUpAge), a package-private class of the library; called members only.
 */
public class StoreConfig {
    public long maxAge = 7L * 24 * 60 * 60 * 1000;
}
