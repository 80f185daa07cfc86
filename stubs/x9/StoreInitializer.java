package x9;

/**
 * Stand-in for transport-runtime's WorkInitializer (its private store field, which the library's public class
 * keeps private); called members only.
 */
public class StoreInitializer {
    public Object store;
}
